/*
 * Handles the server's reply to saving the trip name. On the exact reply "OK" it sets mapLoading
 * and marks the trip row synchronized in the trip table. When online it then continues into
 * saveTrip; when offline it shows the save message. Any other reply, null included, shows the save
 * message right away.
 */
package com.tordeno.trips.list;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.TripTable;

public final class SaveTripNameCallback implements Callback {
    final TripDayController helper;

    public SaveTripNameCallback(TripDayController controller) {
        this.helper = controller;
    }

    @Override
    public final void onResult(Object result) {
        String response = (String) result;
        TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Save Trip Name in server = " + response);
        if ((response != null) && response.equals("OK")) {
            this.helper.mapLoading = true;
            try {
                // The table is opened and closed around the status update. A failure is printed
                // and the flow still goes on to the connectivity check.
                TripTable.getInstance().open();
                TripTable.getInstance().setSyncStatus(this.helper.plan.id.intValue(), 0);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    TripTable.getInstance().close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // When online, the flow continues through saveTrip instead of showing the message
            // here.
            if (ConnectivityReceiver.isConnectedToInternet()) {
                TripDayController.saveTrip(this.helper);
            } else {
                this.helper.showSaveMessage();
            }
        } else {
            this.helper.showSaveMessage();
        }
    }
}
