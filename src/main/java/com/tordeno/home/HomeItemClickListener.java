/*
 * Handles taps on a home section's list, choosing what to open from the section type of
 * HomeSection's fragment. A tapped trip starts an asynchronous load of the full trip, which
 * TripOpenCallback opens when it returns; a tapped place is read from whichever adapter
 * HomeSection built and opens the place details screen at once. Every failure is logged rather
 * than thrown back to the list.
 */
package com.tordeno.home;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tordeno.Applic;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Place;
import com.tordeno.trip.Trip;

final class HomeItemClickListener implements AdapterView.OnItemClickListener {

	// Controller
	final HomeSection controller;

	// ///////////////////////////////////////
	// Constructor
	// ///////////////////////////////////////
	HomeItemClickListener(HomeSection controller) {
		this.controller = controller;
	}

	// ///////////////////////////////////////
	// Listener override
	// ///////////////////////////////////////
	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		try {
			// Open place details

			Place place = null;

			// The fade plays before any branch, so taps that end up opening nothing still animate.
			view.startAnimation(TordenoUtils.fadeAnimation);

			if (controller.homeView.sectionType == 8) {

				if (controller.bestTripAdapter != null) {
					Trip trip = controller.bestTripAdapter.getTrip(position);

					if (trip != null) {
						// load the full trip, then open it
						int tripId = trip.id;
						if (ConnectivityReceiver.isConnectedToInternet()) {
							// Any earlier trip load is cancelled first, so a slower earlier
							// request does not open its trip after a newer tap.
							TordenoUtils.cancelTask(controller.tripTask);
							TripOpenCallback callback = new TripOpenCallback(controller);
							int cityId = Applic.getInstance().getCityConfig().id;
							controller.tripTask = new TripLoadTask(controller.activity, callback, tripId, cityId);
							controller.tripTask.execute();
						}
						else {
							ConnectivityReceiver.showNoConnectionAlert(controller.activity);
						}
					}
				}
			}
			else if (controller.homeView.sectionType == 2) {

				if (controller.attractionsAdapter != null)
					place = controller.attractionsAdapter.getPlace(position);

			}
			else if (controller.homeView.sectionType == 3 || controller.homeView.sectionType == 5
					|| controller.homeView.sectionType == 1) {

				// For type 1, showPlaces builds only attractionsAdapter, so placesAdapter stays
				// null there and the fallback supplies the place.
				if (controller.placesAdapter != null)
					place = controller.placesAdapter.getPlace(position);
				else if (controller.attractionsAdapter != null)
					place = controller.attractionsAdapter.getPlace(position);

			}

			// place stays null for type 8 and for any other section type, so no details screen
			// opens from here.
			if (place != null) {
				// The place is not passed to openPlaceDetailsV3 but stored on the Applic
				// singleton, so it has to be assigned before that call.
				Applic.getInstance().selectedPlace = place;
				TordenoUtils.openPlaceDetailsV3(controller.activity, controller.homeView.sectionType, false, null, null);
			}

		}
		catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
	}
}
