/*
 * Reorders the activities of the day on screen when the drag-sort list reports a drop. The list
 * positions are mapped to items through the adapter. The target's place in the plan's activity
 * list for the controller's dayIndex then gives the insertion index, and that list is edited in
 * place. Afterwards the mini map and the day view are rebuilt from the changed list.
 */
package com.tordeno.trips.list;

import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.trip.TripActivity;

import java.util.List;

final class DayDragListener implements com.mobeta.android.dslv.DragSortListView.DropListener {
    final TripDayController helper;

    DayDragListener(TripDayController controller) {
        this.helper = controller;
    }

    @Override
    public final void drop(int from, int to) {
        if (from != to) {
            TripActivity moved = this.helper.adapter.getTripItem(from);
            TripActivity target = this.helper.adapter.getTripItem(to);
            List<TripActivity> activities = this.helper.plan.days.get(this.helper.dayIndex).activities;
            // Yields -1 when the target is not in this day's list. The trip is still marked
            // updated below, but nothing is moved.
            int index = activities.indexOf(target);
            // The arrival at the start of the day and the "add attraction" widget cannot be moved over
            if (((index == 0) && (target.type != null) && (target.type.equals("Llegada")) && (target.resourceId != null) && (target.resourceId.intValue() >= 0) && (target.activityKind != null))
                    || ((moved.type != null) && (moved.type.equals("widgatAddAttraction")))) {
                return;
            }
            this.helper.markTripUpdated();
            // The moved item's transport leg is looked up before the move because it belongs to
            // the old position. It is removed once the item is reinserted.
            TripActivity displacement = TripDayController.findTransportLeg(moved, activities);
            if (index >= 0) {
                activities.remove(moved);
                if (index == 0) {
                    // Dropping onto the first slot makes the moved item take over the start time
                    // of the item it displaces.
                    moved.startTime = target.startTime;
                }

                boolean isFlexibleSlot = (moved.type != null) && (moved.type.equals("AlmorzarEnLaZona") || moved.type.equals("CenarEnLaZona") || moved.type.equals("TiempoLibre"));

                // A lunch, dinner or free-time slot with no resource has its notes, order and
                // duration cleared and is inserted directly. For index 2 or more, a transport
                // activity just before the index pulls the slot one place earlier. For example,
                // with index 3 and a transport at position 2, the slot goes in at 2, ahead of that
                // leg; otherwise it goes in at 3.
                if (isFlexibleSlot && ((moved.resourceId == null) || (moved.resourceId.intValue() < 0))) {
                    moved.notes = null;
                    moved.order = 0;
                    moved.duration = 0;
                    if (index - 1 > 0) {
                        TripActivity previous = activities.get(index - 1);
                        activities.add((previous != null) && TripDayController.isTransportActivity(previous) ? index - 1 : index, moved);
                    } else {
                        activities.add(index, moved);
                    }
                } else {
                    moved.notes = null;
                    // Any other item is inserted through insertWithTransport, which also handles
                    // the transport around it.
                    TripDayController.insertWithTransport(activities, moved, index, false);
                }
                if (displacement != null) {
                    activities.remove(displacement);
                    TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Acticity Displacemente Removed!");
                }
                this.helper.loadMiniMap(this.helper.dayIndex);
                this.helper.refreshDay();
            }
        }
    }
}
