/*
 * Runs later, clicking only if the adapter exists, the position is in range and the window is
 * unchanged.
 */
package com.tordeno.core.util;

import android.view.View;

/**
 * Performs the click on the item tapped in a TwoWayView.
 */
final class TapAction extends PendingPressCheck implements Runnable {
	final TwoWayView list;
	final int position;

	TapAction(final TwoWayView list, final int position) {
		super(list);
		this.list = list;
		this.position = position;
	}

	@Override
	public void run() {
		if (list.adapter != null && position < list.itemCount && sameWindow()) {
			// Child index is position minus first visible, e.g. 12 - 10 gives 2.
			final View v = list.getChildAt(position - list.firstPosition);
			if (v != null) {
				list.performItemClick(v, position, list.adapter.getItemId(position));
			}
		}
	}
}
