/*
 * Map click listener that first snapshots the trip's days for the map and then expands or
 * contracts the map.
 */
package com.tordeno.trips.list;

final class MapReadyCallback implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {
	final TripListV3 activity;
	
	
	MapReadyCallback(TripListV3 activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void onMapClick(com.google.android.gms.maps.model.LatLng point) {
		TripMapConfigurator.copyTripDays(activity);
		TripMapConfigurator.toggleMapSize(activity);
	}
}
