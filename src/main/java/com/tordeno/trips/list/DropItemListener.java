/*
 * Handles a drag-sort drop inside the selected day's list. Both indexes are adapter rows, mapped
 * to activities through dayAdapter, and the target's index in the day's raw activity list becomes
 * the insert point. The row typed widgatAddAttraction is never moved, and nothing is dropped onto
 * a protected first row. Otherwise the trip is marked unsaved, the activity is moved, its linked
 * transport row is dropped, and the mini map and list are refreshed.
 */
package com.tordeno.trips.list;

import com.mobeta.android.dslv.DragSortListView;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.trip.TripActivity;

import java.util.List;

final class DropItemListener implements DragSortListView.DropListener {

	final TripListController controller;

	DropItemListener(TripListController controller) {
		this.controller = controller;
	}

	@Override
    public final void drop(int fromIndex, int toIndex) {
		// Dropping a row onto itself changes nothing.
		if (fromIndex != toIndex) {
			TripActivity dragged = controller.dayAdapter.getTrip(fromIndex);
			TripActivity target = controller.dayAdapter.getTrip(toIndex);
			boolean isArrivalMoved = false;
			List<TripActivity> activities = controller.trip.days.get(controller.selectedDayIndex).activities;
			// insertAt may differ from toIndex because the adapter shows a cleaned copy; -1 means
			// the target is not in the raw list, and then no move happens.
			int insertAt = activities.indexOf(target);
			boolean isPlan;
			// Nothing may be dropped onto the first row when it is locked or a resolved arrival
			if (insertAt == 0) {
				isPlan = target.locked;
				if (!isPlan) {
					isPlan = !(target.type == null || !target.type.equals("Llegada") || target.resourceId == null || target.resourceId.intValue() < 0 || target.activityKind == null);
				}
			} else {
				isPlan = false;
			}
			if (!isPlan && (dragged.type == null || !dragged.type.equals("widgatAddAttraction"))) {
				controller.setUnsaved(true);
				// The linked transport is looked up before the move, while the dragged row is
				// still in its old place.
				TripActivity linked = ItineraryUtils.findSameLocationTransport(dragged, activities);
				if (insertAt >= 0) {
					List<TripActivity> dayActivities = activities;
					TripActivity dragItem = dragged;
					// insertPos is taken before dragItem is removed, so when dragItem sat above
					// the target, every later index has already shifted down by one.
					int insertPos = insertAt;
					dayActivities.remove(dragItem);
					// Dropping onto index 1 gives the moved row the target's start time.
					if (insertPos == 1) {
						dragItem.startTime = target.startTime;
					}
					// Only these three types with a null or negative resourceId take the period
					// path; the same types tied to a resource are inserted like any other row.
					isArrivalMoved = (dragItem.type != null && (dragItem.type.equals("AlmorzarEnLaZona") || dragItem.type.equals("CenarEnLaZona") || dragItem.type.equals("TiempoLibre")));
					boolean isPlacedAsPeriod;
					if (isArrivalMoved) {
						isPlacedAsPeriod = (dragItem.resourceId == null || dragItem.resourceId.intValue() < 0);
						isArrivalMoved = isPlacedAsPeriod;
					}
					if (isArrivalMoved) {
						dragItem.notes = null;
						dragItem.order = 0;
						dragItem.duration = 0;
						// From index 2 on, a transport row just before the insert point is stepped
						// over: dropping at 3 with a transport at 2 inserts at 2.
						if (insertPos - 1 > 0) {
							TripActivity before = dayActivities.get(insertPos - 1);
							if (before != null && ItineraryUtils.isTransportItem(before)) {
								insertPos--;
							}
							dayActivities.add(insertPos, dragItem);
						} else {
							dayActivities.add(insertPos, dragItem);
						}
						ItineraryUtils.assignPeriod(dragItem, insertPos, dayActivities);
					} else {
						dragItem.notes = null;
						ItineraryUtils.insertActivity(dayActivities, dragItem, insertPos);
					}
					if (linked != null) {
						dayActivities.remove(linked);
						TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Acticity Displacemente Removed!");
					}
					TripMapConfigurator.configureMiniMap(controller.activity, controller.selectedDayIndex);
					controller.refreshCurrentDay();
				}
			}
		}
	}
}
