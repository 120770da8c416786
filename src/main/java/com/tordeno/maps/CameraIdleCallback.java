/*
 * Runs on the camera change after showTrip's animation: it fits the whole route when routePoints
 * holds two or more points, otherwise centers on the start at zoom 11, then unregisters itself.
 */
package com.tordeno.maps;

import com.google.android.gms.maps.model.LatLng;

final class CameraIdleCallback implements com.google.android.gms.maps.GoogleMap.OnCameraChangeListener {
	final TripMap owner;
	final LatLng target;
	
	CameraIdleCallback(TripMap owner, LatLng target)
	{
		this.owner = owner;
		this.target = target;
	}
	
	@Override
	public void onCameraChange(com.google.android.gms.maps.model.CameraPosition position) {
		 
		if (owner.routePoints.size() > 1) //Tries to fit the entire route
			owner.fitBounds(owner.routePoints);
		else
			owner.centerOn(target, (int)TripMap.routeZoom-3);
			
		//Unsets this listener
		owner.googleMap.setOnCameraChangeListener(null);
	}
}
