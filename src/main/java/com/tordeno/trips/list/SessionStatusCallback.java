/*
 * Loads user data only once the Facebook session reports it is open, logging that the access token
 * arrived. Calls for a session that is not open are ignored, and the state and error arguments are
 * never read.
 */
package com.tordeno.trips.list;

import com.facebook.Session;
import com.facebook.SessionState;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class SessionStatusCallback implements Session.StatusCallback {
    final TripListOLD activity;

    SessionStatusCallback(TripListOLD tripList) {
        this.activity = tripList;
    }

    @Override
    public final void call(Session session, SessionState state, Exception error) {
        if (session.isOpened()) {
            TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Access Token received");

            this.activity.loadUserData();
        }
    }
}
