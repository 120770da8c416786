/*
 * Background task that prepares the current trip for display. The constructor shows a progress
 * dialog. doInBackground takes the trip from the application, resolves each activity's resource
 * from the local tables when the trip is not yet saved, refreshes transport, and attaches each
 * transport leg to its activity. onPostExecute wires drag-and-drop sorting onto the list, shows
 * the current day, and hides the progress in a finally block.
 */
package com.tordeno.trips.list;

import com.mobeta.android.dslv.DragSortListView;
import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.AttractionTable;
import com.tordeno.resources.City;
import com.tordeno.resources.NightlifeTable;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.trip.TripActivity;
import com.tordeno.trip.TripDay;

final class TripSetupTask extends BaseServerTask {
    final TripDayController helper;

    public TripSetupTask(TripDayController controller) {
        this.helper = controller;
        // The dialog opened here is hidden in onPostExecute's finally block, so it also closes
        // after an exception.
        showProgressDialog(controller.activity, true, false);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        // dayIndex is reset before anything else, so setup always opens on the first day shown by
        // onPostExecute.
        this.helper.dayIndex = 0;
        TripDayController controller = this.helper;
        controller.plan = Applic.getInstance().currentTrip;
        // A saved trip skips resolution and keeps whatever activityKind its activities already
        // have.
        if ((controller.plan != null) && (controller.plan.days != null) && (!controller.activity.tripSaved)) {
            City city = Applic.getInstance().getCurrentCity();
            // Whether the user is within the city's radius is computed once and passed to every
            // lookup below.
            boolean nearby = TordenoUtils.isWithinRadius(city.validRadius, city.latitude, city.longitude);
            // Resolve the resource behind each activity of the trip
            for (TripDay day : controller.plan.days) {
                if (day.activities != null) {
                    for (TripActivity tripActivity : day.activities) {
                        // Each visited activity is reset to inactive, whatever its type.
                        tripActivity.active = false;
                        // This uses contains, so any type that includes the arrival or departure
                        // word is looked up as accommodation. The continue skips the later
                        // branches even when the id is null.
                        if ((tripActivity.type != null) && (tripActivity.type.contains("Llegada") || tripActivity.type.contains("Salida"))) {
                            if (tripActivity.resourceId != null) {
                                tripActivity.activityKind = AccommodationDao.getInstance().findAccommodation(tripActivity.resourceId.intValue(), nearby);
                            }
                            continue;
                        }
                        // Lunch and dinner slots must match exactly and are looked up as
                        // restaurants.
                        if ((tripActivity.type != null) && ((tripActivity.type.equals("AlmorzarEnLaZona")) || (tripActivity.type.equals("CenarEnLaZona")))) {
                            if (tripActivity.resourceId != null) {
                                tripActivity.activityKind = RestaurantTable.getInstance().loadById(tripActivity.resourceId.intValue(), nearby);
                            }
                            continue;
                        }
                        // Visits and transport legs with an id are tried against the tables in
                        // order: attraction, accommodation, restaurant, nightlife. The first
                        // non-null result wins. For example, an id with no attraction but a
                        // matching accommodation gets the accommodation record. If every table
                        // returns null, activityKind stays null. Other types, such as free time,
                        // are left as they are apart from the active flag.
                        if ((tripActivity.type != null)
                                && (tripActivity.type.equals("VisitarRecurso") || tripActivity.type.equals("DesplazarseTransportePublico") || tripActivity.type.equals("DesplazarseAndando"))
                                && (tripActivity.resourceId != null)) {
                            tripActivity.activityKind = AttractionTable.getInstance().getAttraction(tripActivity.resourceId.intValue(), nearby);
                            if (tripActivity.activityKind == null) {
                                tripActivity.activityKind = AccommodationDao.getInstance().findAccommodation(tripActivity.resourceId.intValue(), nearby);
                                if (tripActivity.activityKind == null) {
                                    tripActivity.activityKind = RestaurantTable.getInstance().loadById(tripActivity.resourceId.intValue(), nearby);
                                    if (tripActivity.activityKind == null) {
                                        tripActivity.activityKind = NightlifeTable.getInstance().loadById(tripActivity.resourceId.intValue(), nearby);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Transport is refreshed even for a saved or missing trip, before the null check below.
        this.helper.refreshTransport(false);
        // With no plan or no days, no legs are linked, and onPostExecute still runs.
        if ((this.helper.plan == null) || (this.helper.plan.days == null)) {
            return null;
        }
        // Link every non-transport activity to the displacement that follows it
        for (TripDay day : this.helper.plan.days) {
            // A day with a null activity list is skipped by the loop condition.
            for (int i = 0; (day.activities != null) && (i < day.activities.size()); i++) {
                TripActivity tripActivity = day.activities.get(i);
                // Activities with a null type are skipped along with the transport legs
                // themselves.
                if ((tripActivity.type != null) && (!tripActivity.type.equals("DesplazarseTransportePublico")) && (!tripActivity.type.equals("DesplazarseAndando"))) {
                    TripActivity displacement = TripDayController.findTransportLeg(tripActivity, day.activities);
                    // When no leg is found, any earlier subActivity is kept and not cleared.
                    if (displacement != null) {
                        tripActivity.subActivity = displacement;
                    }
                }
            }
        }
        return null;
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            this.helper.updateDayHeader();
            TripDayController controller = this.helper;
            controller.activity.screenplayListView.setDropListener(controller.dragListener);
            DragSortListView listView = controller.activity.screenplayListView;
            com.mobeta.android.dslv.DragSortController dragController = new com.mobeta.android.dslv.DragSortController(listView);
            dragController.setDragHandleId(ViewIds.drag_handle);
            dragController.setClickRemoveId(ViewIds.click_remove);
            // Removal is turned off, so only sorting is active even though a click-remove id and a
            // fling mode are set.
            dragController.setRemoveEnabled(false);
            dragController.setSortEnabled(true);
            // A drag begins on a long press of the drag handle.
            dragController.setDragInitMode(com.mobeta.android.dslv.DragSortController.ON_LONG_PRESS);
            dragController.setRemoveMode(com.mobeta.android.dslv.DragSortController.FLING_REMOVE);

            controller.dragList = dragController;
            controller.activity.screenplayListView.setFloatViewManager(controller.dragList);
            controller.activity.screenplayListView.setOnTouchListener(controller.dragList);

            // Trips that are not the user's own are shown read-only, with dragging disabled.
            if (controller.activity.noUserTrip) {
                controller.activity.screenplayListView.setDragEnabled(false);
            } else {
                controller.activity.screenplayListView.setDragEnabled(true);
            }
            this.helper.showDay(this.helper.dayIndex);
            return;
        } catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            return;
        } finally {
            // The finally block hides the progress after both a normal return and a logged
            // exception.
            hideProgress(this.helper.activity);
        }
    }
}
