/*
 * Starts the login manager's Facebook login each time the home's session reports itself opened,
 * logging that a token arrived. Unopened states and any passed exception are ignored.
 */
package com.tordeno.home.navdrawer;

import com.facebook.Session;
import com.facebook.SessionState;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class LeftMenuSessionCallback implements Session.StatusCallback {

    final LeftMenuHome home;

    LeftMenuSessionCallback(LeftMenuHome home) {
        this.home = home;
    }

    public final void call(Session session, SessionState sessionState, Exception exception) {
        if (session.isOpened()) {
            TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Access Token received");
            this.home.loginManager.startFacebookLogin();
        }
    }
}
