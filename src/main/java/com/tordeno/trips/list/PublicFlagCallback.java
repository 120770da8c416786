/*
 * Handles the reply to marking a trip public. A successful reply marks the controller as reloaded
 * and starts the Facebook share. Any other reply, including null, shows a long error toast.
 * Exceptions are printed, not thrown.
 */
package com.tordeno.trips.list;

import android.widget.Toast;

import com.tordeno.StringResourceIds;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class PublicFlagCallback implements Callback {
    final TripDayController helper;

    protected PublicFlagCallback(TripDayController controller) {
        this.helper = controller;
    }

    @Override
    public final void onResult(Object result) {
        String response = (String) result;
        try {
            TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "-TordenoTripPublicFlag-" + response);
            // The test is case-insensitive and matches anywhere in the string, so "ok" passes and
            // so does any longer reply containing those letters, such as "NOT OK".
            if ((response != null) && (response.toUpperCase().contains("OK"))) {
                this.helper.reloaded = true;
                this.helper.activity.shareToFacebook();
            } else {
                // A duration of 1 is Toast.LENGTH_LONG.
                Toast.makeText(this.helper.activity, this.helper.activity.getString(StringResourceIds.public_share_trip_error), 1).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
