/*
 * Receives the full trip from the TripLoadTask that HomeItemClickListener starts and opens it
 * through TripNavigator; a null result opens nothing.
 */
package com.tordeno.home;

import com.tordeno.core.util.Callback;
import com.tordeno.trip.Trip;
import com.tordeno.trips.stages.TripNavigator;

final class TripOpenCallback implements Callback {

	final HomeSection controller;

	// Constructor
	TripOpenCallback(HomeSection controller) {
		this.controller = controller;
	}

	@Override
	public final void onResult(Object result) {
		Trip trip = (Trip) result;

		if (trip != null) {
			// open trip
			TripNavigator.openTripList(controller.activity, trip, false);
		}

	}
}
