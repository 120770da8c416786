/*
 * No-button handler of the exit dialog built in TripListController.showExitDialog: dismisses the
 * dialog, then finishes the activity; a failure in either step is printed, not thrown.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.core.util.CustomDialogHelper;

final class ExitConfirmClickListener implements View.OnClickListener {

	final TripListController controller;
	final CustomDialogHelper dialog;

	ExitConfirmClickListener(TripListController controller, CustomDialogHelper dialog) {
		this.controller = controller;
		this.dialog = dialog;
	}

	@Override
    public final void onClick(View view) {
		try {
			this.dialog.dialog.dismiss();
			this.controller.activity.finish();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
