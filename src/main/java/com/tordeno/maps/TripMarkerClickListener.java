package com.tordeno.maps;

import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Place;

final class TripMarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
	final TripMap owner;
	TripMarkerClickListener(TripMap owner)
	{
		this.owner = owner;
	}
	
	@Override
	public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {

		// Only markers from the latest showTrip are found, and only stops with an extraInfo (activity type)
		// open details.
		Place item = owner.stopsByMarker.get(marker);
		if (item != null && item.extraInfo != null) { //POI
			Applic.getInstance().selectedPlace = item;
        	TordenoUtils.openPlaceDetailsV3(owner.activity, item.placeType, false, null, null);
        }
	}
}
