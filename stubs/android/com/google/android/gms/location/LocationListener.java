/*
 * Stand-in written for this project from the app's calls. It replaces LocationListener of Google
 * Play services.
 */
package com.google.android.gms.location;

import android.location.Location;

public interface LocationListener {

	void onLocationChanged(Location location);
}
