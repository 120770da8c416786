/*
 * Timer task that hands each tick to the dialog's Handler, so the AnimationTickRunnable runs on
 * the Handler's looper thread instead of the timer thread.
 */
package com.tordeno.core.util;

import java.util.TimerTask;

final class AnimationTimerTask extends TimerTask {
	final CreatingTripDialog dialog;
	
	AnimationTimerTask(final CreatingTripDialog dialog) {
		this.dialog = dialog;
	}
	
	@Override
	public final void run() {
        dialog.handler.post(new AnimationTickRunnable(this));
    }
}
