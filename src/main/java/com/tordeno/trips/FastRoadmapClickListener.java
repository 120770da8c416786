/*
 * Starts a quick one-day trip for the current city when the fast-roadmap button is clicked. It
 * gathers a title, dates, city ids and optional coordinates, then cancels any earlier trip task
 * held by the TripRoutesLoader presenter. If the cache flag is on, it starts a TripLoadTask whose
 * result goes to TripObjectCallback. Otherwise it starts a CreateTripTask whose XML result goes to
 * TripXmlCallback. Both callbacks open TripListOLD with the built trip.
 */
package com.tordeno.trips;

import android.location.Location;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.tasks.CreateTripTask;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.City;

final class FastRoadmapClickListener implements View.OnClickListener {
	final TripRoutesLoader presenter;

	FastRoadmapClickListener(TripRoutesLoader presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View v) {

		try {
			if (ConnectivityReceiver.isConnectedToInternet()) {
				String title = TordenoUtils.getUserTimestampLabel();
				String travelDate = TordenoUtils.getCurrentUtcTimestamp(false);
				int travelDays = 1;
				int cityId;

				// The trip's city comes from Applic.getActualCityId(), while the start id comes
				// from the city config; the two sources are read separately and may differ.
				cityId = Applic.getActualCityId();

				int startId = Applic.getInstance().getCityConfig().id;

				String startDate = TordenoUtils.getCurrentUtcTimestamp(true);
				int localDays = 3;

				// Destination coordinates stay null unless a current city exists and the check
				// against its validRadius and centre passes; only then are they copied from the
				// last known location.
				Double lat = null;
				Double lng = null;
				City currentCity = Applic.getInstance().getCurrentCity();
				if (currentCity != null) {
					if (TordenoUtils.isWithinRadius(currentCity.validRadius, currentCity.latitude, currentCity.longitude)) {
						lat = Applic.getInstance().lastLocation.getLatitude();
						lng = Applic.getInstance().lastLocation.getLongitude();
					}
				}

				presenter.fragment.getActivity();
				// Any earlier route creation or trip load is cancelled before a new one starts.
				TordenoUtils.cancelTask(presenter.routesTask);
				TordenoUtils.cancelTask(presenter.tripTask);

				// Start coordinates do not depend on the radius check: they are filled whenever a
				// last location exists, so a user far from the city still sends a start point.
				Double startLat = null;
				Double startLng = null;

				Location startLocation = Applic.getInstance().lastLocation;
				if (startLocation != null) {
					startLat = startLocation.getLatitude();
					startLng = startLocation.getLongitude();
				}

				// When the first check passes but this second one fails, no task starts and no alert
				// shows.
				if (ConnectivityReceiver.isConnectedToInternet()) {
					// The XML callback is built on both branches but is handed to a task only when
					// the cache flag is off.
					TripXmlCallback callback = new TripXmlCallback(presenter, (byte) 0);
					// The cache flag picks both the task type and the result form: TripLoadTask
					// returns a trip object and also takes the day counts, while CreateTripTask
					// returns XML text.
					if (Applic.getInstance().useCache) {
						TripObjectCallback objectCallback = new TripObjectCallback(presenter, (byte) 0);
						presenter.tripTask = new TripLoadTask(presenter.fragment.getActivity(), objectCallback, true, title, travelDate,
								travelDays, cityId, startId, startDate, localDays, null, null, null, lat, lng, startLat, startLng, true);
						presenter.tripTask.execute();
					} else {
						presenter.routesTask = new CreateTripTask(presenter.fragment.getActivity(), callback, title, travelDate, cityId,
								startId, startDate, lat, lng, startLat, startLng);
						presenter.routesTask.execute();
					}
					// The flag is set as soon as a task is started, before any result arrives and
					// whether or not the task later succeeds.
					Applic.tripCreated = true;
				}
			} else {
				ConnectivityReceiver.showNoConnectionAlert(presenter.fragment.getActivity());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
