/*
 * Click listener with an empty handler, set on the map helper's MapView so taps on it do nothing.
 */
package com.tordeno.places.details;

import android.view.View;

final class MapViewClickListener implements View.OnClickListener
{

	final PlacesDetailsController owner;

	MapViewClickListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	@Override
	public void onClick(final View v)

	{
	}
}
