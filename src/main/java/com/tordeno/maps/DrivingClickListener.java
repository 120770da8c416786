/*
 * Handles the driving mode button. It highlights the button and, when a last known location
 * exists, prepares the route on the shared RouteController and requests a driving route.
 */
package com.tordeno.maps;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;

final class DrivingClickListener implements View.OnClickListener {
	final RouteController owner;

	DrivingClickListener(RouteController routeController) {
		super();
		this.owner = routeController;
	}

	@Override
	public final void onClick(View v) {
		String travelMode = "driving";
		owner.updateModeButtons(travelMode);
		
		// Without a last location only a toast appears, so the highlight changes but no route is
		// requested.
		if (Applic.getInstance().lastLocation == null) {
			TordenoUtils.showLocationNotFoundToast(owner.map);
		} else {
			
			owner.prepareRoute();
			
			if (owner.destination != null) owner.drawRoute(owner.currentLocation, owner.destination, travelMode);
		}
		
	}
}
