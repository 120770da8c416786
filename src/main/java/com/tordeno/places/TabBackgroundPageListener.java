/*
 * Updates the four custom tab backgrounds of PlacesListSelectionAct_OLD when the pager changes
 * page. Each tab is first reset to the normal selector, and then the tab for the new position gets
 * the selected one, so only one tab looks selected at a time.
 */
package com.tordeno.places;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.tordeno.DrawableResources;

final class TabBackgroundPageListener extends ViewPager.SimpleOnPageChangeListener {
	
	final PlacesListSelectionAct_OLD host;
	final LinearLayout tab0Layout;
	final LinearLayout tab1Layout;
	final LinearLayout tab2Layout;
	final LinearLayout tab3Layout;
	
	TabBackgroundPageListener(PlacesListSelectionAct_OLD _host, LinearLayout l0, LinearLayout l1, LinearLayout l2, LinearLayout l3) {
		super();
		host = _host;
		tab0Layout = l0;
		tab1Layout = l1;
		tab2Layout = l2;
		tab3Layout = l3;
	}
	
	@Override
	public final void onPageSelected(int position) {

		// Resetting all four first clears the previous highlight; a position outside 0 to 3 leaves
		// all four normal.
		tab0Layout.setBackgroundResource(DrawableResources.tab_custom_selector);

		tab1Layout.setBackgroundResource(DrawableResources.tab_custom_selector);

		tab2Layout.setBackgroundResource(DrawableResources.tab_custom_selector);

		tab3Layout.setBackgroundResource(DrawableResources.tab_custom_selector);
		
		/**
		 * Highlight the tab of the selected page.
		 */
		switch(position) {
		case 0:
			tab0Layout.setBackgroundResource(DrawableResources.tab_custom_selector_selected);
			break;
		case 1:
			tab1Layout.setBackgroundResource(DrawableResources.tab_custom_selector_selected);
			break;
		case 2:
			tab2Layout.setBackgroundResource(DrawableResources.tab_custom_selector_selected);
			break;
		case 3:
			tab3Layout.setBackgroundResource(DrawableResources.tab_custom_selector_selected);
			break;
		}

	}
}
