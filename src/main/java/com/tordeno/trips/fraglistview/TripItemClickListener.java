/*
 * Handles a tap on a trip row by fading the row and loading that trip's details in the background.
 * Any earlier detail load is cancelled first, so only the latest tap's result reaches
 * TripSelectCallback, which opens the trip. Without a connection it shows the no-connection alert
 * instead.
 */
package com.tordeno.trips.fraglistview;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;
import android.widget.AdapterView;

import com.tordeno.Applic;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.trip.Trip;

final class TripItemClickListener implements AdapterView.OnItemClickListener {
	final TripListController controller;

	TripItemClickListener(final TripListController ctrl) {
		this.controller = ctrl;
	}

	@Override
	public final void onItemClick(final AdapterView<?> parent, final View v, final int position, final long id) {
		if (v != null) {
			v.startAnimation(TordenoUtils.fadeAnimation);
		}

		// Taps before the first page has set an adapter are ignored apart from the fade.
		if (this.controller.adapter != null) {
			// inicia a página do trip após carregar o conteúdo inicial dele
			final Trip trip = this.controller.adapter.getTrip(position);
			if (trip != null) {
				final TripListController ctrl = this.controller;
				final int tripId = trip.id;
				if (ConnectivityReceiver.isConnectedToInternet()) {
					TordenoUtils.cancelTask(ctrl.detailTask);

					final TripSelectCallback callback = new TripSelectCallback(ctrl);
					// The user id comes from the current getCityConfig() entry, the same source
					// the fragment uses for the signed-in user.
					final int userId = Applic.getInstance().getCityConfig().id;
					ctrl.detailTask = new TripLoadTask(ctrl.activity, callback, tripId, userId);
					ctrl.detailTask.execute();
				}
				else {
					ConnectivityReceiver.showNoConnectionAlert(ctrl.activity);
				}
			}
		}
	}
}
