package com.tordeno.places.details;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.resources.City;

/**
 * Opens an external map app at the shown place by sending a view intent with a geo URI. The URI
 * carries a labelled query and zoom level 16.
 */
final class MapIntentClickListener implements View.OnClickListener {

	final PlaceDetailsController panel;

	MapIntentClickListener(PlaceDetailsController controller) {
		panel = controller;
	}

	@Override
	public final void onClick(View v) {

		// A coordinate of exactly 0 counts as unset. The tap then does nothing, just as it does
		// when there is no place.
		if (panel.detailsView.place != null && panel.detailsView.place.latitude != 0 && panel.detailsView.place.longitude != 0) {

			PlaceData place = panel.detailsView.place;
			City city = Applic.getInstance().getCurrentCity();
			// With no current city, or a city without a name, the city part of the label is empty.
			String cityName = city != null && city.name != null ? city.name : "";
			String geoString = "geo:" + place.latitude + "," + place.longitude;
			// The query is encoded as lat,lng(name,address,city), so spaces and commas in the
			// label survive inside the URI.
			Uri geo = Uri.parse(geoString + "?q=" + Uri.encode(place.latitude + "," + place.longitude + "(" + place.name + "," + place.address + "," + cityName + ")")
					+ "&z=16");
			Intent geoIntent = new Intent(Intent.ACTION_VIEW, geo);
			panel.detailsView.startActivity(geoIntent);
		}
	}
}
