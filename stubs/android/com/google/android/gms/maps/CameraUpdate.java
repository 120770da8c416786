/*
 * Stand-in written for this project from the app's calls. It replaces CameraUpdate of Google Play
 * services: a new target (or none), a new zoom (or NaN) and a zoom step, applied to a
 * CameraPosition.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdate {

	private final LatLng target;
	private final float zoom;
	private final float zoomBy;

	CameraUpdate(LatLng target, float zoom, float zoomBy) {
		this.target = target;
		this.zoom = zoom;
		this.zoomBy = zoomBy;
	}

	CameraPosition applyTo(CameraPosition camera) {
		float newZoom = Float.isNaN(zoom) ? camera.zoom + zoomBy : zoom;
		newZoom = Math.max(2f, Math.min(21f, newZoom));
		return CameraPosition.fromLatLngZoom(target != null ? target : camera.target, newZoom);
	}
}
