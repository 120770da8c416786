/*
 * Retries fitting the camera to a route once the Google map has loaded, building the bounds
 * fitBounds collected and padding them by TripMap.tripPadding pixels.
 */
package com.tordeno.maps;

final class BoundsCameraCallback implements com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback {
	
	final TripMap owner;
	final com.google.android.gms.maps.model.LatLngBounds.Builder bounds;
	
	BoundsCameraCallback(TripMap owner, com.google.android.gms.maps.model.LatLngBounds.Builder bounds)
	{
		this.owner = owner;
		this.bounds = bounds;
	}

	@Override
	public void onMapLoaded() {
		
		owner.googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds.build(), TripMap.tripPadding));
	}
}
