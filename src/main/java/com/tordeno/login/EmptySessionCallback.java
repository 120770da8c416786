/*
 * Facebook session status callback that ignores every status change; it stores a LoginHome
 * reference but never reads it.
 */
package com.tordeno.login;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;

final class EmptySessionCallback implements StatusCallback {

	final LoginHome home;
	
	EmptySessionCallback(LoginHome home) {
		this.home = home;
	}
	
	@Override
	public final void call(Session session, SessionState state,
			Exception exception) {
		//Do Nothing
	}

}
