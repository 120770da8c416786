/*
 * Reports the outcome of a Facebook share dialog. onComplete reads the completion gesture from the
 * result bundle, then logs a cancel, or shows a toast and logs success. onError logs the exception
 * and shows a failure toast. Both skip the toast when the activity is null or finishing.
 */
package com.tordeno.trips.list;

import android.os.Bundle;
import android.widget.Toast;

import com.facebook.widget.FacebookDialog;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class PostStatusListener implements FacebookDialog.Callback {
    final TripListV3 activity;

    PostStatusListener(TripListV3 activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onComplete(FacebookDialog.PendingCall call, Bundle bundle) {
        // The empty branch is the skip: no toast and no log when the activity is gone or the
        // bundle carries no completion gesture.
        if(this.activity == null || this.activity.isFinishing() || (bundle == null) || (bundle.getString("com.facebook.platform.extra.COMPLETION_GESTURE") == null)) {
        }
        else if(bundle.getString("com.facebook.platform.extra.COMPLETION_GESTURE").equals("cancel")) {
            TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Post Status Canceled!");
        }
        else {
            // Any gesture other than "cancel" counts as success; 0 is Toast.LENGTH_SHORT.
            Toast.makeText(this.activity, this.activity.getString(StringResourceIds.facebook_post_sucess), 0).show();
            TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Post Status Success!");
        }
    }

    @Override
    public final void onError(FacebookDialog.PendingCall call, Exception error, Bundle bundle) {
        if(error != null) {
            TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, "Post Status Error:" + error.toString());
        }

        if((this.activity != null) && (!this.activity.isFinishing())) {
            Toast.makeText(this.activity, this.activity.getString(StringResourceIds.facebook_post_error), 0).show();
        }
    }
}
