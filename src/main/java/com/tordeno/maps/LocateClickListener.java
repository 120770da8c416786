/*
 * Handles the get-me-there button: it runs RouteController.prepareRoute when a last known location
 * exists and otherwise shows a location-not-found toast, without drawing any route.
 */
package com.tordeno.maps;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;

final class LocateClickListener implements View.OnClickListener {
	final RouteController owner;

	LocateClickListener(RouteController routeController) {
		super();
		this.owner = routeController;
	}

	@Override
	public final void onClick(View v) {
		if (Applic.getInstance().lastLocation == null) {
			TordenoUtils.showLocationNotFoundToast(owner.map);
		} else {
			owner.prepareRoute();
		}		
	}
}
