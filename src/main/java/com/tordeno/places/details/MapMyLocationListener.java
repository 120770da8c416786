package com.tordeno.places.details;

final class MapMyLocationListener implements com.google.android.gms.maps.m
{

	final PlacesDetailsController owner;

	MapMyLocationListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	/**
	 * Always returns true, and owner is never read.
	 */
	@Override
	public boolean a()
	{

		return true;
	}
}
