/*
 * Background load for the trip list, started by TripListController.startLoading. The constructor
 * shows a progress dialog at once. doInBackground clears each activity's active flag and resolves
 * its place on the app-wide current trip. On the controller's trip it then fills missing day
 * periods, updates route distances and links transport rows. onPostExecute rebuilds the day strip
 * from trip.days, installs the drop and remove listeners, shows the selected day and sets the
 * title. It hides the progress dialog in a finally block, so the dialog closes even when that work
 * throws.
 */
package com.tordeno.trips.list;

import com.tordeno.Applic;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.City;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.AttractionTable;
import com.tordeno.resources.NightlifeTable;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.trip.Trip;
import com.tordeno.trip.TripActivity;
import com.tordeno.trip.TripDay;

import java.util.ArrayList;
import java.util.Calendar;

final class LoadTripTask extends BaseServerTask {

    final TripListController controller;

    public LoadTripTask(TripListController controller) {
        this.controller = controller;
        showProgressDialog(this.controller.activity, true, false);
    }

    @Override
    protected final Object doInBackground(Object[] objArr) {
        TripListV3 activity = this.controller.activity;
        Trip existing = Applic.getInstance().currentTrip;
        // Place lookup runs only when a current trip with days exists and tickEnabled is off;
        // validRadius, computed from the current city's radius and centre, is passed to every
        // lookup.
        if (existing != null && existing.days != null && !activity.tickEnabled) {
            City city = Applic.getInstance().getCurrentCity();
            boolean validRadius = TordenoUtils.isWithinRadius(city.validRadius, city.latitude, city.longitude);
            for (TripDay tripDay : existing.days) {
                if (tripDay.activities != null) {
                    for (TripActivity act : tripDay.activities) {
                        // active is cleared for every activity, including those with no type or no
                        // resourceId.
                        act.active = false;
                        // Arrival and departure rows match with contains, so any type holding
                        // those words qualifies, while the other branches need an exact type.
                        if (act.type != null && (act.type.contains("Llegada") || act.type.contains("Salida"))) {
                            if (act.resourceId != null) {
                                act.activityKind = AccommodationDao.getInstance().findAccommodation(act.resourceId.intValue(), validRadius);
                            }
                        }
                        else if (act.type != null && (act.type.equals("AlmorzarEnLaZona") || act.type.equals("CenarEnLaZona"))) {
                            if (act.resourceId != null) {
                                act.activityKind = RestaurantTable.getInstance().loadById(act.resourceId.intValue(), validRadius);
                            }
                        } else if (act.type != null && (act.type.equals("VisitarRecurso") || act.type.equals("DesplazarseTransportePublico") || act.type.equals("DesplazarseAndando"))) {
                            if (act.resourceId != null) {
                                // Visit and travel rows try attractions first, then accommodation,
                                // restaurants and nightlife, stopping at the first non-null
                                // result; if all miss, activityKind ends null.
                                act.activityKind = AttractionTable.getInstance().getAttraction(act.resourceId.intValue(), validRadius);
                                if (act.activityKind == null) {
                                    act.activityKind = AccommodationDao.getInstance().findAccommodation(act.resourceId.intValue(), validRadius);
                                    if (act.activityKind == null) {
                                        act.activityKind = RestaurantTable.getInstance().loadById(act.resourceId.intValue(), validRadius);
                                        if (act.activityKind == null) {
                                            act.activityKind = NightlifeTable.getInstance().loadById(act.resourceId.intValue(), validRadius);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Backfill dayPart for activities that have a startTime but no explicit dayPart
        Trip tripData = this.controller.trip;
        if (tripData != null && tripData.days != null) {
            for (TripDay day : tripData.days) {
                if (day == null || day.activities == null) continue;
                for (TripActivity act : day.activities) {
                    // Only rows with a start time and dayPart -1 get a period. Later rows keep an
                    // explicit dayPart.
                    if (act == null || act.startTime == null || act.dayPart != -1) continue;
                    // The thresholds are parsed again for every activity.
                    String timePart = TordenoUtils.extractTimePart(act.startTime);
                    Calendar startTime = TordenoUtils.parseTimeToCalendar(timePart);
                    Calendar noonThreshold = TordenoUtils.parseTimeToCalendar(TripListV3.morningTime);
                    Calendar eveningThreshold = TordenoUtils.parseTimeToCalendar(TripListV3.afternoonTime);
                    Calendar lastThreshold = TordenoUtils.parseTimeToCalendar(TripListV3.eveningTime);
                    // Bands: before morningTime gives 2, morningTime up to afternoonTime gives 0,
                    // afternoonTime up to eveningTime gives 1, and eveningTime or later gives 2.
                    // Because each test uses !before, a start exactly at a threshold lands in the
                    // later band; exactly afternoonTime gives 1.
                    int dayPart;
                    if (!startTime.before(eveningThreshold)) {
                        dayPart = startTime.before(lastThreshold) ? 1 : 2;
                    } else if (!startTime.before(noonThreshold)) {
                        dayPart = 0;
                    } else {
                        dayPart = 2;
                    }
                    act.dayPart = dayPart;
                }
            }
        }
        // Runs after the dayPart backfill, with false as its flag; refreshCurrentDay passes true.
        ItineraryUtils.updateRouteDistances(this.controller.trip, false, this.controller.selectedDayIndex);
        Trip trip = this.controller.trip;
        if (trip != null && trip.days != null && trip.days.size() != 0) {
            for (TripDay day : trip.days) {
                if (day.activities == null) continue;
                for (int j = 0; j < day.activities.size(); j++) {
                    TripActivity act = day.activities.get(j);
                    // Only typed, non-transport rows get a companion. A found transport is stored
                    // as subActivity; when none is found, any earlier subActivity is left in
                    // place.
                    if (act.type != null && !act.type.equals("DesplazarseTransportePublico") && !act.type.equals("DesplazarseAndando")) {
                        TripActivity companion = ItineraryUtils.findSameLocationTransport(act, day.activities);
                        if (companion != null) {
                            act.subActivity = companion;
                        }
                    }
                }
            }
        }

        return null;
    }

    @Override
    protected final void onPostExecute(Object obj) {
        try {
            DayItemView itemSelectedDefault = null;
            try {
                TripListController controller = this.controller;
                // The strip is cleared first, so repeated loads do not duplicate day views.
                controller.activity.topBarController.container.removeAllViews();

                // For a user-owned trip, a leading view (first argument true, index 0, no day
                // data) is added and kept as itemSelectedDefault; day views follow it at indexes i
                // + 1.
                if (!controller.activity.noUserTrip) {
                    itemSelectedDefault = controller.activity.topBarController.addDayView(true, 0, "", 0, false, null);
                }

                // A null day list is replaced by an empty one so the size check and later edits
                // can run.
                if (controller.trip.days == null) {
                    controller.trip.days = new ArrayList<TripDay>();
                }

                if (controller.trip.days.size() > 0) {
                    for (int i = 0, count = controller.trip.days.size(); i < count; i++) {
                        String date = controller.trip.days.get(i).date;
                        int id = controller.trip.days.get(i).id;

                        TripDay day = controller.trip.days.get(i);
                        controller.activity.topBarController.addDayView(false, i + 1, date, id, false, day);
                    }
                } else {
                    // With no days, the leading view goes to onDayTabSelected; with noUserTrip set
                    // there is no such view, and nothing is selected here.
                    if (itemSelectedDefault != null) {
                        controller.onDayTabSelected(itemSelectedDefault);
                    }
                }

                // Whatever view sits at index 0, leading view or first day, is highlighted.
                DayItemView firstView = controller.activity.topBarController.getDayView(0);
                if (firstView != null) {
                    firstView.setHighlighted(true, controller.activity.noUserTrip);
                }

                // Listeners are installed only after the strip is built; dragging is turned off
                // when noUserTrip is set.
                this.controller.activity.dragListView.setDropListener(this.controller.dropListener);
                this.controller.activity.dragListView.setRemoveListener(this.controller.removeListener);
                if (this.controller.activity.noUserTrip) {
                    this.controller.activity.dragListView.setDragEnabled(false);
                } else {
                    this.controller.activity.dragListView.setDragEnabled(true);
                }

                // startLoading set selectedDayIndex to 0 before starting this task, so this shows
                // the first entry of trip.days.
                this.controller.showDay(this.controller.selectedDayIndex);
                this.controller.activity.setActionBarTitle(this.controller.trip.title);
            } catch (Exception e) {
                // Any failure in the rebuild is logged with its message and not rethrown.
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
        } finally {
            hideProgress(this.controller.activity);
        }
    }
}
