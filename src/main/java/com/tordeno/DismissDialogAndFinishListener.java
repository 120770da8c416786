/*
 * Click handler that closes the dialog held by a CustomDialogHelper and then finishes the given
 * activity. Both objects are fixed when the listener is built.
 */
package com.tordeno;

import android.app.Activity;
import android.view.View;
import com.tordeno.core.util.CustomDialogHelper;

final class DismissDialogAndFinishListener implements View.OnClickListener {
    final CustomDialogHelper dialog;
    final Activity activity;

    DismissDialogAndFinishListener(CustomDialogHelper dialog, Activity activity) {
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The dialog is dismissed before finish(), so the activity does not end while the dialog
        // window is still showing.
        dialog.dialog.dismiss();
        activity.finish();
    }
}
