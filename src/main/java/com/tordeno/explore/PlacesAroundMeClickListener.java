package com.tordeno.explore;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.home.HomeLoader;

/**
 * Starts the nearby-places search from its button. If Applic reports that not all lists are
 * loaded, it first calls HomeLoader.checkLogin with a RetryLoadCallback, which starts the search
 * when called back; otherwise it searches at once.
 */
final class PlacesAroundMeClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	PlacesAroundMeClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		if(!Applic.getInstance().hasAllLists()) {					
			RetryLoadCallback retryCallback = new RetryLoadCallback(controller);
			HomeLoader.checkLogin(this.controller.fragment.getActivity(), retryCallback);
		} else {
			controller.startPlacesSearch();
		}
	}
}
