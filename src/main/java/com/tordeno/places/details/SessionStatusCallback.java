/*
 * Facebook session status callback for the activity's UiLifecycleHelper. Its call method has an
 * empty body, so every session change is ignored.
 */
package com.tordeno.places.details;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {

	final PlacesDetailsV3 activity;

	SessionStatusCallback(PlacesDetailsV3 activity) {
		this.activity = activity;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
	}
}
