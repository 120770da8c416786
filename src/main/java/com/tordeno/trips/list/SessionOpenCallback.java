/*
 * Facebook session callback that reloads user data on every status change, ignoring the session,
 * state and error. The constructor with the byte argument ignores that byte and only delegates to
 * the private one.
 */
package com.tordeno.trips.list;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionOpenCallback implements Session.StatusCallback {
    final TripListOLD activity;

    private SessionOpenCallback(TripListOLD tripList) {
        this.activity = tripList;
    }

    SessionOpenCallback(TripListOLD tripList, byte ignored) {
        this(tripList);
    }

    @Override
    public final void call(Session session, SessionState state, Exception error) {
        this.activity.loadUserData();
    }
}
