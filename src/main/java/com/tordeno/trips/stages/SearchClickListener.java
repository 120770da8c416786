/*
 * Collects the V3 stage-one choices and starts stage two. The start date is turned into a date
 * string, and an inclusive day count is derived from both dates. Both values are stored in Applic
 * and sent as extras, together with the trip name, the hotel, a copy of any non-empty resource
 * list and the suggestions checkbox state.
 */
package com.tordeno.trips.stages;

import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.Calendar;

final class SearchClickListener implements View.OnClickListener {
	final DateRangeController controller;
	
	/**
	 * Search click listener
	 * @param drc
	 */
	SearchClickListener(DateRangeController drc){
		controller = drc;
	}
	
	@Override
	public final void onClick(View v) {
		
		Calendar startCalendar = Calendar.getInstance();
	       
	    startCalendar.setTime(controller.startDate);
		int startYear = startCalendar.get(Calendar.YEAR);
		// Calendar.MONTH is zero-based, so one is added before formatting.
		int startMonth = startCalendar.get(Calendar.MONTH)+1;
		int startDay = startCalendar.get(Calendar.DAY_OF_MONTH);
	       
		String selectedDateStr = TordenoUtils.formatDate(startYear, startMonth, startDay);
		// Both ends are counted: if daysBetween gives 1 for the default today-to-tomorrow range,
		// the trip has 2 days.
		int totalDays = TordenoUtils.daysBetween(controller.startDate, controller.endDate)+1;
		// A result of 0 means daysBetween gave -1, and the count is raised to 1 day.
		if (totalDays == 0) {
			totalDays = 1;
		}
		Applic.getInstance().tripDate = selectedDateStr;
		Applic.getInstance().selectedDays = totalDays;
		
		//Open next activity
		Intent intentApps = new Intent(controller.screen, TripsStageTwoV3.class);
		//you can now set Extras within your intent
		//Get Trip name
		String tripName = controller.screen.tripNameEdit.getText().toString();
		intentApps.putExtra("extra_trip_name", tripName);
		
		intentApps.putExtra("TripStageSelectedDate", selectedDateStr);
		intentApps.putExtra("TripStageTotalDays", totalDays);
		
		//Set selected data
		if (Applic.getInstance().selectedHotel != null) {
			intentApps.putExtra("SelectedAccommodation", Applic.getInstance().selectedHotel);
		}
		if (Applic.getInstance().selectedResources != null) {
			//Check if you got resources
			if (Applic.getInstance().selectedResources.size() > 0) {
				// Copying into an ArrayList lets putExtra take the Serializable overload.
				ArrayList<Place> array = new ArrayList<Place>(Applic.getInstance().selectedResources);
				intentApps.putExtra("SelectedResList", array);
			}
		}	
		//Check if show tordeno suggestion or non.
		intentApps.putExtra("showTordenoSuggestPlaces", controller.screen.tordenoPlacesCheck.isChecked());
		//Start new activity
		controller.screen.startActivity(intentApps);
	}
}
