/*
 * Runnable that long-presses the selected child while the list itself is still pressed and a
 * selection exists.
 */
package com.tordeno.core.util;

import android.view.View;

final class LongPressCheck extends PendingPressCheck implements Runnable {
	final TwoWayView list;
	
	LongPressCheck(final TwoWayView list) {
		super(list);
		this.list = list;
	}
	
	public void run() {
		if (list.isPressed() && list.selectedPosition >= 0) {
			int index = list.selectedPosition - list.firstPosition;
			
			View v = list.getChildAt(index);
			if (!list.dataChanged) {
				boolean handled = false;
				if (sameWindow()) {
					handled = list.performLongPress(v, list.selectedPosition, list.selectedRowId);
				}
				if (handled) {
					list.setPressed(false); v.setPressed(false);
				}
			} else {
				// When the data changed, no long press fires; the pressed state of the list and of
				// the child is cleared instead.
				list.setPressed(false); if (v != null)
					v.setPressed(false);
			}
		}
	}
}
