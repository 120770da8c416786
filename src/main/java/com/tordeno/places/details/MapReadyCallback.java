package com.tordeno.places.details;

final class MapReadyCallback implements com.google.android.gms.maps.k {

	final MapLoadTask task;

	MapReadyCallback(MapLoadTask task) {
		this.task = task;
	}

	@Override
	public final void a() {

		// Reads the controller at call time, so it must already exist.
		task.details.detailsController.openMap();
	}
}
