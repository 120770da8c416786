/*
 * Route listener that ignores every result; drawRoute passes it when drawing a day's places.
 */
package com.tordeno.trips.list;

import com.tordeno.directions.RouteListener;

import org.json.JSONObject;

public final class NoOpRouteListener implements RouteListener {

	@Override
	public final void onRouteResult(JSONObject json, String text, boolean flag) {}
}
