/*
 * Opens the places list for a result when the old stage-one screen's places field is tapped, using
 * request code 2 and no sort key.
 */
package com.tordeno.trips.stages;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class ResourcesFieldClickListener implements View.OnClickListener {
	final TripsStageOneOLDHelper helper;
	
	/**
	 * Resources Field click listener 
	 * @param helper
	 */
	ResourcesFieldClickListener(TripsStageOneOLDHelper helper){
		this.helper = helper;
	}
	
	@Override
	public final void onClick(View v) {
		TordenoUtils.openPlacesListForResult(helper.activity, 2, true, false, null);
	}
}
