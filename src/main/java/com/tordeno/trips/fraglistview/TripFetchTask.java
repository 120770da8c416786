package com.tordeno.trips.fraglistview;

import com.tordeno.Applic;
import com.tordeno.core.tasks.TripsTask;
import com.tordeno.core.util.EndlessScrollListener;

import java.util.List;

/**
 * Loads the next page of trips while the list is scrolled, using our
 * callbacks
 * */
final class TripFetchTask extends EndlessScrollListener {
	final TripListController controller;
	final TripsLoadedCallback callback;

	final String sortType;
	final String query;
	final List filterIds;
	final int orderId;

	TripFetchTask(final TripListController ctrl, final TripsLoadedCallback callback, final String sortType, final String query, final List filterIds, final int orderId) {
		this.controller = ctrl;
		this.callback = callback;
		this.sortType = sortType;
		this.query = query;
		this.filterIds = filterIds;
		this.orderId = orderId;
	}

	@Override
	public final void onLoadMore() {

		final String currentCity = Applic.getInstance().nextPageKey;

		// Skips when there is no next page (null, empty or the text "null") or when a load is
		// still running, so a page is never requested twice at once.
		if (currentCity == null || currentCity.length() <= 0 || currentCity.toLowerCase().equals("null") || this.controller.loading)
			return;

		this.controller.loading = true;
		// Pages by the next-page URL rather than by city id and user id, and without the user-trips flag.
		this.controller.tripsTask = new TripsTask(this.controller.activity, true, new TripsLoadedCallback(this.controller, true), false, currentCity, 0, 0, 0, false, this.sortType, this.query, this.filterIds, this.orderId);
		this.controller.tripsTask.execute();
	}
}
