/*
 * Handles the add-hotel tap on the V3 stage-one screen: it fades the tapped view and opens the
 * places list for a result, sorted by "distance" when a valid location exists and by "reviews"
 * otherwise.
 */
package com.tordeno.trips.stages;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class DistanceSortClickListener implements View.OnClickListener {
	final DateRangeController controller;
	
	/**
	 * Add hotel click listener
	 * @param drc
	 */
	DistanceSortClickListener(DateRangeController drc){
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
		TordenoUtils.openPlacesListForResult(controller.screen, 3, false, true, sortKey);
	}
}
