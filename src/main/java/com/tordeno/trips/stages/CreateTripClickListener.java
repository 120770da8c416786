/*
 * On click, reads the wizard screen held by the navigator and the app-wide choices in Applic, and
 * starts a TripLoadTask with this listener as its callback. The new task is stored in
 * navigator.suggestionsCallback after the previous one there is cancelled. onResult receives the
 * planned Trip and opens it through TripNavigator.openTripList. A null result opens nothing.
 */
package com.tordeno.trips.stages;

import android.location.Location;
import android.view.View;
import android.widget.ToggleButton;

import com.tordeno.Applic;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Place;
import com.tordeno.trip.Trip;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends the wizard's choices (name, start date, days, intensity, motivations 1 to 6 in toggle
 * order, must-visit places, hotel) to the server, which plans the trip, and opens the planned trip
 * in the itinerary editor.
 */
final class CreateTripClickListener implements View.OnClickListener, Callback {
	final TripNavigator navigator;
	
	CreateTripClickListener(TripNavigator navigator){
		this.navigator = navigator;
	}
	
	@Override
	public final void onClick(View v) {
		TripsStageTwoV3 screen = navigator.activity;
		ToggleButton[] toggles = {screen.romanticToggle, screen.familyToggle, screen.adventureToggle, screen.popularToggle,
				screen.relaxToggle, screen.culturalToggle};
		List<Integer> motivations = new ArrayList<Integer>();
		// Each motivation id is its index plus 1 in the toggle array, so checked family and
		// cultural toggles give [2, 6].
		for (int i = 0; i < toggles.length; i++) {
			if (toggles[i].isChecked()) {
				motivations.add(i + 1);
			}
		}
		List<Integer> attractions = new ArrayList<Integer>();
		// With no selected places, an empty list is sent.
		if (Applic.getInstance().selectedResources != null) {
			for (Place place : Applic.getInstance().selectedResources) {
				attractions.add(place.id);
			}
		}
		Place hotel = Applic.getInstance().selectedHotel;
		Location location = Applic.getInstance().lastLocation;
		// The task started by an earlier click is cancelled before the field is overwritten and
		// its reference lost.
		TordenoUtils.cancelTask(navigator.suggestionsCallback);
		// A missing hotel sends its id and both coordinates as null, and a missing last location
		// sends null latitude and longitude.
		navigator.suggestionsCallback = new TripLoadTask(screen, this, false, screen.tripName, Applic.getInstance().tripDate,
				Applic.getInstance().selectedDays, Applic.getActualCityId(), Applic.getInstance().getCityConfig().id,
				TordenoUtils.getCurrentUtcTimestamp(true), navigator.intensity, motivations, attractions,
				hotel == null ? null : hotel.id, hotel == null ? null : hotel.latitude, hotel == null ? null : hotel.longitude,
				location == null ? null : location.getLatitude(), location == null ? null : location.getLongitude(),
				screen.showTordenoSuggestPlaces);
		navigator.suggestionsCallback.execute();
	}
	
	@Override
	public final void onResult(Object result) {
		// The result is cast to Trip, and it is only opened when it is not null.
		if (result != null) {
			TripNavigator.openTripList(navigator.activity, (Trip) result, true);
		}
	}
}
