/*
 * Drives the trip-day list screen of a TripListOLD: it holds the loaded Trip in plan and the shown
 * day in dayIndex, which the arrow listeners change before calling updateDayHeader, showDay and
 * loadMiniMap. Editing helpers keep each stop followed by a transport leg of type
 * "DesplazarseTransportePublico" or "DesplazarseAndando" that shares its resourceId, and recompute
 * the leg's note, type and minutes from place coordinates. buildDisplayList filters legs and
 * filler entries out of the list given to the adapter and of the per-day copies cached in
 * Applic.tripDays for the mini map. Saving reads stored trips through TripTable and TripDayDao and
 * runs a LoadTripTask whose callback reports back here.
 */
package com.tordeno.trips.list;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.actionbarsherlock.view.ActionMode;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.LoadTripTask;
import com.tordeno.core.tasks.ReplanTripTask;
import com.tordeno.core.tasks.SaveTripTask;
import com.tordeno.core.tasks.TripPublicFlagTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.directions.LocationHelper;
import com.tordeno.home.HomeLoader;
import com.tordeno.maps.PlacesMap;
import com.tordeno.resources.Place;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.TripTable;
import com.tordeno.trip.Trip;
import com.tordeno.trip.TripActivity;
import com.tordeno.trip.TripDay;
import com.tordeno.trips.TutoAlert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Random;

public final class TripDayController {

    public TripListOLD activity;
    TripListAdapter adapter = null;
    /**
     * Index into plan.days. The arrow listeners move it by one, and the arrows are disabled at 0
     * and at size() - 1.
     */
    public int dayIndex = 0;
    public TripActivity selectedItem = null;

    /**
     * Passed to mapHelper.showTrip on the first mini-map draw, then cleared for every later draw.
     */
    boolean firstLoad = true;
    public int pendingIndex = 0;

    /**
     * Entries that removeSelected deletes from the current day; clearSelection empties the list.
     */
    public ArrayList<TripActivity> selectedItems = new ArrayList<>();
    private TripSetupTask planTask = null;
    com.mobeta.android.dslv.DragSortController dragList;
    com.mobeta.android.dslv.DragSortListView.DropListener dragListener = new DayDragListener(this);

    public TripActivity selectedTripItem = null;

    public Trip plan;
    public SaveTripTask saveTask;
    public LoadTripTask loadTask;
    public ReplanTripTask syncTask;
    public TripPublicFlagTask reloadTask;
    private ActionMode actionMode;
    /**
     * Chooses which toast showSaveMessage shows; saveTrip reads it without setting it.
     */
    boolean saveSucceeded = false;
    boolean mapLoading = false;
    /**
     * Days to sync, filled by saveTrip only for a loadedTrip; reset to null at the start of each
     * save.
     */
    List<com.tordeno.resources.TripDay> tripResults = null;
    public boolean reloaded = false;

    public TripDayController(TripListOLD activity) {
        this.activity = activity;
        // bindListeners dereferences the activity's list view and arrow buttons, so those views
        // must be assigned before this controller is built.
        bindListeners();

        // When not all lists are loaded, the plan is loaded through RefreshCallback after the
        // login check instead of directly by loadPlan.
        if (!Applic.getInstance().hasAllLists()) {
            RefreshCallback refreshCallback = new RefreshCallback(this);
            HomeLoader.checkLogin(activity, refreshCallback);
        } else {
            loadPlan();
        }
    }

    /**
     * Returns kilometres. A null place, or any coordinate that is exactly 0.0, gives 0.0, which
     * travelMinutes turns into 0 minutes and transportType into "DesplazarseAndando".
     */
    private static double placeDistance(Place placeA, Place placeB) {
        if (placeA != null && placeB != null) {
            double latA = placeA.latitude, lngA = placeA.longitude, latB = placeB.latitude, lngB = placeB.longitude;
            return latA != 0.0 && lngA != 0.0 && latB != 0.0 && lngB != 0.0 ? TordenoUtils.toKilometers(LocationHelper.distanceMeters(latA, lngA, latB, lngB)) : 0.0;
        } else {
            return 0.0;
        }
    }

