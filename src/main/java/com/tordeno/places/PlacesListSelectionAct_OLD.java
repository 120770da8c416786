/*
 * Shows a fixed four-page ViewPager of place lists, with four layout views acting as tab buttons.
 * onCreate marks the first tab as selected, attaches a separate click listener to each tab layout,
 * sets a PlacesTabsAdapter on the pager and registers a page listener that receives all four tab
 * layouts. The save menu item combines the selected places from the four fragment fields into
 * Applic.selectedResources and finishes.
 */
package com.tordeno.places;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.resources.Place;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class PlacesListSelectionAct_OLD extends SherlockFragmentActivity {
	
	ViewPager pager;
	
	private PagerAdapter pagerAdapter;
	
	PlacesListFragment firstFragment = null;
	PlacesListFragment secondFragment = null;
	PlacesListFragment thirdFragment = null;
	PlacesListFragment fourthFragment = null;
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		setTitle("");
		
		setContentView(LayoutResources.activity_places_list_selection_act);
		
		LinearLayout tab1Layout = (LinearLayout) findViewById(ViewIds.act_places_list_sel_linear_tab_1);
		LinearLayout tab2Layout = (LinearLayout) findViewById(ViewIds.act_places_list_sel_linear_tab_2);
		LinearLayout tab3Layout = (LinearLayout) findViewById(ViewIds.act_places_list_sel_linear_tab_3);
		LinearLayout tab4Layout = (LinearLayout) findViewById(ViewIds.act_places_list_sel_linear_tab_4);
		
		// Only the first tab gets the selected background, matching the pager's starting page set
		// at the end of onCreate.
		tab1Layout.setBackgroundResource(DrawableResources.tab_custom_selector_selected);
		tab2Layout.setBackgroundResource(DrawableResources.tab_custom_selector);
		tab3Layout.setBackgroundResource(DrawableResources.tab_custom_selector);
		tab4Layout.setBackgroundResource(DrawableResources.tab_custom_selector);
		
		tab1Layout.setOnClickListener(new TabSelectListener0(this));
		tab2Layout.setOnClickListener(new TabSelectListener1(this));
		tab3Layout.setOnClickListener(new TabSelectListener2(this));
		tab4Layout.setOnClickListener(new TabSelectListener3(this));
		
		pager = (ViewPager) findViewById(ViewIds.act_places_list_sel_viewpager);
		
		pagerAdapter = new PlacesTabsAdapter(this, getSupportFragmentManager());
		
    	pager.setAdapter(pagerAdapter);
		// With four pages the farthest distance is 3, so a limit of 4 keeps every page loaded.
		pager.setOffscreenPageLimit(4);
		pager.setOnPageChangeListener(new TabBackgroundPageListener(this, tab1Layout, tab2Layout, tab3Layout, tab4Layout));
		
		pager.setCurrentItem(0);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// This branch does not return, so after finish() the item's title is still checked against
		// the save text below.
		if (item.getItemId() == android.R.id.home) {
            finish();
        }
		if (item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.places_list_text_save))) {
			// Lists are appended from first to fourth fragment, skipping null ones, with no
			// removal of duplicates.
			List<Place> selectedPlaces = new ArrayList<Place>();
			
			if (this.firstFragment != null) {
				selectedPlaces.addAll(firstFragment.listController.getSelectedPlaces());
			}
			
			if (this.secondFragment != null) {
				selectedPlaces.addAll(secondFragment.listController.getSelectedPlaces());
			}
			
			if (this.thirdFragment != null) {
				selectedPlaces.addAll(thirdFragment.listController.getSelectedPlaces());
			}
			
			if (this.fourthFragment != null) {
				selectedPlaces.addAll(fourthFragment.listController.getSelectedPlaces());
			}
			
			Applic.getInstance().selectedResources = selectedPlaces;
			
			finish();
		}
		// True is returned for every item, so no item is passed on to other handlers.
		return true;
	}
	
}
