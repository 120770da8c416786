/*
 * Stand-in written for this project from the app's calls. It replaces LoginActivity of the Facebook
 * Android SDK 3.x, the sign-in screen a session opens when it holds no cached token (apps register
 * it in their manifest). There is no Facebook: the screen closes at once with RESULT_OK, signing in
 * the user of stubs/facebook-user.properties, and the activity that opened it hands the result to
 * Session.onActivityResult.
 */
package com.facebook;

import android.app.Activity;
import android.os.Bundle;

public class LoginActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_OK);
		finish();
	}
}
