/*
 * Lets a user enter without an account. On click it fades the tapped view and builds a guest User
 * with a fixed id, the localized guest name, the device language as profile and no Facebook
 * verification. It then stores the user through UserDao, tracks a No-login event and opens the app
 * with LoginManager.saveUserAndOpen.
 */
package com.tordeno.login;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.User;
import com.tordeno.resources.UserDao;

final class GuestLoginClickListener implements View.OnClickListener {

	final LoginLauncher controller;
	
	GuestLoginClickListener(LoginLauncher controller){
		this.controller = controller;
	}
	
	@Override
	public final void onClick(View view) {
		view.startAnimation(TordenoUtils.fadeAnimation);
		User guest = new User();
		guest.id = 235986;
		guest.firstName = Applic.getInstance().getString(
				StringResourceIds.login_guest_user_name);
		guest.userProfile = TordenoUtils.getDeviceLanguage();
		guest.facebookVerified = false;
		// Guardamos el guest user
		UserDao.getInstance();
		guest = UserDao.saveUser(controller.home, guest);
		// A null result from saveUser ends the click with no analytics event and no navigation.
		if (guest != null) {
			Analytics.trackEvent(controller.home, "Roamly", "Login",
			"No-login");
			LoginManager.saveUserAndOpen(guest,
					controller.home);
		}
	}

}
