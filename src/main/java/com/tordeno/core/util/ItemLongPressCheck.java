/*
 * Runnable that fires a long press on the child under the list's motion position, but only while
 * the window is unchanged and the list data has not changed.
 */
package com.tordeno.core.util;

import android.view.View;

final class ItemLongPressCheck extends PendingPressCheck implements Runnable { 
	final TwoWayView list;
	
	ItemLongPressCheck(final TwoWayView list) {
		super(list);
		this.list = list;
	}
	
	public void run() {
		final int position = this.list.motionPosition;
		
		final int index = position - this.list.firstPosition;
		
		final View v = this.list.getChildAt(index);
		
		// getChildAt returns null when the position is outside the attached children, so the check
		// then does nothing.
		if (v != null) {
			final long itemId = this.list.adapter.getItemId(this.list.motionPosition);
			
			boolean handled = false;
			if (sameWindow() && !this.list.dataChanged) {
				handled = this.list.performLongPress(v, position, itemId);
			}
			
			if (handled) {
				this.list.touchMode = -1;
				this.list.setPressed(false);
				v.setPressed(false);
			} else {
				this.list.touchMode = 2;
			}
		}
	}
}
