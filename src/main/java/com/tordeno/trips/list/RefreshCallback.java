/*
 * Ignores the result it receives and reloads the plan through the controller's loadPlan every time
 * it is called.
 */
package com.tordeno.trips.list;

import com.tordeno.core.util.Callback;

public final class RefreshCallback implements Callback {
    final TripDayController helper;

    public RefreshCallback(TripDayController controller) {
        this.helper = controller;
    }

    @Override
    public final void onResult(Object result) {
        this.helper.loadPlan();
    }
}
