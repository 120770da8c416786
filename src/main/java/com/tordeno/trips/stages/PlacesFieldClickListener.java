/*
 * Handles the old screen's hotel tap by clearing the shared selectedPlace and selectionChanged
 * values, then opening the places list for a result.
 */
package com.tordeno.trips.stages;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;

final class PlacesFieldClickListener implements View.OnClickListener {
	final TripsStageOneOLDHelper helper;
	
	/**
	 * Hotel Field click listener
	 * @param helper
	 */
	PlacesFieldClickListener(TripsStageOneOLDHelper helper){
		this.helper = helper;
	}
	
	@Override
	public final void onClick(View v) {
		// Clearing first keeps an earlier pick from being reapplied as the hotel in
		// onActivityResult.
		Applic.getInstance().selectionChanged = false;
		Applic.getInstance().selectedPlace = null;
		TordenoUtils.openPlacesListForResult(helper.activity, 3, false, true, null);
	}
}
