/*
 * Stand-in written for this project from the app's calls. It replaces Polyline of Google Play
 * services: a line on the in-memory map, made from its options.
 */
package com.google.android.gms.maps.model;

public final class Polyline {

	final PolylineOptions options;

	public Polyline(PolylineOptions options) {
		this.options = options;
	}
}
