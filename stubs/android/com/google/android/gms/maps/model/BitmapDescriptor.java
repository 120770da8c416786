/*
 * Stand-in written for this project from the app's calls. It replaces BitmapDescriptor of Google
 * Play services: a marker image, which the stand-in map never draws.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

	BitmapDescriptor() {
	}
}
