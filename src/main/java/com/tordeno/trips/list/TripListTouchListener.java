/*
 * Records each touched view as owner.anchorView, then hands the event to the owner's gesture
 * detector and returns its result.
 */
package com.tordeno.trips.list;

import android.view.MotionEvent;
import android.view.View;

final class TripListTouchListener implements View.OnTouchListener {
	final DayStrip owner;

	TripListTouchListener(DayStrip owner) {
		this.owner = owner;
	}

	public final boolean onTouch(View v, MotionEvent event) {
		this.owner.anchorView = v;
		return owner.gestureDetector.onTouchEvent(event);
	}
}
