package com.tordeno.home;

import android.view.View;

import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.AppUtils;

// //////////////////////////////////////////////////////////////////////////////////////
// Custom click listeners
// //////////////////////////////////////////////////////////////////////////////////////
final class MoreButtonClickListener implements View.OnClickListener {

	// Controller
	final HomeSection controller;

	// ////////////////////////////////////////
	// Constructor
	// ////////////////////////////////////////

	MoreButtonClickListener(HomeSection controller) {
		this.controller = controller;
	}

	// ////////////////////////////////////////
	// Listener override
	// ////////////////////////////////////////

	@Override
	public final void onClick(View v) {
		try {
			boolean hasLoc = AppUtils.hasValidLocation();

			// Lists sort by distance when a valid location exists, otherwise by reviews; tours
			// always sort by reviews.
			String sort = "reviews";

			if (hasLoc)
				sort = "distance";

			// Each section type opens its full list and records an analytics event; type 3 opens a
			// dialog instead.
			if (controller.homeView.sectionType == 2) {
				AppUtils.openPlacesList(controller.activity, 2, false, -1, sort);
				Analytics.trackEvent(controller.activity, "SampleCo", "Home", "Attractions");
			}
			else if (controller.homeView.sectionType == 3) {
				AppUtils.showDialogWithTitle(controller.activity, null, null);
				Analytics.trackEvent(controller.activity, "SampleCo", "Home", "Accommodations");
			}
			else if (controller.homeView.sectionType == 5) {
				AppUtils.openPlacesList(controller.activity, 5, false, -1, "reviews");
				Analytics.trackEvent(controller.activity, "SampleCo", "Home", "Tours");
			}
			else if (controller.homeView.sectionType == 8) {
				AppUtils.openTripList(controller.homeView.getActivity(), false, null);
				Analytics.trackEvent(controller.activity, "SampleCo", "Home", "Itineraries");
			}
			else if (controller.homeView.sectionType == 1) {
				AppUtils.openPlacesList(controller.activity, 1, false, -1, sort);
				Analytics.trackEvent(controller.activity, "SampleCo", "Home", "Restaurants");
			}

		}
		catch (Exception e) {
			// Errors here are only printed, so a failed tap does nothing visible.
			e.printStackTrace();
		}
	}
}
