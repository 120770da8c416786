/*
 * Wires stage two's minus, plus, seek bar and create button to listeners that share this object,
 * and sets the places scale to 50. openTripList is a separate static path: it clears the current
 * trip and opens the trip list with the loaded trip as an extra.
 */
package com.tordeno.trips.stages;

import android.app.Activity;
import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.core.tasks.CreateTripTask;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.trip.Trip;
import com.tordeno.trips.list.TripListV3;

public final class TripNavigator {
	TripsStageTwoV3 activity;
	int intensity = 2;
	public TripLoadTask suggestionsCallback;
	public CreateTripTask suggestionsLoader;
	
	/**
	 * Trips stage two screen Helper.
	 */
	public TripNavigator(TripsStageTwoV3 screen) {
		this.activity = screen;
		
		//Set listeners
		this.activity.minusImage.setOnClickListener(new MinusClickListener(this));
		this.activity.plusImage.setOnClickListener(new PlusClickListener(this));
		
		this.activity.placesScaleSeek.setOnSeekBarChangeListener(new PlacesScaleChangeListener(this));
		
		this.activity.createButtonLayout.setOnClickListener(new CreateTripClickListener(this));
		
		this.activity.placesScaleSeek.setProgress(50);
	}
	
	public static void openTripList(Activity context, Trip loadedTrip, boolean hasUser){
		Applic.getInstance().currentTrip = null;
		Intent intentApps = new Intent(context, TripListV3.class);
		intentApps.putExtra("key_loaded_trip_extra", false);
		// The no-user extra is added only when hasUser is false; otherwise it is absent.
		if (!hasUser) {
			//Set parameter to signal open no user trip
			intentApps.putExtra("KEY_LOADED_TRIP_NO_USER_EXTRA", true);
		}
		intentApps.putExtra("KEY_XML_TRIP_VO_EXTRA", loadedTrip);
		context.startActivity(intentApps);
	}
	
	
}
