/*
 * Logs errors from the Facebook LoginButton in LeftMenuHome at ERROR level under
 * TordenoUtils.logTag, as "Error " plus the exception message; no UI or session state changes.
 */
package com.tordeno.home.navdrawer;

import com.tordeno.core.util.TordenoUtils;
import com.facebook.FacebookException;
import com.facebook.widget.LoginButton;
import com.tordeno.core.util.LogLevel;

final class LoginErrorListener implements LoginButton.OnErrorListener {

    final LeftMenuHome homeActivity;

    LoginErrorListener(LeftMenuHome homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public final void onError(FacebookException error) {
        TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, "Error " + error.getMessage());
    }
}
