/*
 * Click listener that opens the email registration form from LoginSepareteNew through
 * LoginLauncher.openRegisterEmail.
 */
package com.tordeno.login;

import android.view.View;

final class SeparateOpenRegisterListener implements View.OnClickListener {

	final LoginSepareteNew loginActivity;
	
	SeparateOpenRegisterListener(LoginSepareteNew loginActivity){
		this.loginActivity = loginActivity;
	}
	
	@Override
	public final void onClick(View view) {
		LoginLauncher.openRegisterEmail(loginActivity);
	}

}
