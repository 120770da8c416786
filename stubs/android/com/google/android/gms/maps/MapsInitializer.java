/*
 * Stand-in written for this project from the app's calls. It replaces MapsInitializer of Google
 * Play services: the stand-in maps need no setting up.
 */
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {

	public static void initialize(Context context) {
	}
}
