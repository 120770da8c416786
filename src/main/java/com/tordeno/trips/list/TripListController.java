/*
 * Holds the trip list screen's state: the trip, the selected day index, the day adapter and the
 * undo backup. The constructor either waits for a login check or calls startLoading at once;
 * startLoading wires the screen's listeners and runs LoadTripTask, which fills the day strip and
 * calls showDay. Day changes flow through onDayTabSelected to selectDay, which shows the list and
 * then configures the mini map. Drop, delete and undo change the day's activity list in place and
 * then call refreshCurrentDay, which rechains start times and gives the adapter a cleaned copy.
 * The unsaved state is kept in trip.archived.
 */
package com.tordeno.trips.list;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.cocosw.undobar.UndoBarController;
import com.facebook.UiLifecycleHelper;
import com.facebook.widget.FacebookDialog;
import com.mobeta.android.dslv.DragSortListView;
import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.core.tasks.TripPlanSaveTask;
import com.tordeno.core.util.CustomDialog;
import com.tordeno.core.util.CustomDialogHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.core.util.TripNameDialog;
import com.tordeno.home.HomeLoader;
import com.tordeno.resources.City;
import com.tordeno.trip.Trip;
import com.tordeno.trip.TripActivity;
import com.tordeno.trip.TripDay;
import com.tordeno.trips.TutoAlert;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Orchestrates all V3 trip-list logic. Holds state and performs business operations; UI components are accessed via activity reference. */
public final class TripListController {

    public TripListV3 activity;
    public Trip trip;
    public TripLoadTask tripStore;
    public TripPlanSaveTask remoteSync;
    public boolean hasPendingChanges = false;
    public boolean canEdit = true;
    public int lastSelected = 0;
    /**
     * Index into trip.days for the day on screen; drop, delete, undo and refreshCurrentDay all
     * read it, and startLoading resets it to 0.
     */
    public int selectedDayIndex = 0;
    /**
     * Rebuilt by every showDay and null until the first one. Its positions index the cleaned list,
     * not the raw day list, so callers map rows through getTrip.
     */
    TripListAdapter2 dayAdapter = null;
    public int scrollPosition = 0;
    /**
     * Created once per controller and installed on the drag list by LoadTripTask.onPostExecute.
     */
    DragSortListView.RemoveListener removeListener = new RemoveItemListener(this);
    DragSortListView.DropListener dropListener = new DropItemListener(this);
    /**
     * Taken at the start of deleteItem and put back as the day's list by UndoDeleteListener; it is
     * a new list holding the same activity objects.
     */
    List<TripActivity> undoBackup = null;
    /**
     * Kept so that a later startLoading cancels the previous load before starting a new one.
     */
    private LoadTripTask loadTask;

