/*
 * Stand-in written for this project from the app's calls. It replaces LocationClient of Google
 * Play services: connecting always succeeds, and each requested listener gets the platform's
 * newest last known location (any provider of android.location.LocationManager), if there is one.
 * Callbacks arrive on the main looper.
 */
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.GooglePlayServicesClient;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {

	private final Context context;
	private final GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks;
	private final List<LocationListener> listeners = new ArrayList<LocationListener>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private boolean connected;

	public LocationClient(Context context, GooglePlayServicesClient.ConnectionCallbacks connectionCallbacks,
			GooglePlayServicesClient.OnConnectionFailedListener connectionFailedListener) {
		this.context = context;
		this.connectionCallbacks = connectionCallbacks;
	}

	public void connect() {
		connected = true;
		handler.post(() -> {
			if (connected)
				connectionCallbacks.onConnected(null);
		});
	}

	public void disconnect() {
		connected = false;
		listeners.clear();
	}

	public boolean isConnected() {
		return connected;
	}

	public void requestLocationUpdates(LocationRequest request, final LocationListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
		final Location location = lastKnownLocation();
		if (location != null) {
			handler.post(() -> {
				if (listeners.contains(listener))
					listener.onLocationChanged(location);
			});
		}
	}

	public void removeLocationUpdates(LocationListener listener) {
		listeners.remove(listener);
	}

	private Location lastKnownLocation() {
		LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		Location newest = null;
		if (manager == null)
			return null;
		for (String provider : manager.getAllProviders()) {
			try {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null && (newest == null || location.getTime() > newest.getTime()))
					newest = location;
			} catch (SecurityException e) {
				// Without the location permission this provider has nothing to hand on.
			}
		}
		return newest;
	}
}
