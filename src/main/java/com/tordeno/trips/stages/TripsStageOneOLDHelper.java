/*
 * Wires the old stage-one screen's date, days, hotel, places and next controls to listeners that
 * reach the screen through this helper, then shows today and a three-day default.
 */
package com.tordeno.trips.stages;

import com.tordeno.StringResourceIds;
import com.tordeno.core.util.TordenoUtils;

public final class TripsStageOneOLDHelper {
	TripsStageOneOLD activity;

	/**
	 * Trips stage one screen Helper.
	 */
	public TripsStageOneOLDHelper(TripsStageOneOLD screen) {
		this.activity = screen;
		
		//Set listeners
		this.activity.departureDateLayout.setOnClickListener(new DateFieldClickListener(this));
		this.activity.howManyDaysLayout.setOnClickListener(new DaysFieldClickListener(this));
		this.activity.hotelLayout.setOnClickListener(new PlacesFieldClickListener(this));
		this.activity.placesLayout.setOnClickListener(new ResourcesFieldClickListener(this));
		this.activity.nextButton.setOnClickListener(new NextButtonClickListener(this));
		
		//Set default values. Today, 3 days
		this.activity.selectedDate = TordenoUtils.getTodayDateString();
		this.activity.dateDescText.setText(this.activity.getString(StringResourceIds.generic_today));
		// Kept as a numeric string because the days and next listeners parse it with
		// Integer.valueOf.
		this.activity.dayValueText.setText("3");
	}
}
