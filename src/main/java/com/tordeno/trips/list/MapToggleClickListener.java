/*
 * Button click listener with the same effect as a map click: it snapshots the days, then expands
 * or contracts the map.
 */
package com.tordeno.trips.list;

import android.view.View;

final class MapToggleClickListener implements View.OnClickListener {
	final TripListV3 activity;
	
	
	MapToggleClickListener(TripListV3 activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onClick(View v) {
		TripMapConfigurator.copyTripDays(activity);
		TripMapConfigurator.toggleMapSize(activity);
	}
}
