/*
 * Opens the full map for the chosen place when the container above the map is tapped.
 */
package com.tordeno.places.add;

import android.view.View;

final class MapContainerClickListener implements View.OnClickListener
{
	final AddPlaceStep2Fragment owner;

	MapContainerClickListener(AddPlaceStep2Fragment fragment)
	{
		owner = fragment;
	}
	
	@Override
	public final void onClick(View v)
	{
		owner.openPlacesMap();
	}
}
