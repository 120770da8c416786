package com.tordeno.cities;

import com.tordeno.Applic;
import com.tordeno.core.util.EndlessScrollListener;

final class CitiesScrollListener extends EndlessScrollListener {
	final CitiesListController controller;
	CitiesScrollListener(CitiesListController c) {
		controller = c;
	}
	
	@Override
	public final void onLoadMore() {
		String query = Applic.getInstance().nextUrl;
		// Loads more only while a next page is known and when no load is running. appending makes
		// the callback add to the list instead of replacing it.
		if (query != null && query.length() > 0 && !controller.loading) {
			controller.appending = true;
			controller.loadCities(query, true,
					false, null);
		}
	}
	
}
