/*
 * The constructor turns on action-bar progress at once. doInBackground then runs loadCities off
 * the UI thread, reading through the shared RestaurantTable singleton, which is opened there and
 * closed in finally. loadCities may also fill Applic.getInstance().restaurantTypeLinks, which is
 * shared across the app. onPostExecute hands the list to the callback and hides progress.
 */
package com.tordeno.core.database;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.resources.Place;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.resources.RestaurantTypeLinkTable;
import com.tordeno.resources.RestaurantTypeLink;
import com.tordeno.resources.Restaurant;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads active restaurants for cityId, logs how long each phase takes, and passes the result
 * sorted to the callback.
 */
public final class LoadCitiesTask extends BaseServerTask {
	private int cityId;
	private Callback<List<Place>> callback;
	private Activity activity;

	public LoadCitiesTask(Activity activity, Callback<List<Place>> callback, int cityId) {
		this.callback = callback;
		this.activity = activity;
		this.useActionBarProgress = true;
		this.cityId = cityId;
		showActionBarProgress(activity);
	}

	/**
	 * An exception is printed, not thrown. If the query throws, the empty list is returned. If
	 * prepareAll throws, the raw query result is returned instead.
	 */
	private List<Restaurant> loadCities() {
		List<Restaurant> cities = new ArrayList<Restaurant>();
		try {
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Init Load Data");
			
			// start_time marks the whole run for the FINAL log, and start_time_ marks the current
			// phase.
			long start_time = System.nanoTime();
			long start_time_ = System.nanoTime();
			RestaurantTable.getInstance().open();
			cities = RestaurantTable.getInstance().findActiveByCityId(cityId);
			
			long end_time = System.nanoTime();
			// Integer division truncates: 1,900,000,000 ns logs as 1 sec, and anything under a
			// second logs as 0.
			long difference = end_time - start_time_;
			// nanoseconds to seconds
			difference/=1000000000;
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Tempo Processo only load Cities: "+difference+" sec.");
			
			// Type links load only when Applic has none. They are keyed by
			// Applic.getActualCityId(), not by cityId.
			if(Applic.getInstance().restaurantTypeLinks == null){
				TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Loading restaurants types!!!");
				List<RestaurantTypeLink> rtl = RestaurantTypeLinkTable.getInstance().findByCity(Applic.getActualCityId());
				Applic.getInstance().restaurantTypeLinks = rtl;
			}
			
			// Reset here so this phase leaves out the query and the type-link load.
			start_time_ = System.nanoTime();
			//cities prepare
			cities = RestaurantTable.getInstance().prepareAll(cities);
			
			end_time = System.nanoTime();
			difference = end_time - start_time_;
			difference/=1000000000;
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Tempo Processo only cities Treatment: "+difference+" sec.");
			
			end_time = System.nanoTime();
			// Measured from start_time, so the total covers both phases and the type-link load.
			difference = end_time - start_time;
			difference/=1000000000;
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Tempo Processo Load Data FINAL: "+difference+" sec.");
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try{RestaurantTable.getInstance().close();}
			catch(Exception e){TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());}
		}

		return cities;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadCities();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object object) {
		List<Place> list = (List<Place>) object;
		try {
			// Collections.sort is stable, so the reverse decides ties. If A and B are loaded in
			// that order and compare equal, they end as [B, A].
			if (list != null) {
				// sort here!!
				Collections.reverse(list);
				java.util.Collections.sort(list);
			}
			// The callback also runs for a null list. If it throws, the task is cancelled and the
			// finally block still hides progress.
			callback.onResult(list);

		}  catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			cancel(true);
		} finally {
			try{hideProgress(activity);}
			catch(Exception e){TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);}
		}
	}
}
