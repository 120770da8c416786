/*
 * Click listener that keeps the TutoAlert activity passed in and calls finish on it for every
 * click, whichever view was clicked.
 */
package com.tordeno.trips;

import android.view.View;

/**
 * Closes the tutorial overlay.
 */
final class TutoDismissListener implements View.OnClickListener {
	final TutoAlert activity;
	
	TutoDismissListener(TutoAlert activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.finish();
	}
}
