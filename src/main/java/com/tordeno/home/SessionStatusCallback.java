/*
 * Facebook session callback that the activity registers in onStart. call ignores every session
 * change; the class only keeps the activity reference.
 */
package com.tordeno.home;

import com.facebook.Session;
import com.facebook.SessionState;

final class SessionStatusCallback implements Session.StatusCallback {
	
	final HomeTabs_OLD activity;
	
	SessionStatusCallback(HomeTabs_OLD activity) {
		this.activity=activity;
	}
	
	@Override
	public void call(Session session,
			SessionState state, Exception exception) {
	}
}
