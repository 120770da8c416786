/*
 * Login-check callback created by the controller's constructor; any result, whatever its value,
 * starts trip loading.
 */
package com.tordeno.trips.list;

import com.tordeno.core.util.Callback;

public final class InitLoadCallback implements Callback {

	final TripListController controller;

	public InitLoadCallback(TripListController controller) {
		this.controller = controller;
	}

	@Override
    public final void onResult(Object obj) {
		controller.startLoading();
	}
}
