/*
 * Handler for the header delete action: builds a confirmation dialog whose OK button runs
 * ConfirmDeleteClickListener with the same helper, so that listener can dismiss it.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.StringResourceIds;
import com.tordeno.core.util.CustomDialog;
import com.tordeno.core.util.CustomDialogHelper;

/** Shows the day deletion confirmation dialog (the header delete/remove action). */
final class DeleteDayClickListener implements View.OnClickListener {

	final TripListController controller;

	DeleteDayClickListener(TripListController controller) {
		this.controller = controller;
	}

	@Override
    public final void onClick(View view) {
		TripListController c = this.controller;
		CustomDialog dialog = new CustomDialog(c.activity);
		CustomDialogHelper helper = new CustomDialogHelper(c.activity, dialog, (byte) 0);
		helper.setOkListener(new ConfirmDeleteClickListener(c, helper));
		helper.setTitleAndMessage(StringResourceIds.trip_list_v3_list_dialog_delete_day_title,
				StringResourceIds.trip_list_v3_list_dialog_delete_day_msg);
		// The dialog is shown only while the day strip holds more than one view; otherwise the
		// click has no visible effect.
		if (c.activity.topBarController.container.getChildCount() > 1) {
			dialog.show();
		}
	}
}
