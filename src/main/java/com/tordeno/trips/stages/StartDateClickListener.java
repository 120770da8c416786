/*
 * Handles the start-date tap: it fades the view, marks the start date as the one being edited,
 * then opens the calendar picker through DateRangeController.
 */
package com.tordeno.trips.stages;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class StartDateClickListener implements View.OnClickListener {
	final DateRangeController controller;
	
	/**
	 * Start Date Field click listener
	 * @param drc
	 */
	StartDateClickListener(DateRangeController drc){
		controller = drc;
	}
	
	@Override
	public final void onClick(View v) {
		//Animate button
		v.startAnimation(TordenoUtils.fadeAnimation);
			
		controller.isStartDateSelected = true;	
		DateRangeController.openCalendarPicker(controller);
	}
}
