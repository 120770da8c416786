/*
 * Receives the XML text returned by the fast roadmap's CreateTripTask and parses it into a trip.
 * Like TripObjectCallback, it then stores the trip as current, sets its intensity and opens
 * TripListOLD marked as not a loaded trip.
 */
package com.tordeno.trips;

import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.trips.list.TripListOLD;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

final class TripXmlCallback implements Callback {
	
	final TripRoutesLoader presenter;
	
	private TripXmlCallback(TripRoutesLoader presenter) {
		this.presenter = presenter;
	}

	TripXmlCallback(TripRoutesLoader presenter, byte unused) {
		this(presenter);
	}

	@Override
	public final void onResult(Object data) {
		String result = (String) data;
		// A null result means the task returned no text; nothing opens and nothing is logged.
		if (result != null) {
			try {
				// The string is turned back into bytes with the platform default charset so it can
				// be passed to the stream-based XML parser.
				InputStream in = new ByteArrayInputStream(result.getBytes());
				com.tordeno.trip.Trip trip = TordenoUtils.parseXmlStream(in);
				if (trip != null) {
					Applic.getInstance().currentTrip = trip;
					trip.intensity = 2;
					Intent i = new Intent(presenter.fragment.getActivity(), TripListOLD.class);
					i.putExtra("key_loaded_trip_extra", false);
					i.putExtra("KEY_XML_TRIP_VO_EXTRA", trip);
					presenter.fragment.startActivity(i);
				}
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}
}
