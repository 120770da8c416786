package com.tordeno.trips.stages;

import android.view.View;

/**
 * Moves the places-per-day scale one step (half the bar) down.
 */
final class MinusClickListener implements View.OnClickListener {
	final TripNavigator navigator;
	
	MinusClickListener(TripNavigator navigator){
		this.navigator = navigator;
	}
	
	@Override
	public final void onClick(View v) {
		navigator.activity.placesScaleSeek.setProgress(navigator.activity.placesScaleSeek.getProgress() - 50);
	}
}
