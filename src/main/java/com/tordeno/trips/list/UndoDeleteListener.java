package com.tordeno.trips.list;

import com.cocosw.undobar.UndoBarController;

/** Restores the day's activities when the user taps Undo on the undo bar after a delete. */
final class UndoDeleteListener implements UndoBarController.UndoListener {

	final TripListController controller;
	final TripListV3 activity;

	UndoDeleteListener(TripListController controller, TripListV3 activity) {
		this.controller = controller;
		this.activity = activity;
	}

	@Override
    public final void onUndo(android.os.Parcelable token) {
		TripListController c = this.controller;
		// The snapshot replaces the list object of whichever day is selected when Undo is tapped.
		// It is not cleared afterwards.
		if (c.undoBackup != null) {
			c.trip.days.get(c.selectedDayIndex).activities = c.undoBackup;
			TripMapConfigurator.configureMiniMap(activity, c.selectedDayIndex);
			c.refreshCurrentDay();
		}
	}
}
