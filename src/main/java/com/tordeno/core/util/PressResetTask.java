/*
 * Deferred end of a tap: it clears the pressed state of the list and the view, runs the tap action
 * unless the list data changed in the meantime, then clears the pending touch-mode reset.
 */
package com.tordeno.core.util;

import android.view.View;

/**
 * Representa una acción posterior a un View Press.
 *
 */
final class PressResetTask implements Runnable {
	final TwoWayView list;
	final View       view;
	final TapAction  action;

	PressResetTask(final TwoWayView list, final View view, final TapAction action) {
		this.list = list; this.view = view;
		this.action = action;
	}

	@Override
	public void run() {
		list.touchMode = -1;
		list.setPressed(false); view.setPressed(false);

		if (!list.dataChanged) {
			action.run();
		}

		list.clearTouchModeReset();
	}
}
