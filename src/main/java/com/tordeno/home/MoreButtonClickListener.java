/*
 * Opens the full list behind a home section's more button and records one analytics event naming
 * that section. The sort order depends on whether a valid location is known. A section type
 * outside the five handled opens nothing and records nothing.
 */
package com.tordeno.home;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;

import com.tordeno.core.util.Analytics;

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
			boolean hasLoc = TordenoUtils.hasValidLocation();

			// Example: with a valid location, attractions and restaurants open sorted by
			// "distance", without one by "reviews"; tours use "reviews" either way.
			String sort = "reviews";

			if (hasLoc)
				sort = "distance";

			// Each section type opens its full list and records an analytics event; type 3 opens the
			// accommodation booking list with no dates.
			if (controller.homeView.sectionType == 2) {
				TordenoUtils.openPlacesList(controller.activity, 2, false, -1, sort);
				Analytics.trackEvent(controller.activity, "SampleCo", "Home", "Attractions");
			}
			else if (controller.homeView.sectionType == 3) {
				TordenoUtils.openBookingPlacesList(controller.activity, null, null);
				Analytics.trackEvent(controller.activity, "SampleCo", "Home", "Accommodations");
			}
			else if (controller.homeView.sectionType == 5) {
				TordenoUtils.openPlacesList(controller.activity, 5, false, -1, "reviews");
				Analytics.trackEvent(controller.activity, "SampleCo", "Home", "Tours");
			}
			else if (controller.homeView.sectionType == 8) {
				// Type 8 takes the activity from the fragment at tap time instead of the one
				// HomeSection stored at construction.
				TordenoUtils.openTripList(controller.homeView.getActivity(), false, null);
				Analytics.trackEvent(controller.activity, "SampleCo", "Home", "Itineraries");
			}
			else if (controller.homeView.sectionType == 1) {
				TordenoUtils.openPlacesList(controller.activity, 1, false, -1, sort);
				Analytics.trackEvent(controller.activity, "SampleCo", "Home", "Restaurants");
			}

		}
		catch (Exception e) {
			// Failures here are only printed, not passed to TordenoUtils.logException as the other
			// listeners do.
			e.printStackTrace();
		}
	}
}
