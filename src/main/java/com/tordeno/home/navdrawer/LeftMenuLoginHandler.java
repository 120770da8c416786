/*
 * Reacts to the Boolean outcome of a login started from the left menu. On success it refreshes the
 * header and reloads the user photo when a session helper exists. It records whether the login
 * came through Facebook or email, and opens preferences unless the separate login screen has been
 * shown. On failure it passes the stored server email error to showLoginError, then clears it, so
 * a later failure without an error falls back to the default message. Any exception, including a
 * failed Boolean cast, is only printed.
 */
package com.tordeno.home.navdrawer;

import com.tordeno.Applic;
import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.login.LoginManager;

public final class LeftMenuLoginHandler implements Callback {

    final LeftMenuHome home;

    public LeftMenuLoginHandler(LeftMenuHome home) {
        this.home = home;
    }

    @Override
    public final void onResult(Object result) {
        Boolean status = (Boolean) result;
        try {
            if (status.booleanValue()) {
                this.home.refreshHeader();
                if (this.home.sessionHelper != null) {
                    this.home.sessionHelper.loadUserPhoto();
                }
                if (SharedPrefController.isFacebookLoggedIn()) {
                    Analytics.trackEvent(this.home, "Tordeno", "Login", "Guest-To-Facebook-login");
                } else {
                    Analytics.trackEvent(this.home, "Tordeno", "Login", "Guest-To-Email-login");
                }
                if (!Applic.separateLoginShown) {
                    TordenoUtils.openPreferences(this.home, true);
                }
            } else {
                String email = LoginManager.lastEmail;
                this.home.loginManager.showLoginError(this.home, email);
                LoginManager.lastEmail = null;
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
