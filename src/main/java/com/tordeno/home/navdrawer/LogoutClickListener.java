package com.tordeno.home.navdrawer;

import android.view.View;

import com.tordeno.login.LoginLauncher;

final class LogoutClickListener implements View.OnClickListener {

    final LeftMenuBinder binder;

    LogoutClickListener(LeftMenuBinder binder) {
        this.binder = binder;
    }

    /**
     * Delegates logout to LoginLauncher with the home activity; nothing else changes here.
     */
    public final void onClick(View view) {
        LoginLauncher.logout(this.binder.home);
    }
}
