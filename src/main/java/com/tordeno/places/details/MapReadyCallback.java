/*
 * Listens for taps anywhere on the Google map and opens the map through the details controller.
 */
package com.tordeno.places.details;

final class MapReadyCallback implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {

	final MapLoadTask task;

	MapReadyCallback(MapLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onMapClick(com.google.android.gms.maps.model.LatLng point) {

		task.details.detailImages.openMap();
	}
}
