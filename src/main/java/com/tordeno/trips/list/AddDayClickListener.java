/*
 * Click handler that calls TripMapConfigurator.toggleMapSize on the controller's activity; the
 * clicked view itself is ignored.
 */
package com.tordeno.trips.list;

import android.view.View;

final class AddDayClickListener implements View.OnClickListener {

	final TripListController controller;

	AddDayClickListener(TripListController controller) {
		this.controller = controller;
	}

	@Override
    public final void onClick(View view) {
		TripMapConfigurator.toggleMapSize(this.controller.activity);
	}
}
