/*
 * A Runnable that LoginManager.dismissDialog posts to the UI thread. It dismisses the dialog only
 * when it is non-null and showing, and it prints any exception from dismissal rather than
 * rethrowing it.
 */
package com.tordeno.login;

import android.app.ProgressDialog;

final class DismissDialogTask implements Runnable {

    final ProgressDialog dialog;

    DismissDialogTask(ProgressDialog progressDialog) {
        this.dialog = progressDialog;
    }

    public final void run() {
        try {
            if (this.dialog != null && this.dialog.isShowing()) {
                this.dialog.dismiss();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
