package com.tordeno.trips.stages;

import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.resources.Place;

import java.util.ArrayList;

/**
 * Stores the day count and date in Applic, then passes them with any selections as extras to
 * TripsStageTwoV3.
 */
final class NextButtonClickListener implements View.OnClickListener {
	final TripsStageOneOLDHelper helper;
	
	/**
	 * Next button click listener 
	 * @param helper
	 */
	NextButtonClickListener(TripsStageOneOLDHelper helper){
		this.helper = helper;
	}
	
	/**
	 * Parsing throws NumberFormatException before anything is stored if the days text is not a
	 * whole number.
	 */
	@Override
	public final void onClick(View v) {
		//Get actual selected value
		int value = Integer.valueOf(helper.activity.dayValueText.getText().toString());
		//Set date and total day app
		Applic.getInstance().tripDate = helper.activity.selectedDate;
		Applic.getInstance().selectedDays = value;
		//Open next activity
		Intent intentApps = new Intent(helper.activity, TripsStageTwoV3.class);
		//you can now set Extras within your intent
		intentApps.putExtra("TripStageSelectedDate", helper.activity.selectedDate);
		intentApps.putExtra("TripStageTotalDays", value);
		//Set selected data
		if (Applic.getInstance().selectedHotel != null) {
			intentApps.putExtra("SelectedAccommodation", Applic.getInstance().selectedHotel);
		}
		// An empty list is not sent, and TripsStageTwoV3 then keeps whatever Applic already holds.
		if (Applic.getInstance().selectedResources != null) {
			//Check if you got resources
			if (Applic.getInstance().selectedResources.size() > 0) {
				// Copied into an ArrayList, which putExtra accepts as Serializable.
				ArrayList<Place> array = new ArrayList<Place>(Applic.getInstance().selectedResources);
				intentApps.putExtra("SelectedResList", array);
			}
		}
		//start the next activity
		helper.activity.startActivity(intentApps);
	}
}
