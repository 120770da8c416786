/*
 * Receives the trip list from HomeSection's TripsTask and passes it to showSuggestions, which
 * caches a non-empty list and builds the trip adapter.
 */
package com.tordeno.home;

import java.util.List;

import com.tordeno.core.util.Callback;
import com.tordeno.trip.Trip;

public final class HomeSuggestionsCallback implements Callback {

	final HomeSection controller;

	// Constructor
	public HomeSuggestionsCallback(HomeSection controller) {
		this.controller = controller;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object result) {
		List<Trip> trips = (List<Trip>) result;
		controller.showSuggestions(trips);
	}
}
