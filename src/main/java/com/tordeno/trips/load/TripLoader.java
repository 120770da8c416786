package com.tordeno.trips.load;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.tasks.DeleteTripTask;
import com.tordeno.core.tasks.UpdateUserTripsTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.resources.City;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripTable;
import com.tordeno.trips.list.TripListOLD;

import java.util.ArrayList;
import java.util.List;

/**
 * Main controller to sync the trips with REST, and to show them on the screen
 */
public final class TripLoader
{
	// Adapter
	private TripListAdapter adapter;
	// Context
	LoadTripList activity;
	// Callback
	private LoadTripsCallback callback;
	// Async Tasks
	public UpdateUserTripsTask loadTask;
	public DeleteTripTask deleteTask;

	/**
	 * Constructor
	 * 
	 * @param activity
	 *            Activity
	 */
	public TripLoader(final LoadTripList activity)
	{
		// Sync starts from the constructor, so creating a TripLoader starts network or cache
		// loading at once.
		this.activity = activity;
		// Cancel task if running
		TordenoUtils.cancelTask(loadTask);
		// Callback
		callback = new LoadTripsCallback(this);
		// Starting the first synchronization with REST
		int cityId = Applic.getInstance().getCityConfig().id;
		// The sync timestamp is stored per actualCityId, while refreshList filters the cache by
		// the city config id.
		int actualCityId = Applic.getActualCityId();
		String lastLoadTripData = SharedPrefController.getDeviceLastLoadTripData(actualCityId);
		// First run for this city: a far-past timestamp is stored so that there is always a
		// starting point for the sync.
		if (lastLoadTripData == null)
		{
			// It's the first time uses device
			lastLoadTripData = "1800-04-30_22:15:14";
			SharedPrefController.setDeviceLastLoadTripData(lastLoadTripData, actualCityId);
		}
		// Passed empty, so no local deletions are reported to the sync task.
		List<Integer> localDeletedTrips = new ArrayList<Integer>();
		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Last trip Load:" + lastLoadTripData);
		// Offline, the cached table is shown directly. Online, LoadTripsCallback refreshes the
		// list when the task finishes.
		if (ConnectivityReceiver.isConnectedToInternet())
		{
			loadTask = new UpdateUserTripsTask(this.activity, callback, cityId, actualCityId, lastLoadTripData, localDeletedTrips);
			loadTask.execute();
		}
		else
		{
			// Show list from cach
			refreshList();
		}
	}

	/**
	 * Open trip list activity
	 * 
	 * @param activity
	 *            Activity
	 * @param trip
	 *            Trip
	 * @param nouser
	 *            No user
	 */
	public static void openTripList(Activity activity, Trip trip, boolean nouser)
	{
		// The cached list item is loaded as a full trip, and intensity is then copied across from
		// the list item.
		com.tordeno.trip.Trip tripToLoad = TripTable.getInstance().loadTrip(trip);
		tripToLoad.intensity = trip.intensity;

		// Setting the static var that saves the trip loaded
		Applic.getInstance().currentTrip = tripToLoad;

		// The loaded trip is passed on twice: through the static Applic field and as an intent
		// extra.
		Intent it = new Intent(activity, TripListOLD.class);
		it.putExtra("key_loaded_trip_extra", true);
		it.putExtra("KEY_LOADED_TRIP_NO_USER_EXTRA", nouser);
		it.putExtra("KEY_XML_TRIP_VO_EXTRA", tripToLoad);
		activity.startActivity(it);
	}

	/**
	 * Refresh the list in the interface, load from the local cache
	 */
	final void refreshList()
	{
		List<Trip> trips = TripTable.getInstance().getTrips(false, Applic.getInstance().getCityConfig().id);
		// A null or empty result shows the no-trips panel in place of the list.
		if (trips != null && trips.size() > 0)
		{
			// Set city on each item of the list
			for (Trip trip : trips)
			{
				// Every row's notes is overwritten with the current city name, or with "" when
				// there is no name.
				City city = Applic.getInstance().getCurrentCity();
				trip.notes = "";
				if (city != null && city.name != null)
				{
					trip.notes = city.name;
				}
			}
			// A new adapter is built on every refresh, so positions and item ids start again from
			// zero.
			adapter = new TripListAdapter(activity, trips, this);
			activity.listTrips.setAdapter(adapter);
			activity.listTrips.setVisibility(View.VISIBLE);
			activity.textLoading.setVisibility(View.GONE);
			activity.linearNoTripFound.setVisibility(View.GONE);
		}
		else
		{
			activity.listTrips.setVisibility(View.GONE);
			activity.textLoading.setVisibility(View.GONE);
			activity.linearNoTripFound.setVisibility(View.VISIBLE);
		}
	}

}
