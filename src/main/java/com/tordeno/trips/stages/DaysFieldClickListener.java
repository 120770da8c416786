/*
 * Opens a number picker for the old stage-one day count, passing the number currently shown under
 * the "numberSel" argument key.
 */
package com.tordeno.trips.stages;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.tordeno.core.util.NumberPickerFragment;

final class DaysFieldClickListener implements View.OnClickListener {
	final TripsStageOneOLDHelper helper;
	
	/**
	 * Days Field click listener
	 * @param helper
	 */
	DaysFieldClickListener(TripsStageOneOLDHelper helper){
		this.helper = helper;
	}
	
	@Override
	public final void onClick(View v) {
		DialogFragment newFragment = new NumberPickerFragment();
		// The shown text is parsed with Integer.valueOf, which throws NumberFormatException if it
		// is not a whole number; the helper starts it at "3".
		Bundle bund = new Bundle();
		//Get actual selected value
		int value = Integer.valueOf(this.helper.activity.dayValueText.getText().toString());
		bund.putInt("numberSel", value);
		newFragment.setArguments(bund);
		newFragment.show(this.helper.activity.getSupportFragmentManager(), "numberPicker");
	}
}
