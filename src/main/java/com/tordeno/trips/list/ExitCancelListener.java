package com.tordeno.trips.list;

import android.content.DialogInterface;

/** Closes the trip list when the user dismisses the exit dialog without choosing. */
final class ExitCancelListener implements DialogInterface.OnCancelListener {

	final TripListController controller;

	ExitCancelListener(TripListController controller) {
		this.controller = controller;
	}

	@Override
    public final void onCancel(DialogInterface dialogInterface) {
		// Back or tapping outside also closes the screen.
		try {
			this.controller.activity.finish();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
