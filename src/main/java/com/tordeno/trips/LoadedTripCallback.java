/*
 * Receives the trip loaded by RouteItemClickListener's TripLoadTask, stores it as the
 * application's current trip and opens TripListOLD, flagged as a loaded trip with no user.
 */
package com.tordeno.trips;

import android.app.Activity;
import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.trips.list.TripListOLD;

final class LoadedTripCallback implements Callback {
	
	final TripRoutesLoader presenter;
	
	private LoadedTripCallback(TripRoutesLoader presenter) {
		this.presenter = presenter;
	}

	/**
	 * The byte argument is ignored; this package-visible constructor only forwards to the private
	 * one.
	 */
	LoadedTripCallback(TripRoutesLoader presenter, byte unused) {
		this(presenter);
	}

	@Override
	public final void onResult(Object data) {
		com.tordeno.trip.Trip trip = (com.tordeno.trip.Trip) data;
		// A null result is dropped, so no screen opens and nothing is reported.
		if (trip != null) {
			Activity activity = presenter.fragment.getActivity();

			Applic.getInstance().currentTrip = trip;
			Intent i = new Intent(activity, TripListOLD.class);
			i.putExtra("key_loaded_trip_extra", true);
			i.putExtra("KEY_LOADED_TRIP_NO_USER_EXTRA", true);
			i.putExtra("KEY_XML_TRIP_VO_EXTRA", trip);
			activity.startActivity(i);
			
		}
	}
}
