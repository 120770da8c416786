/*
 * Sets up the stage-one V3 screen's click handlers and default trip range, then drives the
 * calendar picker for either end of that range. The start and end listeners set
 * isStartDateSelected and call openCalendarPicker, which passes the current and minimum dates
 * through static Applic fields. TripsStageOneV3.onActivityResult later reads the same flag and
 * writes the chosen date back into startDate or endDate.
 */
package com.tordeno.trips.stages;

import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.core.util.CalendarPicker;
import com.tordeno.core.util.TordenoUtils;

import java.util.Date;

public final class DateRangeController {

	/**
	 * True while the start date is being picked and false for the end date; it must be set before
	 * openCalendarPicker runs.
	 */
	boolean isStartDateSelected = false;
	
	Date startDate = null;
	Date endDate = null;
	
	TripsStageOneV3 screen;

	
	public DateRangeController(TripsStageOneV3 screen){
		
		this.screen = screen;
		//Set listeners
		this.screen.tripNameEdit.setOnClickListener(new SelectAllClickListener(this));
		
		this.screen.addHotelLayout.setOnClickListener(new DistanceSortClickListener(this));
		this.screen.addPlacesLayout.setOnClickListener(new ReviewsSortClickListener(this));
		
		this.screen.date1Layout.setOnClickListener(new StartDateClickListener(this));
		this.screen.date2Layout.setOnClickListener(new EndDateClickListener(this));
		
		this.screen.nextLayout.setOnClickListener(new SearchClickListener(this));
		
		// Set default values
		String today = TordenoUtils.getTodayDateString();
		startDate = TordenoUtils.getTodayMidnight();
		
		this.screen.date1Text.setText(today);
		
		//End date should be day + 1 tomorrow
		endDate = TordenoUtils.getTomorrow(TordenoUtils.getTodayMidnight());
		// The defaults form a one-night range: the start is today's midnight and the end is the
		// day after.
		String tomorrow = TordenoUtils.formatShortDate(endDate);
		this.screen.date2Text.setText(tomorrow);
		
		//Get timestamp
		this.screen.tripNameEdit.setText("");
		this.screen.tripNameEdit.setHint("");
		String timeStampString = TordenoUtils.getUserTimestampLabel();
		// The field keeps its blank text when no label is available.
		if (timeStampString != null) {
			this.screen.tripNameEdit.setText(timeStampString);
		}
	}
	
	/** Opens the calendar picker for the start or the end date. */
	static void openCalendarPicker(DateRangeController controller){
		if (controller.isStartDateSelected) {
			//Change start date
			Applic.pickerSelectedDate = controller.startDate;
			Applic.pickerMinDate = TordenoUtils.getTodayMidnight();
		} else {
			//Change end date, never before the start date
			Date end = controller.endDate;
			// An end date earlier than the start preselects the start date instead.
			Applic.pickerSelectedDate = controller.endDate.before(controller.startDate) ? controller.startDate : end;
			Applic.pickerMinDate = controller.startDate;
		}
		Intent i = new Intent(controller.screen, CalendarPicker.class);
		i.putExtra("months_period_extra", 2);
		//Start activity, 10 is the calendar request code
		controller.screen.startActivityForResult(i, 10);
	}
}
