package com.tordeno.maps;

import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Place;

final class IndexMarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnInfoWindowClickListener {
	
	final TripMap owner;
	final int markerIndex;
	
	IndexMarkerClickListener(TripMap owner, int markerIndex)
	{
		this.owner = owner;
		this.markerIndex = markerIndex;
	}
	
	@Override
	public void onInfoWindowClick(com.google.android.gms.maps.model.Marker marker) {
		// marker must be a key of markerIndexes; a missing key unboxes null and throws
		// NullPointerException.
		int index = owner.markerIndexes.get(marker);
		// The stored index is the place id, looked up in the places the markers were built from.
		Place item = TordenoUtils.findPlaceById(Applic.getInstance().mapPlaces, index);
		
		if(item != null)
       	{	
			Applic.getInstance().selectedPlace = item;
			TordenoUtils.openPlaceDetailsV3(owner.activity, item.placeType, false, null, null);
        }
	}
	
}
