/*
 * The constructor shows action-bar progress at once. doInBackground runs loadItems off the UI
 * thread through the shared NightlifeTable singleton, which is opened and then closed in finally.
 * onPostExecute sorts the list, calls back and hides progress.
 */
package com.tordeno.core.database;

import android.app.Activity;

import com.tordeno.resources.NightlifeTable;
import com.tordeno.resources.Nightlife;
import com.tordeno.resources.Place;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Loads active nightlife places for cityId in the background and passes them to the callback
 * as a Place list, sorted on the UI thread.
 */
@SuppressWarnings("rawtypes")
public final class LoadRecordsTask extends BaseServerTask {
	private int cityId;
	private Callback<List<Place>> callback;
	private Activity activity;

	public LoadRecordsTask(Activity activity, Callback<List<Place>> callback, int cityId) {
		this.callback = callback;
		this.activity = activity;
		this.useActionBarProgress = true;
		this.cityId = cityId;
		showActionBarProgress(activity);
	}

	/**
	 * On failure the exception is printed and items keeps its last value. It is empty if the query
	 * threw, or the unprepared query result if prepareAll threw.
	 */
	private List<Nightlife> loadItems() {
		List<Nightlife> items = new ArrayList<Nightlife>();
		try {
			NightlifeTable.getInstance().open();
			items = NightlifeTable.getInstance().findActiveByCityId(cityId);
			items = NightlifeTable.getInstance().prepareAll(items);
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			try{NightlifeTable.getInstance().close();}
			catch(Exception e){TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());}
		}
		return items;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadItems();
	}

	@SuppressWarnings("unchecked")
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
