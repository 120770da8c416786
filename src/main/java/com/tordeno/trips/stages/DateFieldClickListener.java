/*
 * Shows a date picker dialog for the old stage-one screen's departure field, first copying the
 * screen's current date string into the picker's static pending date.
 */
package com.tordeno.trips.stages;

import android.view.View;

import com.tordeno.core.util.DatePickerFragment;

final class DateFieldClickListener implements View.OnClickListener {
	final TripsStageOneOLDHelper helper;
	
	/**
	 * Date Field click listener
	 * @param helper
	 */
	DateFieldClickListener(TripsStageOneOLDHelper helper){
		this.helper = helper;
	}
	
	@Override
	public final void onClick(View v) {
		DatePickerFragment.pendingDate = this.helper.activity.selectedDate;
		DatePickerFragment newFragment = new DatePickerFragment();
		newFragment.show(this.helper.activity.getSupportFragmentManager(), "datePicker");
	}
}
