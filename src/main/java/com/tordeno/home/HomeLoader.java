/*
 * Drives the home screen's startup and its step-by-step sync with the server. The constructor sets
 * Applic's cache mode from the current city, sets up the tabs or loads default tables first, and
 * starts LoadTripsTask when server sync is enabled. checkPendingTasks starts at most one task per
 * call, chosen in a fixed priority order from the pending lists and need flags kept on the loader.
 * The callbacks of those tasks update that state and call checkPendingTasks again, so the steps
 * run one after another until server sync is turned off.
 */
package com.tordeno.home;

import android.app.Activity;
import android.location.Location;

import com.tordeno.Applic;
import com.tordeno.core.database.LoadDefaultTablesTask;
import com.tordeno.core.tasks.FavoriteTask;
import com.tordeno.core.tasks.DeleteTripTask;
import com.tordeno.core.tasks.DistrictTask;
import com.tordeno.core.tasks.LoadLocalDataTask;
import com.tordeno.core.tasks.LoadTripTask;
import com.tordeno.core.tasks.NewSessionTask;
import com.tordeno.explore.PlacesLoadTask;
import com.tordeno.core.tasks.SaveTripTask;
import com.tordeno.core.tasks.TripsTask;
import com.tordeno.core.tasks.UpdateBestTripsTask;
import com.tordeno.core.tasks.UpdateUserPreferencesTask;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.resources.City;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDay;
import com.tordeno.resources.UserPreferencesResource;

import java.util.List;

public final class HomeLoader
{
    /**
     * Need flags mark steps that are still to run; callbacks clear them, for example ItemsCallback
     * clears needsPhotos.
     */
    boolean needsCity = true, needsProfile = false, needsLocation = true,
            needsPhotos = true, needsSync = true;

    /**
     * Pending favorites are sent one at a time from index 0, and FavoriteCommitCallback removes
     * the head after each answer.
     */
    List<UserPreferencesResource> pendingFavorites;
    SaveTripTask stagesTask;
    List<Trip> pendingStages;

    /**
     * Trip days are sent as one batch, and CommitTripDaysCallback sets this list to null
     * afterwards.
     */
    List<TripDay> pendingTripDays;
    public UpdateBestTripsTask tripTask;

    public UpdateUserPreferencesTask cityTask;
    public FavoriteTask favoritesTask;
    public DistrictTask photosTask;
    public NewSessionTask locationTask;
    public LoadTripTask daysTask;

    private TripsTask pendingTask = null;
    public PlacesLoadTask placesTask;

    List<Trip> pendingTrips;
    public DeleteTripTask tripsTask;

    HomeTabs_OLD tabs;

