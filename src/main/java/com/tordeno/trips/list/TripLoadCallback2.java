/*
 * Parses a trip from the XML reply and makes it the application's current trip. It sets its
 * intensity to 2, marks the screen as showing a user trip and rebuilds the options menu. It then
 * binds listeners, shows the tutorial and loads the plan, in that order. A null reply or a failed
 * parse leaves everything unchanged; exceptions are logged.
 */
package com.tordeno.trips.list;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.trip.Trip;

import java.io.ByteArrayInputStream;

final class TripLoadCallback2 implements Callback {
    final TripDayController helper;

    private TripLoadCallback2(TripDayController controller) {
        this.helper = controller;
    }

    TripLoadCallback2(TripDayController controller, byte ignored) {
        this(controller);
    }

    @Override
    public final void onResult(Object result) {
        String response = (String) result;
        if (response != null)
            try {
                // getBytes uses the platform's default charset to turn the reply back into bytes
                // for the parser.
                Trip trip = TordenoUtils.parseXmlStream(new ByteArrayInputStream(response.getBytes()));
                if (trip != null) {
                    Applic.getInstance().currentTrip = trip;
                    trip.intensity = 2;
                    this.helper.activity.noUserTrip = false;
                    // The menu is cleared first so that onCreateOptionsMenu rebuilds it from
                    // scratch, now that noUserTrip is false.
                    this.helper.activity.optionsMenu.clear();
                    this.helper.activity.onCreateOptionsMenu(this.helper.activity.optionsMenu);

                    this.helper.bindListeners();
                    this.helper.showTutorial();
                    this.helper.loadPlan();
                }
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
    }
}
