package com.tordeno.directions;

import org.json.JSONObject;

/**
 * Receives the result of a DirectionsTask: the parsed JSON (null when the download failed), the
 * travel mode asked for, and whether the request was made with waypoints.
 */
public interface RouteListener {

	void onRouteResult(JSONObject json, String travelMode, boolean computingAlternativeRoutes);
}
