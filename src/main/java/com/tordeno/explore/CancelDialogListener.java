/*
 * Calls cancel(true) on the PlacesLoadTask that registered it in its constructor, when that task's
 * progress dialog is cancelled.
 */
package com.tordeno.explore;

import android.content.DialogInterface;

final class CancelDialogListener implements DialogInterface.OnCancelListener {
	final PlacesLoadTask task;

	CancelDialogListener(PlacesLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
