/*
 * Stand-in written for this project from the app's calls. It replaces CameraUpdateFactory of
 * Google Play services. A bounds update centres on the bounds and picks the zoom at which their
 * larger side spans the world's 360 degrees halved once per level; the padding is not used, as
 * the stand-in map has no size.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {

	public static CameraUpdate zoomOut() {
		return new CameraUpdate(null, Float.NaN, -1f);
	}

	public static CameraUpdate newLatLng(LatLng latLng) {
		return new CameraUpdate(latLng, Float.NaN, 0f);
	}

	public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
		return new CameraUpdate(latLng, zoom, 0f);
	}

	public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
		LatLng sw = bounds.southwest;
		LatLng ne = bounds.northeast;
		LatLng center = new LatLng((sw.latitude + ne.latitude) / 2, (sw.longitude + ne.longitude) / 2);
		double span = Math.max(ne.latitude - sw.latitude, ne.longitude - sw.longitude);
		float zoom = (float) Math.floor(Math.log(360 / span) / Math.log(2));
		return new CameraUpdate(center, zoom, 0f);
	}
}