    /**
     * Returns the index of the last row whose dayPart equals type, since the loop never stops
     * early. Returns -1 for a null or empty list.
     */
    static int indexOfType(int type, List<TripActivity> list) {
        int index = -1;
        if (list != null && list.size() > 0) {
            // Example: dayParts [0, 1, 0, 2] with type 0 give 2.
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).dayPart == type) {
                    index = i;
                }
            }
        }
        return index;
    }

    public TripListController(TripListV3 activity, Trip trip) {
        this.activity = activity;
        this.trip = trip;

        // Without all lists loaded, loading waits for the login check, whose callback calls
        // startLoading; otherwise it starts here. activity and trip are assigned first because
        // startLoading uses them.
        if (!Applic.getInstance().hasAllLists()) {
            InitLoadCallback callback = new InitLoadCallback(this);
            HomeLoader.checkLogin(this.activity, callback);
        } else {
            startLoading();
        }
    }

    /** Inserts the three locked period rows (0, 1, 2) when the list has no locked row yet. */
    private static void ensureSeparators(List<TripActivity> items) {
        List<TripActivity> list = items;
        boolean separatorPresent = false;
        // The scan stops at the first locked row.
        if (list.size() > 0) {
            Iterator<TripActivity> it = list.iterator();
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                if (it.next().locked) {
                    separatorPresent = true;
                    break;
                }
            }
        }
        // Any locked row skips the whole insert, so a list with only some separators is left as it
        // is. Example: [A(pos 0), B(pos 1)] becomes [M, A, Af, B, Ev]. The afternoon row goes
        // after the last dayPart-0 row and the evening row after the last dayPart-1 row. The
        // day's own list is changed in place.
        if (!separatorPresent) {
            TripActivity morning = new TripActivity();
            morning.locked = true;
            morning.dayPart = 0;
            list.add(0, morning);

            int afternoonIndex = indexOfType(0, list);
            int afternoonInsert = afternoonIndex == -1 ? 1 : afternoonIndex + 1;
            TripActivity afternoon = new TripActivity();
            afternoon.locked = true;
            afternoon.dayPart = 1;
            list.add(afternoonInsert, afternoon);

            int eveningIndex = indexOfType(1, list);
            int eveningInsert = eveningIndex == -1 ? list.size() : eveningIndex + 1;
            TripActivity evening = new TripActivity();
            evening.locked = true;
            evening.dayPart = 2;
            list.add(eveningInsert, evening);
        }
    }

    /**
     * Picks the share image from the first day only: the first non-transport row with a place
     * whose thumbnail URL is non-null and non-empty. Returns null when no row qualifies or when
     * any exception is thrown along the way.
     */
    private String getSharePicture() {
        String picture = null;
        try {
            if (trip != null && trip.days.size() > 0) {
                TripDay day = trip.days.get(0);
                if (day != null) {
                    for (int i = 0; i < day.activities.size(); i++) {
                        TripActivity ta = day.activities.get(i);
                        if (ta.type != null && !ta.type.equals("DesplazarseTransportePublico") && !ta.type.equals("DesplazarseAndando")) {
                            if (ta.activityKind != null) {
                                String thumbnail = ServerApi.getResourceThumbUrl(ta.activityKind.cityId, ta.activityKind.photoId);
                                if (thumbnail != null && !"".equals(thumbnail)) {
                                    picture = thumbnail;
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return picture;
    }

    final void startLoading() {
        // The delete button is hidden when noUserTrip is set.
        if (activity.noUserTrip) {
            activity.deleteButton.setVisibility(View.GONE);
        } else {
            activity.deleteButton.setVisibility(View.VISIBLE);
        }
        activity.dragListView.setOnItemClickListener(new TripItemClickListener(this));
        // expandMapButton gets AddDayClickListener, which toggles the map size.
        activity.expandMapButton.setOnClickListener(new AddDayClickListener(this));
        activity.deleteButton.setOnClickListener(new DeleteDayClickListener(this));
        selectedDayIndex = 0;
        try {
            // Any running load is cancelled first; the new task shows its progress dialog from its
            // constructor.
            TordenoUtils.cancelTask(loadTask);
            loadTask = new LoadTripTask(this);
            loadTask.execute(new Void[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    final void showDay(int dayIndex) {
        // Does nothing when trip is null.
        if (trip != null) {
            List<TripActivity> data;
            // A negative index shows an empty list; otherwise dayIndex must be below
            // trip.days.size().
            if (dayIndex < 0) {
                data = new ArrayList<>();
            } else {
                data = trip.days.get(dayIndex).activities;
            }
            if (dayIndex >= 0) {
                // Separators are added to the day's own list, so they stay in the trip data; the
                // adapter gets the cleaned copy.
                ensureSeparators(data);
            }
            List<TripActivity> cleaned = ItineraryUtils.cleanItinerary(data);
            dayAdapter = new TripListAdapter2(activity, cleaned, this);
            activity.dragListView.setVisibility(View.VISIBLE);
            activity.creatingText.setVisibility(View.GONE);
            activity.dragListView.setAdapter(dayAdapter);
        }
    }

    public final void onDayTabSelected(DayItemView view) {
        // A plus-mode view adds a day. Example: with 4 strip views, the view at index 2 supplies
        // the previous date, and the new day gets that date plus one day, sequence 4 and a random
        // id. The trip start date is used when no such view exists.
        if (view.plusMode) {
            int count = activity.topBarController.container.getChildCount();
            DayItemView last = activity.topBarController.getDayView(count - 2);
            String newDate;
            if (last != null) {
                newDate = TordenoUtils.addDaysToDate(last.dateText, 1);
            } else {
                newDate = trip.startDate;
            }
            activity.topBarController.deselectAll();
            TripDay day = new TripDay();
            day.date = newDate;
            day.sequence = count;
            int id = TordenoUtils.randomInt();
            day.id = id;
            day.activities = new ArrayList<>();
            day.endHour = trip.id;
            trip.days.add(day);
            activity.topBarController.addDayView(false, count, newDate, id, true, day);
            setUnsaved(true);
            // The new day is the last entry of trip.days, so it becomes the selected one.
            selectedDayIndex = trip.days.size() - 1;
            selectDay(selectedDayIndex);
        } else {
            try {
                activity.topBarController.deselectAll();
                view.setHighlighted(true, activity.noUserTrip);
                if (view.dayData != null && trip != null && trip.days != null && trip.days.size() > 0) {
                    // A normal tab is matched to trip.days by indexOf on its day data; when the
                    // data is not in the list, the tab is highlighted but the shown day stays the
                    // same.
                    int index = trip.days.indexOf(view.dayData);
                    if (index >= 0) {
                        selectedDayIndex = index;
                        selectDay(index);
                    }
                }
            } catch (Exception ex) {
                TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage());
            }
        }
    }

    /**
     * The unsaved flag is stored in trip.archived, and isUnsaved reads it back. Both ignore a null
     * trip, and isUnsaved then reports false.
     */
    public final void setUnsaved(boolean unsaved) {
        if (trip != null) {
            trip.archived = unsaved;
        }
    }

    /**
     * Shares nothing when the city name is empty, which includes having no current city, or when
     * the itinerary URL is null. With useShareDialog, the Facebook share dialog is presented and
     * its pending call is tracked on a new UiLifecycleHelper set on the activity; otherwise a feed
     * post goes through FacebookHelper.
     */
    public final void shareTrip(boolean useShareDialog, String fbImage, String tripName) {
        City city = Applic.getInstance().getCurrentCity();
        String cityName = "";
        if (city != null) {
            cityName = city.name;
        }
        String shareText = Applic.getInstance().getString(StringResourceIds.facebook_share_message_title, cityName);
        String shareDescription = Applic.getInstance().getString(StringResourceIds.facebook_share_message_content, cityName);
        // The city with id 3 uses a separate description resource.
        if (city != null && city.id == 3) {
            shareDescription = Applic.getInstance().getString(StringResourceIds.facebook_share_message_content_rio, cityName);
        }
        String shareUrl = TordenoUtils.buildItineraryUrl(fbImage, tripName);
        String picture = getSharePicture();
        // A missing picture is sent as an empty string.
        if (picture == null) {
            picture = "";
        }
        if (!"".equals(cityName) && shareUrl != null) {
            if (useShareDialog) {
                FacebookDialog.ShareDialogBuilder builder = new FacebookDialog.ShareDialogBuilder(activity);
                builder = builder.setName(tripName);
                builder = builder.setCaption(shareText);
                builder = builder.setDescription(shareDescription);
                builder = builder.setLink(shareUrl);
                builder = builder.setPicture(picture);
                FacebookDialog dialog = builder.build();
                activity.uiHelper = new UiLifecycleHelper(activity, activity.sessionCallback);
                activity.uiHelper.trackPendingDialogCall(dialog.present());
            } else {
                FacebookHelper.publishFeedPost(activity, cityName, shareText, shareDescription, shareUrl, picture);
            }
        }
    }

    /**
     * Requires dayAdapter from an earlier showDay. After distances are updated, start times are
     * chained: each unlocked row starts at the previous unlocked row's start plus its duration /
     * 60 by integer division, so 3600 adds 60 and 125 adds 2. Locked rows are skipped and do not
     * break the chain.
     */
    public final void refreshCurrentDay() {
        ItineraryUtils.updateRouteDistances(trip, true, selectedDayIndex);
        int currentDay = selectedDayIndex;
        List<TripActivity> activities = trip.days.get(currentDay).activities;
        String prevTime = "";
        int prevDuration = 0;
        for (int i = 0; i < activities.size(); i++) {
            TripActivity act = activities.get(i);
            if (!act.locked) {
                // An unlocked row past index 0 with no time gets the day's date plus morningTime;
                // when a previous time exists, this is overwritten just below.
                if (i > 0 && act.startTime == null) {
                    String dayDate = trip.days.get(currentDay).date;
                    if (dayDate != null) {
                        act.startTime = dayDate + " " + TripListV3.morningTime;
                    }
                }
                if (i > 0 && prevTime != null && !"".equals(prevTime)) {
                    act.startTime = TordenoUtils.addMinutesToDateTime(prevTime, prevDuration > 0 ? prevDuration / 60 : 0);
                    if (act.startTime != null) {
                        act.startTime = act.startTime.replaceAll(" ", "T");
                    }
                }
                // prevTime becomes null when this row has no start time, and the check above then
                // skips chaining for the next row.
                prevTime = act.startTime;
                prevDuration = act.duration;
            }
        }
        List<TripActivity> dayActivities = trip.days.get(selectedDayIndex).activities;
        if (selectedDayIndex >= 0) {
            // The adapter object is kept; only its list is swapped before notifyDataSetChanged.
            ensureSeparators(dayActivities);
        }
        List<TripActivity> cleanedList = ItineraryUtils.cleanItinerary(dayActivities);
        dayAdapter.trips = cleanedList;
        dayAdapter.notifyDataSetChanged();
    }

    /**
     * The list is shown before the mini map is configured for the same day.
     */
    public final void selectDay(int index) {
        showDay(index);
        TripMapConfigurator.configureMiniMap(activity, index);
    }

    final void showSaveResult(boolean success) {
        if (success) {
            Toast.makeText(activity, activity.getString(StringResourceIds.trip_list_text_sucess_save_message), Toast.LENGTH_LONG).show();
        } else {
            Toast.makeText(activity, activity.getString(StringResourceIds.trip_list_text_error_save_message), Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Shows the tutorial once: the started flag is set right after launching it, and it never
     * appears when noUserTrip is set.
     */
    public final void showTutorialIfNeeded() {
        boolean shouldShow = !SharedPrefController.isTutoStarted() && !activity.noUserTrip;
        if (shouldShow) {
            Intent tutoIntent = new Intent(activity, TutoAlert.class);
            activity.startActivity(tutoIntent);
            SharedPrefController.setTutoStarted();
        }
    }

    /**
     * position is an adapter row, while the activity is removed from the raw day list by identity.
     * Any exception is logged, and the undo bar is not shown.
     */
    public final void deleteItem(int position) {
        try {
            List<TripActivity> activities = trip.days.get(selectedDayIndex).activities;
            // The backup is taken before any change, so undo restores the full list, including the
            // linked transport row.
            undoBackup = new ArrayList<>(activities);
            TripActivity activity = dayAdapter.getTrip(position);
            // When row 0 is deleted, its start time passes to the next place so the day keeps its
            // start.
            if (position == 0) {
                String savedStartTime = activity.startTime;
                TripActivity next = ItineraryUtils.findNextPlace(activities, activity, position);
                if (next != null) {
                    next.startTime = savedStartTime;
                }
            }
            TripActivity linked = ItineraryUtils.findSameLocationTransport(activity, activities);
            if (linked != null) {
                activities.remove(linked);
            }
            activities.remove(activity);
            setUnsaved(true);
            TripMapConfigurator.configureMiniMap(this.activity, selectedDayIndex);
            refreshCurrentDay();
            TripListV3 activityRef = this.activity;
            UndoBarController.UndoListener undoListener = new UndoDeleteListener(this, activityRef);
            UndoBarController.show(activityRef, activityRef.getString(StringResourceIds.trip_list_v3_undo_bar_deleted), undoListener);
        } catch (Exception ex) {
            TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage());
        }
    }

    public final boolean isUnsaved() {
        boolean unsaved = false;
        if (trip != null) {
            unsaved = trip.archived;
        }
        return unsaved;
    }

    /**
     * Yes opens the share name dialog and No finishes the activity; cancelling the dialog also
     * finishes it. The dialog appears only while the strip holds more than one view.
     */
    public final void showExitDialog() {
        CustomDialog confirmDialog = new CustomDialog(activity);
        CustomDialogHelper dialogHelper = new CustomDialogHelper(activity, confirmDialog, (byte) 0);
        View.OnClickListener shareListener = new ShareTripClickListener(this, dialogHelper);
        View.OnClickListener exitListener = new ExitConfirmClickListener(this, dialogHelper);
        dialogHelper.setOkListener(shareListener);
        dialogHelper.setCancelListener(exitListener);
        dialogHelper.setCancelText(StringResourceIds.generic_button_no);
        dialogHelper.setOkText(StringResourceIds.generic_button_yes);
        int titleRes = StringResourceIds.trip_list_v3_exit_dialog_title;
        int msgRes = StringResourceIds.trip_list_v3_exit_dialog_msg;
        dialogHelper.setTitleAndMessage(titleRes, msgRes);
        if (activity.topBarController.container.getChildCount() > 1) {
            confirmDialog.show();
        }
        confirmDialog.setOnCancelListener(new ExitCancelListener(this));
    }

    public final void showShareDialog() {
        String name = null;
        // The name is prefilled with the trip title only in otherUserMode. shareEnabled is static,
        // so setting it to false affects every TripNameDialog.
        if (trip != null && activity.otherUserMode) {
            name = trip.title;
        }
        TripNameDialog shareDialog = new TripNameDialog(activity, name);
        TripNameDialog.shareEnabled = false;
        shareDialog.show();
    }

    /**
     * Clears the unsaved flag, shows the success toast and refreshes the title from trip.title.
     */
    final void onTripSaved() {
        setUnsaved(false);
        showSaveResult(true);
        activity.setActionBarTitle(trip.title);
    }

}
