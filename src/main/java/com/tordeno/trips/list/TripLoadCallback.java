/*
 * Receives a loaded Trip. When it is not null, this class makes it the app's current trip and
 * rebuilds the screen around it: the options menu, the day strip, the tutorial check and loading.
 * otherUserMode is set true even when the result is null, and any exception is logged.
 */
package com.tordeno.trips.list;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.trip.Trip;

final class TripLoadCallback implements Callback {
	final TripListController controller;
	
	
	TripLoadCallback(TripListController controller) {
		this.controller = controller;
	}


	@Override
	public final void onResult(Object result) {
		Trip t = (Trip) result;
		
		try {
			controller.activity.otherUserMode = true;
				
			if (t != null) {
				Applic.getInstance().currentTrip = t;
				
				// Reload the trip
				controller.activity.noUserTrip = false;
				controller.activity.menu.clear();
				controller.activity.onCreateOptionsMenu(controller.activity.menu);
				
				controller.trip = t;
				// noUserTrip was cleared just above, so the new strip is built with showToday
				// false.
				controller.activity.topBarController = new DayStrip(controller.activity, controller.activity.topItemsLayout, controller.activity.gestureDetector,
						controller.activity.topScrollView, controller.trip, controller.activity.noUserTrip);
				
				controller.setUnsaved(false);
				controller.showTutorialIfNeeded();
				controller.startLoading();
				controller.setUnsaved(false);
			}
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
	}
}
