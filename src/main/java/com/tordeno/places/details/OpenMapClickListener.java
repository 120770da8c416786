package com.tordeno.places.details;

import android.content.Intent;
import android.view.View;

import com.tordeno.maps.PlacesMap;

final class OpenMapClickListener implements View.OnClickListener
{

	final PlacesDetailsController owner;

	OpenMapClickListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	@Override
	public void onClick(final View v)

	{
		// Extra keys are plain strings and must match the ones PlacesMap reads. The place type
		// and the flag (no hotel selection) are passed.
		Intent reservationDetailPassengerIntent = new Intent(owner.activity, PlacesMap.class);

		reservationDetailPassengerIntent.putExtra("TYPE_EXTRA", owner.activity.placeType);
		reservationDetailPassengerIntent.putExtra("map_place_location_extra", true);
		reservationDetailPassengerIntent.putExtra("TYPE_EXTRA_SELECT_HOTEL", false);

		owner.activity.startActivity(reservationDetailPassengerIntent);
	}
}
