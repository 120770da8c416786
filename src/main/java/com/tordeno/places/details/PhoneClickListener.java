/*
 * Dials the phone number stored in the controller's placeData on tap, with no check here; the
 * value is passed to TordenoUtils.dialPhone as stored.
 */
package com.tordeno.places.details;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class PhoneClickListener implements View.OnClickListener
{

	final PlacesDetailsController owner;

	PhoneClickListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	@Override
	public void onClick(final View v)

	{
		TordenoUtils.dialPhone(owner.activity, owner.placeData.phone);
	}
}
