package com.tordeno.directions;

import org.json.JSONObject;

/**
 * Receives a directions reply: the JSON, its travel mode and whether alternatives were asked for.
 */
public interface RouteListener {
	void onRouteResult(JSONObject json, String travelMode, boolean computingAlternativeRoutes);
}
