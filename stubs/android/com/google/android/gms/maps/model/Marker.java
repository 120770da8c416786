/*
 * Stand-in written for this project from the app's calls. It replaces Marker of Google Play
 * services: a marker on the in-memory map, made from its options (the app calls no getter on it).
 */
package com.google.android.gms.maps.model;

public final class Marker {

	final MarkerOptions options;

	public Marker(MarkerOptions options) {
		this.options = options;
	}
}
