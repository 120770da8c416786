/*
 * Opens the full map for the chosen place when the map image is tapped, as the container does.
 */
package com.tordeno.places.add;

import android.view.View;

final class MapImageClickListener implements View.OnClickListener
{
	final AddPlaceStep2Fragment owner;

	MapImageClickListener(AddPlaceStep2Fragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		owner.openPlacesMap();
	}
}
