/*
 * OK handler of the delete-day dialog: removes the selected day from the trip and the strip,
 * highlights a neighbour, reselects a day through the controller, then closes the dialog it was
 * given.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.core.util.CustomDialogHelper;

/** Confirms the deletion of the currently-selected day from the day strip and the trip. */
final class ConfirmDeleteClickListener implements View.OnClickListener {

	final TripListController controller;
	final CustomDialogHelper dialog;

	ConfirmDeleteClickListener(TripListController controller, CustomDialogHelper dialog) {
		this.controller = controller;
		this.dialog = dialog;
	}

	@Override
    public final void onClick(View view) {
		DayStrip strip = this.controller.activity.topBarController;
		try {
			int selIdx = strip.getSelectedIndex();
			if (selIdx >= 0) {
				DayItemView dv = strip.getSelectedDayView();
				if (dv != null && dv.dayData != null) {
					strip.trip.days.remove(dv.dayData);
				}
				// The view is removed even when its day data is null. With selIdx 3 the view at 2
				// is highlighted next; with selIdx 0 it is the view that moved into slot 0.
				strip.container.removeViewAt(selIdx);
				// A neighbour is highlighted only when more than one view remains.
				if (strip.container.getChildCount() > 1) {
					if (selIdx - 1 >= 0) {
						int prev = selIdx - 1;
						strip.getDayView(prev).setHighlighted(true, strip.showToday);
					} else {
						strip.getDayView(selIdx).setHighlighted(true, strip.showToday);
					}
				}
				strip.updateDays(strip.trip);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		// These steps run even when the block above threw or nothing was selected, so the trip is
		// marked unsaved and a day is reselected either way.
		this.controller.setUnsaved(true);
		TripListController c = this.controller;
        DayItemView dv = c.activity.topBarController.getSelectedDayView();
		if (dv != null) {
			c.onDayTabSelected(dv);
		} else {
			c.selectDay(c.activity.topBarController.getSelectedIndex());
		}
		this.dialog.dialog.dismiss();
	}
}
