/*
 * Passes every Facebook session status change on to TripListV3.handleSessionStateChange with the
 * held activity and the new state, dropping the session and error.
 */
package com.tordeno.trips.list;

import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback implements Session.StatusCallback {
    final TripListV3 activity;

    FacebookSessionCallback(TripListV3 activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored.
     */
    FacebookSessionCallback(TripListV3 activity, byte marker) {
        this(activity);
    }

    @Override
    public final void call(Session session, SessionState state, Exception error) {
        TripListV3.handleSessionStateChange(this.activity, state);
    }
}
