/*
 * Receives the trip object built by the fast roadmap's TripLoadTask, stores it as the current
 * trip, sets its intensity and opens TripListOLD marked as not a loaded trip; a null result opens
 * nothing.
 */
package com.tordeno.trips;

import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.trips.list.TripListOLD;

final class TripObjectCallback implements Callback {
	
	final TripRoutesLoader presenter;
	
	private TripObjectCallback(TripRoutesLoader presenter) {
		this.presenter = presenter;
	}

	TripObjectCallback(TripRoutesLoader presenter, byte unused) {
		this(presenter);
	}

	@Override
	public final void onResult(Object data) {
		com.tordeno.trip.Trip trip = (com.tordeno.trip.Trip) data;
		if (trip != null) {
			Applic.getInstance().currentTrip = trip;
			trip.intensity = 2;
			Intent i = new Intent(presenter.fragment.getActivity(), TripListOLD.class);
			i.putExtra("key_loaded_trip_extra", false);
			i.putExtra("KEY_XML_TRIP_VO_EXTRA", trip);
			presenter.fragment.startActivity(i);
		}
	}
}
