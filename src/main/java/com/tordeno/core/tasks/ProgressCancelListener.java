package com.tordeno.core.tasks;

import android.content.DialogInterface;

/**
 * Cancels the task when the dialog is cancelled
 *
 */
final class ProgressCancelListener implements DialogInterface.OnCancelListener {
	/**
	 * Holds the task so that cancelling the dialog can reach it. The dialog argument itself is not
	 * used.
	 */
	final ProgressTask task;

	ProgressCancelListener(ProgressTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
