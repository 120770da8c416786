package com.tordeno.core.tasks;

import android.content.DialogInterface;

/**
 * Cancels the task when its progress dialog is cancelled
 *
 */
final class TripsCancelListener implements DialogInterface.OnCancelListener {
	/**
	 * Holds the task so that cancelling its progress dialog can cancel the trips fetch.
	 */
	final TripsTask task;

	TripsCancelListener(TripsTask task) {
		this.task = task;
	}

	@Override
	public void onCancel(DialogInterface dialog) {
		task.cancel(true);
	}
}