    /**
     * Scans forward from start, visiting only indexes below items.size(). It returns the last
     * index of the run of matching entries that begins at start, or -1 if the entry at start does
     * not match. With firstOnly only the entry at start is checked, so the result is start or -1.
     */
    private static int findTransportIndex(List<TripActivity> items, int start, boolean firstOnly) {
        int lastTransport = -1;
        for (int i = 0; i < items.size(); ++i) {
            if (start + i < items.size()) {
                TripActivity activity = items.get(start + i);
                // By operator precedence, "TiempoLibre" matches with or without a resourceId,
                // while the two meal types match only when resourceId is null. For example, with
                // [X, TiempoLibre, CenarEnLaZona without resource, Y] and start 1, the result is
                // 2.
                if (activity.resourceId == null && activity.type != null && (activity.type.equals("CenarEnLaZona") || activity.type.equals("AlmorzarEnLaZona")) || "TiempoLibre".equals(activity.type)) {
                    lastTransport = start + i;
                } else {
                    return lastTransport;
                }
                if (firstOnly) {
                    return lastTransport;
                }
            }
        }
        return lastTransport;
    }

    /**
     * Walks backwards from currentPosition inclusive to the first entry that has a resourceId
     * different from the target's, a place and a non-transport type. If nothing matches, the loop
     * ends at index 0 and returns that entry, so the result can be the target itself. Null is
     * returned only when currentPosition is negative.
     */
    private static TripActivity findPreviousActivity(int currentPosition, TripActivity targetActivity, List<TripActivity> items) {
        TripActivity previous = null;
        for (int i = currentPosition; i >= 0; --i) {
            previous = items.get(i);
            if (previous != null && previous.resourceId != null && (targetActivity.resourceId == null && previous.resourceId != null || !targetActivity.resourceId.equals(previous.resourceId))
                    && previous.activityKind != null && previous.type != null && !previous.type.equals("DesplazarseTransportePublico") && !previous.type.equals("DesplazarseAndando")) {
                break;
            }
        }
        return previous;
    }

    /**
     * Finds the leg belonging to a stop: the first transport entry with the same resourceId but a
     * different activityId. The result is null when removed has no resourceId or activityId, or
     * when no such leg exists.
     */
    static TripActivity findTransportLeg(TripActivity removed, List<TripActivity> items) {
        java.util.Iterator targetActivity = items.iterator();

        while(targetActivity.hasNext()) {
            TripActivity activity = (TripActivity) targetActivity.next();
            if (activity.resourceId != null && removed.resourceId != null && activity.resourceId.equals(removed.resourceId) && removed.activityId != null && !removed.activityId.equals(activity.activityId) && activity.type != null && (activity.type.equals("DesplazarseTransportePublico") || activity.type.equals("DesplazarseAndando"))) {
                return activity;
            }
        }
        return null;
    }

    /**
     * The new leg copies the source's place, resourceId, active flag and startTime and gets a
     * random activityId. Its distance is measured to the next stop at or after position. For
     * example, 4.0 km gives "DesplazarseTransportePublico" and 4 / 20 * 60 = 12 minutes. With no
     * next stop, notes stays null, the type is public transport and the duration is 0.
     */
    private static TripActivity createTransportActivity(TripActivity source, List<TripActivity> items, int position) {
        TripActivity nextActivity = findNextStop(items, source, position);
        String notes = null;
        String type = "DesplazarseTransportePublico";
        int duration = 0;
        if (nextActivity != null) {
            double distance = placeDistance(source.activityKind, nextActivity.activityKind);
            notes = formatKm(distance);
            type = transportType(distance);
            duration = Double.valueOf(travelMinutes(distance)).intValue();
        }

        TripActivity transport = new TripActivity();
        transport.activityId = randomId();
        transport.activityKind = source.activityKind;
        transport.resourceId = source.resourceId;
        transport.active = source.active;
        transport.notes = notes;
        transport.type = type;
        transport.duration = duration;
        transport.startTime = source.startTime;
        return transport;
    }

