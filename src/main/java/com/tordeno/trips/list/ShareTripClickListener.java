/*
 * Serves as the Yes button of the exit dialog built in TripListController.showExitDialog. Because
 * showShareDialog runs first, an exception there leaves the exit dialog open and only prints the
 * stack trace.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.core.util.CustomDialogHelper;

/** Opens the trip name dialog and dismisses the exit dialog. */
final class ShareTripClickListener implements View.OnClickListener {

	final TripListController controller;
	final CustomDialogHelper dialog;

	ShareTripClickListener(TripListController controller, CustomDialogHelper dialog) {
		this.controller = controller;
		this.dialog = dialog;
	}

	@Override
    public final void onClick(View view) {
		try {
			this.controller.showShareDialog();
			this.dialog.dialog.dismiss();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
