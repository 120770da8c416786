/*
 * Facebook session status callback for LoginSepareteNew that starts Facebook login through the
 * activity's loginManager once the session reports open.
 */
package com.tordeno.login;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class SeparateFacebookSessionCallback implements StatusCallback {

	final LoginSepareteNew loginActivity;
	
	SeparateFacebookSessionCallback(LoginSepareteNew loginActivity){
		this.loginActivity = loginActivity;
	}
	
	@Override
	public final void call(Session session, SessionState state,
			Exception exception) {
    	// Any other state, and any exception passed in, is ignored.
    	if (session.isOpened()) {
    		TordenoUtils.logMessage(LogLevel.INFO,TordenoUtils.logTag,"Facebook session opened");
    		loginActivity.loginManager.startFacebookLogin();
    	}
	}

}
