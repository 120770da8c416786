/*
 * Handles a login outcome for LoginHome. On success it clears loadingState, tracks a Facebook or
 * email login event from the preferences flag, and opens the main screen or the preferences screen
 * depending on isUserQuestOk. On failure it shows the login error.
 */
package com.tordeno.login;

import com.tordeno.Applic;
import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;

public final class LoginResultCallback implements Callback {

	final LoginHome home;
	
	public LoginResultCallback(LoginHome home){
		this.home = home;
	}
	
	@Override
	public final void onResult(Object success) {
		// success must be a Boolean; null throws on unboxing.
		if ((Boolean)success){
			Applic.getInstance().loadingState = null;
			if (SharedPrefController.isFacebookLoggedIn()){
				Analytics.trackEvent(home, "Roamly", "Login", "Facebook-login");
			}else{
				Analytics.trackEvent(home, "Roamly", "Login", "Email-login");
			}
			if (SharedPrefController.isUserQuestOk()){
				TordenoUtils.openMainAndFinish(home);
			}else{
				TordenoUtils.openPreferences(home, false);
			}
		}else{
			// The email is copied before lastEmail is cleared, so the error message can still use
			// it.
			String copy = LoginManager.lastEmail;
			home.loginManager.showLoginError(home, copy);
			LoginManager.lastEmail = null;
		}
	}

}
