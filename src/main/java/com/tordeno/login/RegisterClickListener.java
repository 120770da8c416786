/*
 * Click listener that opens the email registration form from the controller's LoginHome, without a
 * fade animation.
 */
package com.tordeno.login;

import android.view.View;

final class RegisterClickListener implements View.OnClickListener {

	final LoginLauncher controller;
	
	RegisterClickListener(LoginLauncher controller){
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View view) {
		LoginLauncher.openRegisterEmail(controller.home);
	}

}
