/*
 * Background task that, when the device is online, fills HomeLoader's pending lists: the current
 * city's trips with syncStatus 1 from both getTrips calls, the days to sync, and the selected
 * favorites. A progress dialog is shown from construction until onPostExecute, which runs
 * HomeLoader.checkPendingTasks and then hides the dialog.
 */
package com.tordeno.home;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.TripTable;
import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;
import java.util.List;

public final class LoadTripsTask extends BaseServerTask {
	
    private Activity activity; 
    private Callback<String> callback = null;
	final HomeLoader state;
    
    public LoadTripsTask(HomeLoader state, Activity activity) {
    	this.state = state;
    	this.activity=activity;
    	useActionBarProgress=false;
    	callback=null;
    	showProgressDialog(activity, true, false);
	}
    
	private String loadTrips() {
		errorCode = 0;
		try {
			// Offline, nothing is assigned, so the pending lists keep whatever values they held
			// before.
			if (ConnectivityReceiver.isConnectedToInternet()) {
				state.pendingStages = new ArrayList<Trip>();
				List<Trip> trips = TripTable.getInstance().getTrips(false, Applic.getInstance().getCityConfig().id);
				if ( trips != null && trips.size() > 0 ) {
					for (Trip trip : trips) {
						// Only trips with syncStatus 1 are queued; for example, statuses 1, 0, 1
						// queue the first and third trips. SaveTripCallback sets a saved trip to
						// 0, so that trip is left out of the next load.
						if ( trip.syncStatus == 1 ) {
							state.pendingStages.add(trip);
						} 
					}
				}
				// Days are taken from every trip the first query returned, not just the queued
				// ones.
				state.pendingTripDays = TripDayDao.getInstance().getDaysToSync(trips);
				
				List<Trip> otherTrips = TripTable.getInstance().getTrips(true, Applic.getInstance().getCityConfig().id);
				state.pendingTrips = new ArrayList<Trip>();
				if ( otherTrips != null && otherTrips.size() > 0 ) {
					for (Trip trip : otherTrips) {
						if ( trip.syncStatus == 1 ) {
							state.pendingTrips.add(trip);
						}
					}
				}
				state.pendingFavorites = UserPreferencesFavoritesDao.getInstance().getSelectedFavorites();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return loadTrips();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		try {
			// Errors from the check are logged and cancel the task; the finally block hides the
			// progress in either case.
			HomeLoader.checkPendingTasks(state);
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			cancel(true);
		} finally {
			try {
				this.hideProgress(activity);
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}
}
