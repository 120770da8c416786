/*
 * Forwards a cancel of the replan progress dialog to its ReplanTripTask as a cancel(true) request.
 */
package com.tordeno.core.tasks;

import android.content.DialogInterface;

final class ReplanTripCancelListener implements DialogInterface.OnCancelListener {

    final ReplanTripTask task;

    ReplanTripCancelListener(ReplanTripTask task) {
        this.task = task;
    }

    @Override
	public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }

  }
