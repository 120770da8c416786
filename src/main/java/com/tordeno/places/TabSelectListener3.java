/*
 * Click handler that moves the host's pager to page 3, the fourth tab.
 */
package com.tordeno.places;

import android.view.View;

final class TabSelectListener3 implements View.OnClickListener {
	final PlacesListSelectionAct_OLD host;
	
	TabSelectListener3(PlacesListSelectionAct_OLD _host) {
		host = _host;
	}

	@Override
	public final void onClick (View v) {
		host.pager.setCurrentItem(3);
	}
	
}
