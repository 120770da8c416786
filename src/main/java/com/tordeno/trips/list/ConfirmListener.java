/*
 * Handles a boolean result callback: on false it hands the trip list and LoginManager's last email
 * to the list's login helper, then clears that email; true does nothing.
 */
package com.tordeno.trips.list;

import com.tordeno.core.util.Callback;
import com.tordeno.login.LoginManager;

public final class ConfirmListener implements Callback {
    final TripListV3 tripList;

    public ConfirmListener(TripListV3 tripList) {
        super();
        this.tripList = tripList;
    }

    @Override
    public final void onResult(Object result) {
        if(!(((Boolean)result).booleanValue())) {
            String email = LoginManager.lastEmail;
            this.tripList.loginHelper.showLoginError(this.tripList, email);
            LoginManager.lastEmail = null;
        }
    }
}