    public HomeLoader(final HomeTabs_OLD tabs) {
        this.tabs = tabs;

        int currentCityId = Applic.getActualCityId();
        City city = Applic.getInstance().getCurrentCity();
        if (city != null) {
            // An offline value of 0 turns cache use on and any other value turns it off. With no
            // current city, the earlier useCache value stays. This choice decides which of the
            // last two sync branches can run.
            if (city.offline == 0) {
                Applic.getInstance().useCache = true;
            } else {
                Applic.getInstance().useCache = false;
            }
        }

        // If all lists are already loaded, the tabs are told at once. Otherwise the default tables
        // load first and TabsRefreshCallback continues from there.
        if (Applic.getInstance().hasAllLists()) {
            this.tabs.setupTabs();
        } else {
            TabsRefreshCallback callback = new TabsRefreshCallback(this);
            HomeLoader.checkLogin(this.tabs, callback);
        }

        // Trip loading starts only when the server sync preference is set, and it does not wait
        // for the tab setup above.
        if (SharedPrefController.isSyncWithServer()) {
            TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag,
                    "Try sync with server!");
            new LoadTripsTask(this, this.tabs).execute();
        }
    }


    /**
     * Runs LoadDefaultTablesTask with the given callback, so the result reaches the callback and
     * not the caller.
     */
    public static void checkLogin(final Activity activity,
            final Callback<Boolean> callback)
    {
        LoadDefaultTablesTask task = new LoadDefaultTablesTask(activity, callback, true);
        task.execute();
    }

    /**
     * Runs the next pending step of the sync with the server.
     */
    static void checkPendingTasks(final HomeLoader loader)
    {
        // With no connection at entry, nothing runs and the chain stops until checkPendingTasks is
        // called again.
        boolean connection = ConnectivityReceiver.isConnectedToInternet();
        if (connection) {
            // The priority order is trip deletions, favorites, stages, trip days, city
            // preferences, then location, photos and local data, and finally turning sync off.
            // Only the first matching branch runs on each call.
            if (loader.pendingTrips != null && loader.pendingTrips.size() > 0) {
                // Delete first Trip
                Trip trip = loader.pendingTrips.get(0);

                // Connectivity is checked again just before the task starts. If it or the activity
                // check fails, no task starts and no callback resumes the chain.
                connection = ConnectivityReceiver.isConnectedToInternet();

                if (connection && loader.tabs != null && !loader.tabs.isFinishing()) {
                    // Any earlier delete task still held is cancelled, so only one runs at a time.
                    TordenoUtils.cancelTask(loader.tripsTask);
                    DeleteTripCallback callback = new DeleteTripCallback(loader, trip.id);
                    int id = trip.id;
                    // The list head is not removed here; the trip sent is the one at index 0.
                    loader.tripsTask = new DeleteTripTask(loader.tabs, callback, id);

                    loader.tripsTask.execute();

                }
            } else if (loader.pendingFavorites != null
                    && loader.pendingFavorites.size() > 0) {
                UserPreferencesResource favorite = loader.pendingFavorites.get(0);
                connection = ConnectivityReceiver.isConnectedToInternet();
                if (connection && loader.tabs != null && !loader.tabs.isFinishing()) {
                    int favoriteValue = 1;
                    // A logicalDelete of 0 means the favorite is active, so it is sent as 1. Any
                    // other value sends 0; for example, logicalDelete 1 is sent as 0.
                    if (favorite.logicalDelete == Integer.valueOf("0").intValue()) {
                        favoriteValue = 1;
                    } else {
                        favoriteValue = 0;
                    }
                    int profileId = Applic.getInstance().getCityConfig().id;
                    TordenoUtils.cancelTask(loader.favoritesTask);
                    FavoriteCommitCallback callback = new FavoriteCommitCallback(loader,
                            favorite.id);
                    loader.favoritesTask = new FavoriteTask(loader.tabs, callback,
                            profileId, favoriteValue, favorite.resourceId);

                    loader.favoritesTask.execute();

                }

            } else if (loader.pendingStages != null && loader.pendingStages.size() > 0) {
                Trip stage = loader.pendingStages.get(0);
                connection = ConnectivityReceiver.isConnectedToInternet();

                if (connection && loader.tabs != null && !loader.tabs.isFinishing()) {
                    SaveTripCallback callback = new SaveTripCallback(loader, stage.id);

                    TordenoUtils.cancelTask(loader.stagesTask);

                    int profileId = Applic.getInstance().getCityConfig().id;
                    // The stage is saved under the current city, or under the actual city id
                    // when no current city is set.
                    City currentCity = Applic.getInstance().getCurrentCity();
                    int cityId = currentCity != null ? currentCity.id : Applic.getActualCityId();
                    int id = stage.id;
                    String name = stage.name;

                    loader.stagesTask = new SaveTripTask(loader.tabs, callback, profileId,
                            cityId, id, name);

                    loader.stagesTask.execute();
                }
            } else if (loader.pendingTripDays != null
                    && loader.pendingTripDays.size() > 0) {
                // The whole list goes in one task rather than one day at a time.
                List<TripDay> days = loader.pendingTripDays;

                connection = ConnectivityReceiver.isConnectedToInternet();

                if (connection && loader.tabs != null && !loader.tabs.isFinishing()) {
                    TordenoUtils.cancelTask(loader.daysTask);
                    CommitTripDaysCallback tripDayCallback = new CommitTripDaysCallback(loader);

                    loader.daysTask = new LoadTripTask(loader.tabs, tripDayCallback, days,
                            false);
                    loader.daysTask.execute();

                }
            } else if (loader.needsCity) {
                // This branch relies on the connectivity check at entry and does not check again.
                if (loader.tabs != null && !loader.tabs.isFinishing()) {
                    TordenoUtils.cancelTask(loader.cityTask);
                    PreferencesUpdateCallback callback =
                            new PreferencesUpdateCallback(loader);

                    int profileId = Applic.getInstance().getCityConfig().id;
                    int cityId = Applic.getActualCityId();

                    loader.cityTask = new UpdateUserPreferencesTask(loader.tabs, callback,
                            profileId, cityId);

                    loader.cityTask.execute();
                }
            } else if (!loader.needsProfile) {
                if (loader.needsLocation) {
                    connection = ConnectivityReceiver.isConnectedToInternet();

                    if (connection && loader.tabs != null && !loader.tabs.isFinishing()) {
                        TordenoUtils.cancelTask(loader.locationTask);

                        FlagResetCallback callback = new FlagResetCallback(loader);

                        int profileId = Applic.getInstance().getCityConfig().id;
                        // Latitude and longitude stay null when no last location is known, and the
                        // session task receives these nulls.
                        Double latitude = null;
                        Double longitude = null;
                        Location loc = Applic.getInstance().lastLocation;

                        if (loc != null) {
                            latitude = loc.getLatitude();
                            longitude = loc.getLongitude();
                        }

                        loader.locationTask = new NewSessionTask(loader.tabs, callback, profileId,
                                latitude, longitude);

                        loader.locationTask.execute();

                    }
                } else if (loader.needsPhotos && Applic.getInstance().useCache) {
                    connection = ConnectivityReceiver.isConnectedToInternet();

                    if (connection && loader.tabs != null && !loader.tabs.isFinishing()
                            && Applic.getInstance().useCache) {

                        ItemsCallback callback = new ItemsCallback(loader);

                        loader.photosTask = new DistrictTask(loader.tabs, callback, false);

                        loader.photosTask.execute();

                    }

                } else if (!Applic.getInstance().useCache && loader.needsSync) {
                    LoadingFlagResetCallback callback = new LoadingFlagResetCallback(loader);

                    new LoadLocalDataTask(loader.tabs, callback).execute();
                } else {

                    // Reached when no step is left, for example in cache mode once photos are
                    // done, or with cache mode off once needsSync is cleared. Turning the
                    // preference off stops the constructor from starting a sync.
                    SharedPrefController.setSyncWithServer(false);

                }
            }
        }
    }

}
