/*
 * Handles the end-date tap: it fades the view, marks the end date as the one being edited, then
 * opens the calendar picker through DateRangeController.
 */
package com.tordeno.trips.stages;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class EndDateClickListener implements View.OnClickListener {
	final DateRangeController controller;
	
	/**
	 * End Date Field click listener
	 * @param drc
	 */
	EndDateClickListener(DateRangeController drc){
		controller = drc;
	}
	
	@Override
	public final void onClick(View v) {
		//Animate button
		v.startAnimation(TordenoUtils.fadeAnimation);
			
		controller.isStartDateSelected = false;	
		DateRangeController.openCalendarPicker(controller);
	}
}
