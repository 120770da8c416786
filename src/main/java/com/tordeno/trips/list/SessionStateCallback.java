package com.tordeno.trips.list;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStateCallback implements Session.StatusCallback {
    final TripListOLD activity;

    SessionStateCallback(TripListOLD tripList) {
        this.activity = tripList;
    }

    @Override
    public final void call(Session session, SessionState state, Exception error) {
        // Only the new state is passed to onSessionStateChange; session and error are dropped.
        this.activity.onSessionStateChange(state);
    }
}