    /**
     * Returns the first entry at or after position that has a resourceId different from source's
     * and is not a transport leg. Entries without a resourceId are skipped, and null is returned
     * when none is found.
     */
    private static TripActivity findNextStop(List<TripActivity> items, TripActivity source, int position) {
        for (int i = 0; i < items.size(); ++i) {
            if (position + i < items.size()) {
                TripActivity candidate = items.get(position + i);
                if (candidate.resourceId != null && !candidate.resourceId.equals(source.resourceId) && candidate.type != null && !candidate.type.equals("DesplazarseTransportePublico") && !candidate.type.equals("DesplazarseAndando")) {
                    return candidate;
                }
            }
        }
        return null;
    }

    /**
     * The double is not rounded: String.valueOf prints it in full, followed by a space and the
     * generic_km string.
     */
    private static String formatKm(double distance) {
        return String.valueOf(distance) + " " + Applic.getInstance().getString(StringResourceIds.generic_km);
    }

    /**
     * The returned list is new, but it holds the same TripActivity objects as source, so the
     * status values set below also land on the plan's entries.
     */
    private List<TripActivity> buildDisplayList(List<TripActivity> source) {
        ArrayList<TripActivity> displayList = new ArrayList();

        for (TripActivity activity : source) {
            displayList.add(activity);
        }

        Iterator candidate = displayList.iterator();

        while (candidate.hasNext()) {
            TripActivity activity = (TripActivity) candidate.next();
            // An entry is kept only if its type is non-null, it is not a leg, "PasearAntesVisita",
            // a meal filler or "TiempoLibre", and, for the four arrival and departure types, it
            // has a place. Everything else is removed, including entries with a null type.
            if (activity.type != null && (!activity.type.equals("DesplazarseTransportePublico") && !activity.type.equals("DesplazarseAndando")
                    && !activity.type.equals("PasearAntesVisita") && !activity.type.equals("CenarEnLaZona") && !activity.type.equals("AlmorzarEnLaZona")
                    && !activity.type.equals("TiempoLibre")) && (!activity.type.equals("LlegadaPuntoPartida") || activity.activityKind != null) && (!activity.type.equals("Llegada") || activity.activityKind != null) && (!activity.type.equals("SalidaPuntoPartida") || activity.activityKind != null)
                    && (!activity.type.equals("Salida") || activity.activityKind != null)) {
                continue;
            }
            candidate.remove();
        }

        // status is the entry's position in the filtered list, not in the plan's day list.
        for (int i = 0; i < displayList.size(); ++i) {
            TripActivity activity = displayList.get(i);
            if (activity.type != null) {
                activity.status = Integer.valueOf(i);
            }
        }

        // The "widgatAddAttraction" row is added after numbering, so it has no status. It has no
        // place, so savePlanToCache drops it again.
        if (!activity.noUserTrip) {
            TripActivity addActivity = new TripActivity();
            addActivity.type = "widgatAddAttraction";
            addActivity.active = false;
            displayList.add(addActivity);
        }

        return displayList;
    }

