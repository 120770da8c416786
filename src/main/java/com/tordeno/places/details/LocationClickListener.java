package com.tordeno.places.details;

import android.view.View;

import com.tordeno.core.util.ConnectivityReceiver;

final class LocationClickListener implements View.OnClickListener {

	final PlaceDetailsController panel;

	LocationClickListener(PlaceDetailsController controller) {
		panel = controller;
	}

	@Override
	public final void onClick(View v) {

		// The report request is made only while connected. Otherwise the no-connection alert is
		// shown.
		if (ConnectivityReceiver.isConnectedToInternet()) {
			PlaceDetailsController.reportResource(panel);
		}
		else {
			ConnectivityReceiver.showNoConnectionAlert(panel.detailsView);
		}
	}
}
