/*
 * Handles the transit button: it highlights the button, prepares the route and requests transit
 * directions. Unlike walking and driving, it skips the last-location check, so prepareRoute may
 * fall back to the city centre.
 */
package com.tordeno.maps;

import android.view.View;

final class TransitClickListener implements View.OnClickListener {
	final RouteController owner;

	TransitClickListener(RouteController routeController) {
		super();
		this.owner = routeController;
	}

	@Override
	public final void onClick(View v) {
		String travelMode = "transit";
		owner.updateModeButtons(travelMode);
		
		owner.prepareRoute();
		
		if (owner.destination != null) owner.drawRoute(owner.currentLocation, owner.destination, travelMode);
		
	}
}
