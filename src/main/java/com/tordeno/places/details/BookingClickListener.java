/*
 * Opens the place's reviews URL in a web page when tapped, reading it from the controller's
 * placeData at click time and ignoring values of four characters or fewer.
 */
package com.tordeno.places.details;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class BookingClickListener implements View.OnClickListener
{

	final PlacesDetailsController owner;

	BookingClickListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	@Override
	public void onClick(final View v)

	{
		if (owner.placeData.reviewsUrl != null && owner.placeData.reviewsUrl.length() > 4)
		{
			TordenoUtils.openWebPage(owner.activity, owner.placeData.reviewsUrl);
		}
	}
}
