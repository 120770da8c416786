/*
 * Opens the place website on tap when it is longer than four characters, first starting the shared
 * fade animation on the tapped view; null or shorter values do nothing.
 */
package com.tordeno.places.details;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class WebsiteClickListener implements View.OnClickListener
{

	final PlacesDetailsController owner;

	WebsiteClickListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	@Override
	public void onClick(final View v)

	{
		if (owner.placeData.website != null && owner.placeData.website.length() > 4)
		{
			v.startAnimation(TordenoUtils.fadeAnimation);
			TordenoUtils.openWebPage(owner.activity, owner.placeData.website);
		}
	}
}
