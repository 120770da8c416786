/*
 * Handles the outcome of turning a guest into a signed-in user in LoginSepareteNew. On success it
 * shows a confirmation toast, opens the preferences screen, tracks a guest-to-Facebook or
 * guest-to-email event from the preferences flag, and finishes the activity.
 */
package com.tordeno.login;

import android.widget.Toast;

import com.tordeno.StringResourceIds;
import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;

public final class SeparateLoginResultCallback implements Callback {
	final LoginSepareteNew loginActivity;

	public SeparateLoginResultCallback(LoginSepareteNew loginActivity) {
		this.loginActivity = loginActivity;
	}

	@Override
	public final void onResult(Object success) {
		// A false result does nothing and leaves the activity open; null throws on unboxing.
		if ((Boolean) success) {
			Toast.makeText(
					loginActivity,
					StringResourceIds.login_separete_login_ok_message,
					Toast.LENGTH_LONG).show();
			TordenoUtils.openPreferences(loginActivity, true);
			if (SharedPrefController.isFacebookLoggedIn()) {
				Analytics.trackEvent(loginActivity,
						"Roamly", "Login", "Guest-To-Facebook-login");
			} else {
				Analytics.trackEvent(loginActivity,
						"Roamly", "Login", "Guest-To-Email-login");
			}
			// Finishing comes last, after the preferences screen has been started from this
			// activity.
			loginActivity.finish();
		}
	}
}
