/*
 * Gathers the user's favourite places of every kind into one list for the callback.
 * loadCombinedItems runs off the UI thread. It refreshes the favourites and takes their resource
 * ids from Applic.getInstance().userPreferences. It looks those ids up in the restaurant,
 * accommodation, attraction, nightlife and tour tables and drops repeated ids. Every table is
 * closed in finally. onPostExecute then sorts the list, calls back and hides progress.
 */
package com.tordeno.core.database;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.resources.NightlifeTable;
import com.tordeno.resources.Nightlife;
import com.tordeno.resources.Place;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.TourDao;
import com.tordeno.resources.Tour;
import com.tordeno.resources.UserPreferencesFavoritesDao;
import com.tordeno.resources.UserPreferencesResource;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.Accommodation2;
import com.tordeno.resources.AttractionTable;
import com.tordeno.resources.Attraction;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.Callback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LoadCombinedItemsTask extends BaseServerTask {
	private int cityId;
	private Callback<List<Place>> callback;
	private Activity activity;

	/**
	 * Unlike the other loaders in this package, this constructor does not call
	 * showActionBarProgress. It only records the flags.
	 */
	public LoadCombinedItemsTask(Activity activity, Callback<List<Place>> callback, int cityId, boolean showErrors) {
		this.callback = callback;
		this.activity = activity;
		this.useActionBarProgress = true;
		this.cityId = cityId;
		this.showErrors = showErrors;
	}

	/**
	 * list stays the empty list created here until every lookup has succeeded. An exception in any
	 * table therefore returns an empty result, not a partial one.
	 */
	private static List<Place> loadCombinedItems() {
		List<Place> list = new ArrayList<Place>();
		
		try {
			List<Place> items = new ArrayList<Place>();
			// The return value is ignored. The ids are read from Applic.userPreferences on the next
			// line.
			UserPreferencesFavoritesDao.getInstance().getFavorites();
			List<UserPreferencesResource> ids = Applic.getInstance().userPreferences;
			
			if(ids != null && ids.size() > 0) {
				
				List<Integer> idsInt = new ArrayList<Integer>();
				// The same id list is searched in all five tables.
				for(UserPreferencesResource u : ids) idsInt.add(u.resourceId);
				
				RestaurantTable restaurantsTable = RestaurantTable.getInstance();
				restaurantsTable.open();
				List<Restaurant> res = restaurantsTable.findByIds(idsInt);
				if(res != null) items.addAll(RestaurantTable.prepareAll(res));
				
				AccommodationDao accommodationsTable = AccommodationDao.getInstance();
				accommodationsTable.open();
				List<Accommodation2> aRes = accommodationsTable.findByIds(idsInt);
				if(aRes != null) items.addAll(AccommodationDao.decorateAll(aRes));
				
				AttractionTable attractionsTable = AttractionTable.getInstance();
				attractionsTable.open();
				List<Attraction> atRes = attractionsTable.findByIds(idsInt);
				if(atRes != null) items.addAll(AttractionTable.prepareAll(atRes));
				
				NightlifeTable nightlifeTable = NightlifeTable.getInstance();
				nightlifeTable.open();
				List<Nightlife> nRes = nightlifeTable.findByIds(idsInt);
				if(nRes != null) items.addAll(NightlifeTable.prepareAll(nRes));
				
				TourDao tourTable = TourDao.getInstance();
				tourTable.open();
				List<Tour> tRes = tourTable.findByIds(idsInt);
				if(tRes != null) items.addAll(TourDao.applyDetails(tRes));
			}
			
			//enviar as listas para o callback
			list = items;
			
			//Remove repeated
			if(items.size() > 0) {
				try
				{
					List<Place> remove = new ArrayList<Place>();
					// An element goes into remove each time it is the second or later match of its
					// id in a scan, so the first occurrence in list order is never added. With [A,
					// B] sharing an id, B is added once when i=0 and again when i=1.
					for(int i = 0; i < items.size(); i++) {
						int repeat = 0;
						for(int k = 0; k < items.size(); k++) {
							if(items.get(i).id == items.get(k).id) {
								repeat++;
								if(repeat > 1) remove.add(items.get(k));
							}
						}
					}

					if(remove.size() > 0) {
						for(Place r : remove) {
							try {
								// remove can hold the same place more than once. Each call drops
								// at most one element equal to r, and any exception here is
								// swallowed.
								items.remove(r);
							} catch (Exception e) {}
						}
					}
				}
				catch(Exception e){ e.printStackTrace(); }
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally {
			try{
				RestaurantTable.getInstance().close();
				AccommodationDao.getInstance().close();
				AttractionTable.getInstance().close();
				NightlifeTable.getInstance().close();
				TourDao.getInstance().close();
			}
			catch(Exception e){TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());}
		}
		
		return list;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return loadCombinedItems();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected void onPostExecute(Object object) {
		List<Place> list = (List<Place>) object;
		try {
			// Sorting is skipped for a null or empty list, but the callback runs either way.
			if (list != null && list.size() > 0) {
				// sort here!!
				Collections.reverse(list);
				java.util.Collections.sort(list);
			}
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
