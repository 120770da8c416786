package com.tordeno.core.util;

import com.tordeno.StringResourceIds;

/**
 * One tick of the trip creation animation, on the dialog's thread: shows the next "analyzing"
 * message, cycling through them.
 */
final class AnimationTickRunnable implements Runnable {

	private static final int[] MESSAGES = { StringResourceIds.trip_list_loading_title2,
			StringResourceIds.trip_list_loading_title3, StringResourceIds.trip_list_loading_title4,
			StringResourceIds.trip_list_loading_title5, StringResourceIds.trip_list_loading_title6,
			StringResourceIds.trip_list_loading_title7 };

	final AnimationTimerTask task;

	AnimationTickRunnable(final AnimationTimerTask task) {
		this.task = task;
	}

	@Override
	public final void run() {
		CreatingTripDialog dialog = task.dialog;
		dialog.tvAnalizing.setText(MESSAGES[dialog.counter % MESSAGES.length]);
		dialog.counter++;
	}
}
