/*
 * Cancel listener that finishes the given activity whenever Android cancels the dialog it is
 * attached to, but not on a plain dismiss().
 */
package com.tordeno;

import android.app.Activity;
import android.content.DialogInterface;

final class FinishOnCancelListener implements DialogInterface.OnCancelListener {
    final Activity activity;

    FinishOnCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.finish();
    }
}
