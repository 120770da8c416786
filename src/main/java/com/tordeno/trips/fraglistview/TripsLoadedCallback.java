/*
 * Applies a finished trip load to the list. Next-page results are appended to the existing
 * adapter, while first-page results replace the adapter and switch the empty state.
 */
package com.tordeno.trips.fraglistview;

import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.trip.Trip;

import java.util.ArrayList;
import java.util.List;

final class TripsLoadedCallback implements Callback {
	final TripListController controller;
	/**
	 * Set only through the two-argument constructor, which TripFetchTask uses for scroll paging.
	 */
	boolean nextPage = false;

	TripsLoadedCallback(final TripListController ctrl) {
		this.controller = ctrl;
	}

	/** A next-page load adds its trips to the list shown. */
	TripsLoadedCallback(final TripListController ctrl, final boolean nextPage) {
		this(ctrl);
		this.nextPage = nextPage;
	}

	@Override
	public final void onResult(final Object result) {
		// A null result is treated as an empty page.
		List<Trip> pois = (List<Trip>) result;

		try {
			final TripListController ctrl = this.controller;
			if (pois == null) {
				pois = new ArrayList<Trip>();
			}
			// Appending skips the empty-state update, so an empty next page leaves the list as it
			// was. With no adapter yet, the page is applied as a first page.
			if (this.nextPage && ctrl.adapter != null) {
				ctrl.adapter.trips.addAll(pois);
				ctrl.adapter.notifyDataSetChanged();
				return;
			}
			// A first page replaces the adapter.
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
			// Cleared in finally so paging can request again even after an error in applying the
			// result.
			this.controller.loading = false;
		}
	}
}
