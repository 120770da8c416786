/*
 * Forwards a cancel of the create-trip progress dialog to its CreateTripTask as a cancel(true)
 * request.
 */
package com.tordeno.core.tasks;

import android.content.DialogInterface;

final class CreateTripCancelListener implements DialogInterface.OnCancelListener {

    final CreateTripTask task;

    CreateTripCancelListener(CreateTripTask task) {
        this.task = task;
    }

    @Override
	public final void onCancel(DialogInterface dialog) {
        task.cancel(true);
    }

}
