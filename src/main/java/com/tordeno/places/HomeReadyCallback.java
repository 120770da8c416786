/*
 * Runs after HomeLoader.checkLogin and starts the first unfiltered load in the fragment's order,
 * except for booking lists, which wait for a search.
 */
package com.tordeno.places;

import com.tordeno.core.util.Callback;

public final class HomeReadyCallback implements Callback {
	final PlacesPresenter presenter;

	public HomeReadyCallback(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onResult(Object result) {
		if (!presenter.fragment.bookingAccommodation) {
			presenter.loadPlaces(false, null, presenter.fragment.orderExtra, null, null, null, null, null, null, false);
		}
	}
}
