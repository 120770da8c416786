package com.tordeno.trips.stages;

import android.widget.SeekBar;

import com.tordeno.StringResourceIds;

/**
 * Turns the scale position into the trip intensity (places per day): up to 33 is 1 (minimum), up
 * to 66 is 2 (normal) and above is 3 (maximum), and shows its label.
 */
final class PlacesScaleChangeListener implements SeekBar.OnSeekBarChangeListener {
	final TripNavigator navigator;
	
	PlacesScaleChangeListener(TripNavigator navigator){
		this.navigator = navigator;
	}
	
	@Override
	public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int[] labels = {StringResourceIds.trips_stage_two_intensity_text_minimum, StringResourceIds.trips_stage_two_intensity_text_normal,
				StringResourceIds.trips_stage_two_intensity_text_maximum};
		navigator.intensity = progress <= 33 ? 1 : (progress <= 66 ? 2 : 3);
		navigator.activity.placesScaleValueText.setText(labels[navigator.intensity - 1]);
	}
	
	@Override
	public final void onStartTrackingTouch(SeekBar seekBar) {}
	
	@Override
	public final void onStopTrackingTouch(SeekBar seekBar) {}
}
