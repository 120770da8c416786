/*
 * Receives the loaded opening-hours list and hands it to the controller to render. Then it shows
 * the timetable layout when the controller holds schedule entries and hides it otherwise.
 */
package com.tordeno.places.details;

import com.tordeno.core.util.Callback;

import java.util.List;

/**
 * Shows the loaded schedule and the schedule container only when there is something to show.
 */
final class ListResultCallback implements Callback {

	final PlaceDetailsController panel;

	private ListResultCallback(PlaceDetailsController controller) {
		panel = controller;
	}

	ListResultCallback(PlaceDetailsController controller, byte ignored) {
		this(controller);
	}

	@Override
	public final void onResult(Object result) {

		List hours = (List) result;

		PlaceDetailsController.showSchedules(panel, hours);

        // Visibility follows the controller's weekSchedule as it stands after showSchedules ran,
        // not the received list. GONE also frees the layout's space.
        if (panel.weekSchedule != null && panel.weekSchedule.size() > 0) {
            panel.detailsView.timeTableLayout.setVisibility(android.view.View.VISIBLE);
        }
        else {
            panel.detailsView.timeTableLayout.setVisibility(android.view.View.GONE);
        }
	}
}