    /**
     * Reads the trip from local storage and starts the task that sends it.
     */
    static void saveTrip(TripDayController controller) {
        com.tordeno.resources.Trip storedTrip = null;
        controller.tripResults = null;
        boolean failed = false;
        try {
            // With loadedTrip, the days to sync are collected from all stored trips of the current
            // city. Otherwise only this plan's row is looked up by id.
            if (controller.activity.loadedTrip) {
                List<com.tordeno.resources.Trip> storedTrips = TripTable.getInstance().getTrips(false, Applic.getInstance().getCityConfig().id);
                TripDayDao.getInstance();
                controller.tripResults = TripDayDao.getDaysToSync(storedTrips);
            } else {
                TripTable.getInstance().open();
                storedTrip = (com.tordeno.resources.Trip) TripTable.getInstance().findById(controller.plan.id.intValue());
            }
        } catch (Exception e) {
            e.printStackTrace();
            storedTrip = null;
            failed = true;
        } finally {
            try {
                TripTable.getInstance().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (!failed) {
            // Any earlier load task is cancelled first, so only one runs at a time.
            TordenoUtils.cancelTask(controller.loadTask);
            controller.loadTask = null;
            CommitTripDaysCallback callback = new CommitTripDaysCallback(controller);
            // A non-empty sync list takes precedence over a stored trip. With neither, no task
            // runs and the message reflects the current saveSucceeded value.
            if (controller.activity.loadedTrip && controller.tripResults != null && controller.tripResults.size() > 0) {
                controller.loadTask = new LoadTripTask(controller.activity, callback, controller.tripResults, true);
            } else if (storedTrip != null) {
                controller.loadTask = new LoadTripTask(controller.activity, callback, storedTrip);
            } else {
                controller.showSaveMessage();
            }
            if (controller.loadTask != null) {
                controller.loadTask.execute();
            }
        } else {
            controller.showSaveMessage();
        }
    }

    /**
     * alreadyInList means the caller has already placed newActivity at position, so only its legs
     * are added. When position equals items.size(), items must not be empty, because the entry
     * before position is read.
     */
    static void insertWithTransport(List<TripActivity> items, TripActivity newActivity, int position, boolean alreadyInList) {
        if (newActivity.type != null && !newActivity.type.equals("CenarEnLaZona") && !newActivity.type.equals("AlmorzarEnLaZona") && position == items.size()) {
            TripActivity lastActivity = items.get(position - 1);
            // When a non-meal stop is appended after a trailing meal or "TiempoLibre" filler, the
            // last real stop before the filler first gets its own leg at the end of the list.
            // position then moves past that leg.
            if (lastActivity.resourceId == null && lastActivity.type != null && (lastActivity.type.equals("CenarEnLaZona") || lastActivity.type.equals("AlmorzarEnLaZona")) || "TiempoLibre".equals(lastActivity.type)) {
                TripActivity previous = findPreviousActivity(position - 1, newActivity, items);
                if (previous != null) {
                    TripActivity transportActivity = createTransportActivity(previous, items, position);
                    previous.subActivity = transportActivity;
                    items.add(position, transportActivity);
                    ++position;
                }
            }
        }

        // The leg is measured against the entry currently at position, which is the next stop
        // after the insert point.
        TripActivity destTransport = createTransportActivity(newActivity, items, position);
        newActivity.subActivity = destTransport;
        if (!alreadyInList) {
            items.add(position, newActivity);
        }

        // The search starts at the new activity itself and skips it because the resourceId is the
        // same. The earlier stop's leg then gets its note, type and minutes recomputed to reach
        // the new place. For example, 0.8 km gives walking and 0.8 / 3 * 60 = 16 minutes.
        TripActivity previous = findPreviousActivity(position, newActivity, items);
        TripActivity origin = previous != newActivity ? previous.subActivity : null;

        if (origin != null) {
            double distance = placeDistance(origin.activityKind, newActivity.activityKind);
            origin.notes = formatKm(distance);
            origin.type = transportType(distance);
            origin.duration = Double.valueOf(travelMinutes(distance)).intValue();
        }

        // For non-meal stops, the new leg goes after any filler run that directly follows the
        // stop. For example, with the stop at 3 and fillers at 4 and 5, the leg is placed at 6.
        int insertPosition = position + 1;
        if (newActivity.type != null && !newActivity.type.equals("CenarEnLaZona") && !newActivity.type.equals("AlmorzarEnLaZona")) {
            int transportIdx = findTransportIndex(items, position + 1, false);
            if (transportIdx >= 0) {
                insertPosition = transportIdx + 1;
            }
        }

        items.add(insertPosition, destTransport);
        // The entry after the new leg may be a leg that now sits after the wrong stop. If so, it
        // is moved back behind its owning stop (same resourceId, other activityId), or behind that
        // stop's single following filler. If no owner is found, indexOf(null) gives -1 and the leg
        // stays removed.
        if (insertPosition + 1 < items.size()) {
            ++insertPosition;
            TripActivity existing = items.get(insertPosition);
            if (isTransportActivity(existing)) {
                items.remove(existing);
                Iterator placeAdded = items.iterator();

                TripActivity targetActivity;
                while (true) {
                    if (!placeAdded.hasNext()) {
                        targetActivity = null;
                        break;
                    }

                    targetActivity = (TripActivity) placeAdded.next();
                    if (targetActivity.resourceId != null && existing.resourceId != null && targetActivity.resourceId.equals(existing.resourceId) && existing.activityId != null && !existing.activityId.equals(targetActivity.activityId) && targetActivity.type != null && !targetActivity.type.equals("DesplazarseTransportePublico") && !targetActivity.type.equals("DesplazarseAndando")) {
                        break;
                    }
                }

                int targetIdx = items.indexOf(targetActivity);
                if (targetIdx >= 0) {
                    int nextIdx = findTransportIndex(items, targetIdx + 1, true);
                    if (nextIdx < 0) {
                        nextIdx = targetIdx;
                    }

                    items.add(nextIdx + 1, existing);
                }
            }
        }

    }

    /**
     * A leg with a null resourceId does not count as transport here.
     */
    static boolean isTransportActivity(TripActivity activity) {
        return activity.resourceId != null && activity.type != null && (activity.type.equals("DesplazarseTransportePublico") || activity.type.equals("DesplazarseAndando"));
    }

    private static String transportType(double distance) {
        // The 1.5 km boundary is inclusive: exactly 1.5 km is "DesplazarseAndando".
        return distance <= 1.5 ? "DesplazarseAndando" : "DesplazarseTransportePublico";
    }

    private static String formatDistance(Place from, Place to) {
        return formatKm(placeDistance(from, to));
    }

    /**
     * Uses 3 km/h up to 1.5 km and 20 km/h above. For example, 1.5 km gives 30 minutes and 3 km
     * gives 9 minutes, while 0 or less gives 0.
     */
    private static double travelMinutes(double distance) {
        double distanceInKm = distance;
        double speedKmPerHour = distance <= 1.5 ? 3 : 20;
        return distance > 0.0 ? distanceInKm / speedKmPerHour * 60.0 : 0.0;
    }

    /**
     * May return any int, negative values included.
     */
    static int randomId() {
        Random random = new Random();
        return random.nextInt();
    }

    final void loadPlan() {
        try {
            // Any setup task already running is cancelled before a new one starts; exceptions are
            // only printed.
            TordenoUtils.cancelTask(planTask);
            planTask = new TripSetupTask(this);
            planTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A new adapter is built on every call.
     */
    final void showDay(int dayIndex) {
        if (plan != null) {
            // dayIndex must be valid for plan.days. The adapter shows the filtered copy, while
            // edits go to the plan's own list.
            List<TripActivity> items = plan.days.get(dayIndex).activities;
            List<TripActivity> displayList = buildDisplayList(items);
            adapter = new TripListAdapter(activity, displayList, this);
            activity.screenplayListView.setVisibility(View.VISIBLE);
            activity.creatingText.setVisibility(View.GONE);
            activity.screenplayListView.setAdapter(adapter);
        }
    }

    /**
     * With onlyCurrentDay, only plan.days[dayIndex] is processed. Every non-leg entry first has
     * its notes cleared, and order is set to the matching leg's duration in minutes.
     */
    final void refreshTransport(boolean onlyCurrentDay) {
        if (plan != null && plan.days != null) {
            if (plan.days.size() != 0) {
                List daysToProcess;
                if (onlyCurrentDay) {
                    daysToProcess = new ArrayList();
                    daysToProcess.add(plan.days.get(dayIndex));
                } else {
                    daysToProcess = plan.days;
                }

                for (TripDay day : (List<TripDay>) daysToProcess) {
                    List<TripActivity> dayActivities = day.activities;

                    for (int i = 0; i < day.activities.size(); ++i) {
                        TripActivity activity = day.activities.get(i);
                        if (activity.type != null && !activity.type.equals("DesplazarseTransportePublico") && !activity.type.equals("DesplazarseAndando")) {
                            activity.notes = null;
                            // For a stop with a positive resourceId and an activityId, notes
                            // becomes the distance to the first of the next 7 entries with a
                            // different non-null resourceId. If several legs match, the last one
                            // processed wins.
                            if (activity.resourceId != null && activity.resourceId.intValue() > 0 && activity.activityId != null) {
                                for (TripActivity sibling : dayActivities) {
                                    if (sibling.resourceId != null && activity.resourceId.equals(sibling.resourceId) && sibling.activityId != null && !sibling.activityId.equals(activity.activityId) && sibling.type != null && (sibling.type.equals("DesplazarseTransportePublico") || sibling.type.equals("DesplazarseAndando"))) {
                                        activity.order = sibling.duration;
                                        for (int offset = 1; offset <= 7; ++offset) {
                                            // This keeps i + offset inside the list. For example,
                                            // with 10 entries and i = 5, only offsets 1 to 4 are
                                            // read.
                                            if (i < day.activities.size() - offset) {
                                                TripActivity nextActivity = day.activities.get(i + offset);
                                                if (nextActivity.resourceId != null && !nextActivity.resourceId.equals(activity.resourceId)) {
                                                    activity.notes = formatDistance(activity.activityKind, nextActivity.activityKind);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            } else if (activity.type.equals("TiempoLibre") || activity.type.equals("CenarEnLaZona") || activity.type.equals("AlmorzarEnLaZona")) {
                                int idx = day.activities.indexOf(activity);
                                if (idx + 1 < day.activities.size()) {
                                    TripActivity firstLeg = day.activities.get(idx + 1);
                                    if (isTransportActivity(firstLeg)) {
                                        activity.order = firstLeg.duration;
                                        List<TripActivity> dayList = day.activities;
                                        int searchStart = idx + 1;
                                        TripActivity nextStop = findNextStop(dayList, activity, searchStart);
                                        if (nextStop != null && nextStop.activityKind != null) {
                                            activity.notes = formatDistance(firstLeg.activityKind, nextStop.activityKind);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    final void bindListeners() {
        activity.screenplayListView.setOnItemClickListener(new TripItemClickListener2(this));
        activity.rightArrowButton.setOnClickListener(new RightArrowClickListener(this));
        activity.leftArrowButton.setOnClickListener(new LeftArrowClickListener(this));
        activity.screenplayListView.setOnItemLongClickListener(new NoOpItemLongClickListener(this));
    }


    /**
     * Rebuilds the cache first so the map shows current edits. dayIndex must be valid for
     * tripDays, which has one entry per plan day. Exceptions are logged, never thrown.
     */
    public final void loadMiniMap(int dayIndex) {
        try {
            TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "--------Config Mini Map--------");
            if (activity.mapAvailable) {
                savePlanToCache();
                List<TripDay> minimapTripPoints = Applic.getInstance().tripDays;

                if (minimapTripPoints != null && minimapTripPoints.size() > 0) {

                    // The cache built by savePlanToCache has one day per plan day, so dayIndex
                    // indexes it just as it indexes plan.days.
                    TripDay currentTripDay = minimapTripPoints.get(dayIndex);

                    if (currentTripDay.activities != null && currentTripDay.activities.size() > 0) {

                        List<Place> places = new ArrayList<>();

                        for (TripActivity ta : currentTripDay.activities) {
                            if (ta.activityKind != null) {
                                // The cached activities are the plan's own objects, so the type is
                                // written onto the plan's Place as well.
                                ta.activityKind.extraInfo = ta.type;
                                places.add(ta.activityKind);
                            }
                        }

                        NoOpTripCallback callback = new NoOpTripCallback(this);

                        if (activity.mapHelper != null) {
                            activity.mapHelper.showTrip(places, callback, false, firstLoad);
                        }

                        // firstLoad is cleared even when mapHelper is null and nothing was drawn.
                        firstLoad = false;

                    } else {
                        // A day with no places left clears the map instead of drawing it.
                        if (currentTripDay.activities == null || currentTripDay.activities.size() == 0) {
                            activity.mapHelper.clearMap();
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public final void showTutorial() {
        // Shown at most once: the started flag is set right after launching, and trips that are
        // not the user's never show it.
        if (!SharedPrefController.isTutoStarted() && !activity.noUserTrip) {
            Intent intent = new Intent(activity, TutoAlert.class);
            activity.startActivity(intent);
            SharedPrefController.setTutoStarted();
        }
    }

    public final String getNote() {
        try {
            if (plan != null && plan.days.size() > 0) {
                TripDay firstDay = plan.days.get(0);
                if (firstDay != null) {

                    for (int i = 0; i < firstDay.activities.size(); i++) {
                        TripActivity activity = firstDay.activities.get(i);

                        if (activity.type != null && !activity.type.equals("DesplazarseTransportePublico") && !activity.type.equals("DesplazarseAndando")
                                && activity.activityKind != null && !"".equals("")) {
                            return "";
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    final void updateDayHeader() {
        // The left arrow is only disabled here and never re-enabled; the arrow listeners enable
        // both arrows before calling this. plan must be non-null.
        if (dayIndex == 0) {
            activity.leftArrowButton.setBackgroundResource(DrawableResources.button_left_arrow_clicked);
            activity.leftArrowButton.setClickable(false);
            activity.leftArrowButton.setFocusable(false);
        }
        activity.topBarLayout.setVisibility(View.GONE);

        if (plan.days != null && plan.days.size() > 0) {
            int dayCount = plan.days.size();
            activity.topBarLayout.setVisibility(View.VISIBLE);
            // The right arrow is enabled whenever there is more than one day. On the last day,
            // RightArrowClickListener disables it again after this call.
            if (dayCount > 1) {
                activity.rightArrowButton.setClickable(true);
                activity.rightArrowButton.setFocusable(true);
                activity.rightArrowButton.setBackgroundResource(DrawableResources.button_right_arrow_top_selector);
            } else {
                activity.rightArrowButton.setBackgroundResource(DrawableResources.button_right_arrow_clicked);
                activity.rightArrowButton.setClickable(false);
                activity.rightArrowButton.setFocusable(false);
            }

            activity.dayOfTitleText.setText("");
            String date = plan.days.get(dayIndex).date;
            if (date != null && !"".equals(date)) {
                String dayHeaderDate = TordenoUtils.formatLongDate(date);
                if (dayHeaderDate != null)
                    activity.dayOfTitleText.setText(dayHeaderDate);
            }

            if (plan.title != null) activity.getSupportActionBar().setTitle(plan.title);
        }
    }


    /**
     * Recomputes the legs of the current day, then chains start times. Each entry after the first
     * starts at the previous entry's start plus only that entry's duration. For example, a start S
     * with duration 60 gives the next entry S + 60 minutes. When the previous start is null, the
     * entry keeps its own start. adapter must already exist, so showDay must have run first.
     */
    public final void refreshDay() {
        refreshTransport(true);
        List<TripActivity> items = plan.days.get(dayIndex).activities;
        int durationAcummulated = 0;
        String startTime = "";
        for (int i = 0, sz = items.size(); i < sz; i++) {
            TripActivity activity = items.get(i);
            if (i > 0 && startTime != null) {
                activity.startTime = TordenoUtils.addMinutesToDateTime(startTime, durationAcummulated);
            }
            startTime = activity.startTime;
            durationAcummulated = activity.duration;
        }
        List<TripActivity> displayList = buildDisplayList(plan.days.get(dayIndex).activities);
        adapter.items = displayList;
        adapter.notifyDataSetChanged();
    }


    final void showSaveMessage() {
        try {
            // Nothing is shown once the activity is finishing.
            if (activity != null && !activity.isFinishing()) {
                if (saveSucceeded) {
                    Toast.makeText(activity,
                            activity.getString(StringResourceIds.trip_list_text_sucess_save_message),
                            Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(activity,
                            activity.getString(StringResourceIds.trip_list_text_error_save_message),
                            Toast.LENGTH_LONG).show();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void clearSelection() {
        // Ends the contextual action bar, if one is open, before the selection list is emptied.
        if (actionMode != null) {
            actionMode.finish();
            actionMode = null;
        }
        selectedItems.clear();
    }

    public final void removeSelected() {
        List<TripActivity> array = plan.days.get(dayIndex).activities;
        markTripUpdated();

        for (TripActivity ai : selectedItems) {
            if (ai != null) {
                int p = array.indexOf(ai);
                // When the first entry of the day is removed, its start time passes to the next
                // stop. Items not found in the day give -1, and the removals then change nothing.
                if (p == 0) {
                    String time = ai.startTime;
                    TripActivity act = findNextStop(array, ai, p);
                    if (act != null) {
                        act.startTime = time;
                    }
                }
                TripActivity activity = findTransportLeg(ai,array);
                if (activity != null) {
                    array.remove(activity);
                    TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Acticity Displacemente Removed!");
                }
                array.remove(ai);
            }
        }

        // refreshDay recomputes legs and start times after the removals.
        refreshDay();
        clearSelection();
        selectedItems.clear();
    }

    public final void markTripUpdated() {
        try {
            // Only loadedTrip plans are marked, by setting the current day's startHour to 1.
            if (activity.loadedTrip) {
                TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Trip updated in day:" + dayIndex);
                if (plan != null) {
                    plan.days.get(dayIndex).startHour = 1;
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies the trip days for the mini map, keeping only activities that have a place.
     */
    public final void savePlanToCache() {
        // Cleared first, so if the copy below throws, tripDays is left null rather than holding
        // old days.
        Applic.getInstance().tripDays = null;
        List<TripDay> newPlacePath = new ArrayList<>();
        if (plan != null) {
            for (TripDay tripDay : plan.days) {
                TripDay newTripDay = new TripDay();
                newTripDay.id = tripDay.id;
                newTripDay.date = tripDay.date;
                // The day objects are new, but the activities are the plan's own. Removing entries
                // without a place also drops the add row.
                List<TripActivity> activityList = buildDisplayList(tripDay.activities);
                Iterator<TripActivity> iter = activityList.iterator();
                while (iter.hasNext()) {
                    TripActivity activity = iter.next();
                    if (activity.activityKind == null) {
                        iter.remove();
                    }
                }
                newTripDay.activities = activityList;
                newPlacePath.add(newTripDay);
            }
        }
        Applic.getInstance().tripDays = newPlacePath;
    }

    public final void openMap() {
        Thread thread = new Thread(new ShowProgressRunnable(this));
        // run() executes the runnable on the calling thread before the map activity starts. The
        // extras pass the current day index to PlacesMap.
        thread.run();
        Intent intent = new Intent(activity, PlacesMap.class);
        intent.putExtra("TYPE_EXTRA", 2);
        intent.putExtra("map_trace_multiple_route_extra", true);
        intent.putExtra("actual_day_index_extra", dayIndex);
        activity.startActivity(intent);
    }

    public final void reloadTrip() {
        PublicFlagCallback publicFlagCallback = new PublicFlagCallback(this);
        // Any earlier flag task is cancelled first. plan must be non-null because its id is sent.
        TordenoUtils.cancelTask(reloadTask);
        reloadTask = new TripPublicFlagTask(activity, publicFlagCallback, Applic.getInstance().getCityConfig().id, plan.id);
        reloadTask.execute();

    }
}
