/*
 * Receives Facebook session status changes for the details screen, but call has an empty body, so
 * a status change has no effect here.
 */
package com.tordeno.places.details;

import com.facebook.Session;
import com.facebook.SessionState;

final class FacebookSessionCallback implements Session.StatusCallback {

	final PlacesDetailsOLD details;

	FacebookSessionCallback(PlacesDetailsOLD details) {
		this.details = details;
	}

	@Override
	public final void call(Session session, SessionState state, Exception exception) {
	}
}
