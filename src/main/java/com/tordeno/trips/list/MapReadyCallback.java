package com.tordeno.trips.list;

/**
 * Refreshes the map's copy of the trip days, then toggles the map size, like
 * MapToggleClickListener.
 */
final class MapReadyCallback implements com.google.android.gms.maps.k {
	final TripListV3 activity;
	
	
	MapReadyCallback(TripListV3 activity) {
		this.activity = activity;
	}
	
	
	@Override
	public final void a() {
		TripMapConfigurator.copyTripDays(activity);
		TripMapConfigurator.toggleMapSize(activity);
	}
}
