/*
 * Facebook login button error listener for LoginSepareteNew that only logs the exception message
 * at ERROR level under the shared log tag. The user sees nothing.
 */
package com.tordeno.login;

import com.facebook.FacebookException;
import com.facebook.widget.LoginButton.OnErrorListener;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class SeparateFacebookErrorListener implements OnErrorListener {

	final LoginSepareteNew loginActivity;
	
	SeparateFacebookErrorListener(LoginSepareteNew loginActivity){
		this.loginActivity = loginActivity;
	}
	
	@Override
	public final void onError(FacebookException error) {
		TordenoUtils.logMessage(LogLevel.ERROR,TordenoUtils.logTag,
				"Error " + error.getMessage());
	}

}
