/*
 * Click listener for the email sign-in button: it fades the tapped view, then starts the LoginAuth
 * screen from the controller's LoginHome.
 */
package com.tordeno.login;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class OpenLoginAuthListener implements View.OnClickListener {

	final LoginLauncher controller;
	
	OpenLoginAuthListener(LoginLauncher controller){
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View view) {
		view.startAnimation(TordenoUtils.fadeAnimation);
		LoginLauncher.openLoginAuth(controller.home);
	}

}
