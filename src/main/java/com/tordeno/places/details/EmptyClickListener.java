/*
 * A click listener whose handler does nothing; registering it still makes the view clickable, so
 * the view takes taps itself.
 */
package com.tordeno.places.details;

import android.view.View;

final class EmptyClickListener implements View.OnClickListener
{

	final PlacesDetailsController owner;

	EmptyClickListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	@Override
	public void onClick(final View v)

	{
	}
}
