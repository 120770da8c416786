/*
 * Opens the map through the details controller when any marker is tapped. Returning true marks the
 * tap as handled.
 */
package com.tordeno.places.details;

final class MapMarkerClickListener implements com.google.android.gms.maps.GoogleMap.OnMarkerClickListener {

	final MapLoadTask task;

	MapMarkerClickListener(MapLoadTask task) {
		this.task = task;
	}

	@Override
	public final boolean onMarkerClick(com.google.android.gms.maps.model.Marker marker) {

		task.details.detailImages.openMap();
		return true;
	}
}
