/*
 * A Facebook session status callback that keeps a LeftMenuHome reference and ignores every status
 * change. The byte constructor only forwards to the private one.
 */
package com.tordeno.home.navdrawer;

import com.facebook.Session;
import com.facebook.SessionState;

final class EmptySessionCallback implements Session.StatusCallback {

    final LeftMenuHome home;

    private EmptySessionCallback(LeftMenuHome home) {
        this.home = home;
    }

    EmptySessionCallback(LeftMenuHome home, byte b) {
        this(home);
    }

    public final void call(Session session, SessionState sessionState, Exception exception) {
    }
}
