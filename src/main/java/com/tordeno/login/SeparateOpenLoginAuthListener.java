/*
 * Click listener that opens the LoginAuth email sign-in screen from LoginSepareteNew, with no fade
 * animation.
 */
package com.tordeno.login;

import android.view.View;

final class SeparateOpenLoginAuthListener implements View.OnClickListener {

	final LoginSepareteNew loginActivity;
	
	SeparateOpenLoginAuthListener(LoginSepareteNew loginActivity){
		this.loginActivity = loginActivity;
	}
	
	@Override
	public final void onClick(View view) {
		LoginLauncher.openLoginAuth(loginActivity);
	}
}
