/*
 * Facebook login button error listener that only logs the exception message at ERROR level under
 * the shared log tag. The stored LoginHome is unused, and the user sees nothing.
 */
package com.tordeno.login;

import com.facebook.FacebookException;
import com.facebook.widget.LoginButton.OnErrorListener;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class FacebookErrorListener implements OnErrorListener {

	final LoginHome home;
	
	FacebookErrorListener(LoginHome home){
		this.home = home;
	}
	
	@Override
	public final void onError(FacebookException error) {
		TordenoUtils.logMessage(LogLevel.ERROR,TordenoUtils.logTag,
				"Error " + error.getMessage());
	}

}
