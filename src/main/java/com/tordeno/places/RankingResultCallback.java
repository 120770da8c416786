/*
 * Receives the district list fetched for the filter bar. A non-empty result is stored both as the
 * cached places and as the district list, and then loadAuxData starts the place count. A null or
 * empty result changes nothing.
 */
package com.tordeno.places;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.resources.District;
import com.tordeno.resources.Place;

import java.util.List;

public final class RankingResultCallback implements Callback {
	final PlacesPresenter presenter;

	public RankingResultCallback(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onResult(final Object result) {
		final List<Place> ranking = (List<Place>) result;
		if (ranking != null
				&& ranking.size() > 0) {
			Applic.getInstance().cachedPlaces = ranking;
			// The same districts are the ones the filter screen lists.
			Applic.getInstance().districts = (List<District>) result;
			presenter.loadAuxData();
		}
	}
}
