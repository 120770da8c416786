/*
 * Opens the profile of a trip's owner when its row photo is tapped. It does nothing when the trip
 * has no tripType user or the adapter has clicks disabled for another profile's list.
 */
package com.tordeno.trips.fraglistview;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;

import com.tordeno.trip.Trip;

final class TripPhotoClickListener implements View.OnClickListener {
	final TripAdapter adapter;
	final Trip trip;

	TripPhotoClickListener(final TripAdapter adapter, final Trip t) {
		this.adapter = adapter;
		this.trip = t;
	}

	@Override
	public final void onClick(final View v) {
		if (trip.tripType != null && !this.adapter.clicksDisabled) {
			TordenoUtils.openProfile(this.adapter.activity, this.trip.tripType);
		}
	}
}
