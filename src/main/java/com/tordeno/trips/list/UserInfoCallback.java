/*
 * Handles the Facebook Graph user request. With a user it stores the username in preferences and
 * sets pendingSave; without one it logs out and clears pendingSave. Exceptions are logged, and
 * updateOnUiThread always runs afterwards through the finally block.
 */
package com.tordeno.trips.list;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;

final class UserInfoCallback implements Request.GraphUserCallback {
    final TripListOLD activity;

    UserInfoCallback(TripListOLD tripList) {
        this.activity = tripList;
    }

    @Override
    public final void onCompleted(GraphUser user, Response response) {
        try {
            if (user != null) {
                SharedPrefController.setFacebookUserName(user.getUsername());
                this.activity.pendingSave = true;
            } else {
                FacebookHelper.logout();
                this.activity.pendingSave = false;
            }
        } catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            e.printStackTrace();
            // The return in the catch block still runs the finally block, so the UI is updated
            // even after a failure.
            return;
        } finally {
            this.activity.updateOnUiThread();
        }
    }
}
