package com.tordeno.places.details;

final class MapLoadedListener implements com.google.android.gms.maps.k
{

	final PlacesDetailsController owner;

	MapLoadedListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	/**
	 * The body is empty, and owner is never read.
	 */
	@Override
	public void a()
	{
	}
}
