/*
 * Session status callback for the login button: whenever it fires with an open session, it logs
 * that and asks the activity's LoginManager to start Facebook login; other states do nothing.
 */
package com.tordeno.trips.list;

import com.facebook.Session;
import com.facebook.SessionState;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class TripListSessionCallback implements Session.StatusCallback {
	final TripListV3 activity;

	TripListSessionCallback(TripListV3 a) {
		activity = a;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
		if (session.isOpened()) {
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Access Token received");
			activity.loginHelper.startFacebookLogin();
		}
	}
}
