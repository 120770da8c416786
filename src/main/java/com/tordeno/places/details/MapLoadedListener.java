/*
 * Map click listener with an empty handler, so taps on the place's map trigger no action.
 */
package com.tordeno.places.details;

final class MapLoadedListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener
{

	final PlacesDetailsController owner;

	MapLoadedListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	@Override
	public void onMapClick(com.google.android.gms.maps.model.LatLng point)
	{
	}
}
