/*
 * Handles the add-places tap on the V3 stage-one screen: it fades the view and opens place
 * selection, sorted by "distance" when a valid location exists and by "reviews" otherwise.
 */
package com.tordeno.trips.stages;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class ReviewsSortClickListener implements View.OnClickListener {
	final DateRangeController controller;
	
	/**
	 * Add places click listener
	 * @param drc
	 */
	ReviewsSortClickListener(DateRangeController drc){
		controller = drc;
	}
	
	@Override
	public final void onClick(View v) {
		v.startAnimation(TordenoUtils.fadeAnimation);
		String sortKey = "reviews";
		boolean isMyLocationAvailable = TordenoUtils.hasValidLocation();
		if (isMyLocationAvailable) {
			//Default distance sort
			sortKey = "distance";
		}
		TordenoUtils.openPlacesSelection(controller.screen, false, false, true, sortKey);
	}
}
