/*
 * Facebook session status callback that starts the app's Facebook login through home.loginManager
 * once the session reports open.
 */
package com.tordeno.login;

import com.facebook.Session;
import com.facebook.Session.StatusCallback;
import com.facebook.SessionState;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class FacebookSessionCallback implements StatusCallback {

	final LoginHome home;
	
	FacebookSessionCallback(LoginHome home){
		this.home = home;
	}
	
	@Override
	public final void call(Session session, SessionState state,
			Exception exception) {
    	// Any other state, and any exception passed in, is ignored until a later call reports the
    	// session open.
    	if (session.isOpened()) {
    		TordenoUtils.logMessage(LogLevel.INFO,TordenoUtils.logTag,"Facebook session opened");
    		home.loginManager.startFacebookLogin();
    	}
	}
	
}
