/*
 * Logs the message of a Facebook login button error at info level. The error is not handled any
 * further, and the held activity is not used.
 */
package com.tordeno.trips.list;

import com.facebook.FacebookException;
import com.facebook.widget.LoginButton;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class LoginErrorListener implements LoginButton.OnErrorListener {
    final TripListOLD activity;

    LoginErrorListener(TripListOLD tripList) {
        this.activity = tripList;
    }

    @Override
    public final void onError(FacebookException error) {
        TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Error " + error.getMessage());
    }
}
