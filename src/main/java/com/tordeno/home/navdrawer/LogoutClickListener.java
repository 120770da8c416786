package com.tordeno.home.navdrawer;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class LogoutClickListener implements View.OnClickListener {

    final LeftMenuBinder binder;

    LogoutClickListener(LeftMenuBinder binder) {
        this.binder = binder;
    }

    /**
     * Delegates logout to TordenoUtils with the home activity; nothing else changes here.
     */
    public final void onClick(View view) {
        TordenoUtils.logout(this.binder.home, true);
    }
}
