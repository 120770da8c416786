/*
 * Receives the trip loaded after a row tap and opens it with TripNavigator; a null result opens
 * nothing. The trip is editable only when listing the user's own trips and not another profile.
 */
package com.tordeno.trips.fraglistview;

import com.tordeno.core.util.Callback;
import com.tordeno.trip.Trip;
import com.tordeno.trips.stages.TripNavigator;

final class TripSelectCallback implements Callback {
	final TripListController controller;

	TripSelectCallback(final TripListController ctrl) {
		this.controller = ctrl;
	}

	@Override
	public final void onResult(final Object result) {
		final Trip t = (Trip) result;

		if (t != null) {
			final boolean editable = this.controller.fragment.showUserTrips && !this.controller.fragment.isOtherProfile;
			TripNavigator.openTripList(this.controller.activity, t, editable);
		}
	}
}
