/*
 * The constructor shows action-bar progress at once. doInBackground runs loadItems off the UI
 * thread through the shared AccommodationDao singleton, which is opened and then closed in
 * finally. onPostExecute sorts the list, calls back and hides progress.
 */
package com.tordeno.core.database;

import android.app.Activity;

import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.Accommodation2;
import com.tordeno.resources.Place;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads active accommodations for cityId in the background and passes them to the callback as
 * a Place list, sorted on the UI thread.
 */
public final class LoadItemsTask extends BaseServerTask {
	private int cityId;
	private Callback<List<Place>> callback;
	private Activity activity;

	public LoadItemsTask(Activity activity, Callback<List<Place>> callback, int cityId) {
		this.callback = callback;
		this.activity = activity;
		this.cityId = cityId;
		this.useActionBarProgress = true;
		showActionBarProgress(activity);
	}

	/**
	 * On failure the exception is printed and items keeps its last value. It is empty if the query
	 * threw, or the undecorated query result if decorateAll threw.
	 */
	private List<Accommodation2> loadItems() {
		List<Accommodation2> items = new ArrayList<Accommodation2>(); 
		try {
			AccommodationDao.getInstance().open();
			items = AccommodationDao.getInstance().findActiveByCityId(cityId);
			items = AccommodationDao.getInstance().decorateAll(items);
		} catch (Exception e) {
			e.printStackTrace();
		} finally{
			try{AccommodationDao.getInstance().close();}
			catch(Exception e){TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());}
		}

		return items;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadItems();
	}

	@Override
	protected void onPostExecute(Object object) {
		// The list from loadItems arrives as Object and is cast unchecked. Reversing before the
		// stable sort leaves equal places in reverse load order.
		List<Place> list = (List<Place>) object;
		try {
			if (list != null) {
				// sort here!!
				Collections.reverse(list);
				java.util.Collections.sort(list);
			}
			// Called for a null list as well. If it throws, the task is cancelled and progress is
			// still hidden.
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
