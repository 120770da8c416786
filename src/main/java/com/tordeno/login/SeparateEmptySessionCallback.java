/*
 * Facebook session status callback for LoginSepareteNew that ignores every status change; it
 * stores the activity but never reads it.
 */
package com.tordeno.login;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;

final class SeparateEmptySessionCallback implements StatusCallback {

	final LoginSepareteNew loginActivity;
	
	SeparateEmptySessionCallback(LoginSepareteNew loginActivity){
		this.loginActivity = loginActivity;
	}
	
	@Override
	public final void call(Session session, SessionState state,
			Exception exception) {
		//Do Nothing
	}
}
