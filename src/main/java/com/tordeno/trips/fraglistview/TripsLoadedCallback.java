package com.tordeno.trips.fraglistview;

import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.trip.Trip;

import java.util.ArrayList;
import java.util.List;

final class TripsLoadedCallback implements Callback {
	final TripListController controller;

	TripsLoadedCallback(final TripListController ctrl) {
		this.controller = ctrl;
	}

	@Override
	public final void onResult(final Object result) {
		// A null result is treated as an empty list and shows the empty state.
		List<Trip> pois = (List<Trip>) result;

		try {
			final TripListController ctrl = this.controller;
			if (pois == null) {
				pois = new ArrayList<Trip>();
			}
			// Each result replaces the adapter instead of adding to it.
			ctrl.adapter = new TripAdapter(ctrl.activity, pois, this.controller.fragment.isOtherProfile);
			this.controller.fragment.tripList.setAdapter(this.controller.adapter);

			// esconde a empty view se houver trips
			if (pois.size() > 0) {
				this.controller.showEmptyState(false);
			}
			else {
				this.controller.showEmptyState(true);
			}
		}
		catch (final Exception ex) {
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage());
		}
		finally {
			// Cleared even after an error so that later pages can still load.
			this.controller.loading = false;
		}
	}
}
