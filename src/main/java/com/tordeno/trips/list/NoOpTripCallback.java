/*
 * Route listener with an empty result handler. Any JSON, text and flag passed to it are discarded.
 */
package com.tordeno.trips.list;

import com.tordeno.directions.RouteListener;

import org.json.JSONObject;

public final class NoOpTripCallback implements RouteListener {
    final TripDayController helper;

    public NoOpTripCallback(TripDayController controller) {
        this.helper = controller;
    }

    @Override
    public final void onRouteResult(JSONObject json, String text, boolean flag) {
    }
}
