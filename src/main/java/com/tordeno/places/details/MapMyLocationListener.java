/*
 * Marker click listener returning true, which tells Google Maps the click is handled, so the
 * default camera move and info window do not happen.
 */
package com.tordeno.places.details;

final class MapMyLocationListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener
{

	final PlacesDetailsController owner;

	MapMyLocationListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	@Override
	public boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker)
	{

		return true;
	}
}
