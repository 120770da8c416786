/*
 * On each click, opens the login authentication flow through LoginLauncher with the binder's home
 * activity.
 */
package com.tordeno.home.navdrawer;

import android.view.View;

import com.tordeno.login.LoginLauncher;

final class LoginClickListener implements View.OnClickListener {

    final LeftMenuBinder binder;

    LoginClickListener(LeftMenuBinder binder) {
        this.binder = binder;
    }

    public final void onClick(View view) {
        LoginLauncher.openLoginAuth(this.binder.home);
    }
}
