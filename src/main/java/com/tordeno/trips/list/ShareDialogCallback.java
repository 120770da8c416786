/*
 * Reports the outcome of the Facebook share dialog to the user. onComplete reads the completion
 * gesture from the result bundle. Any gesture other than "cancel" counts as posted and shows a
 * short success toast, while "cancel" is only logged. onError logs the error when one is given and
 * shows a short error toast.
 */
package com.tordeno.trips.list;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.widget.FacebookDialog;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class ShareDialogCallback implements FacebookDialog.Callback {
    final TripListOLD activity;

    ShareDialogCallback(TripListOLD tripList) {
        this.activity = tripList;
    }

    @Override
    public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
        // A missing bundle, a missing gesture or a finishing activity leaves the user with no
        // message at all.
        if ((this.activity != null) && (!this.activity.isFinishing()) && (data != null) && (data.getString("com.facebook.platform.extra.COMPLETION_GESTURE") != null)) {
            if (!data.getString("com.facebook.platform.extra.COMPLETION_GESTURE").equals("cancel")) {
                Toast.makeText(this.activity, this.activity.getString(StringResourceIds.facebook_post_sucess), 0).show();
                TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Post Status Success!");
            } else {
                TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Post Status Canceled!");
            }
        }
    }

    @Override
    public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
        if (error != null)
            TordenoUtils.logMessage(LogLevel.WARN, TordenoUtils.logTag, "Post Status Error:" + error.toString());
        // The error toast depends only on the activity still being alive, so it shows even when
        // the error is null.
        if ((this.activity != null) && (!this.activity.isFinishing()))
            Toast.makeText(this.activity, this.activity.getString(StringResourceIds.facebook_post_error), 0).show();
    }
}
