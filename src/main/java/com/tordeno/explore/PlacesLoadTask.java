/*
 * The constructor immediately shows a progress dialog on the given activity and attaches
 * CancelDialogListener to it, so the task has to be built on the UI thread with a live activity.
 * doInBackground runs loadPlaces, which reads active restaurants, accommodations, attractions and
 * nightlife for Applic's current city, opening one transaction per table. It then merges these and
 * keeps only places with both coordinates non-zero and displayDistance at most 5. onPostExecute
 * hands the resulting Boolean to the callback unless the task was cancelled, and in every case
 * ends by hiding the progress.
 */
package com.tordeno.explore;

import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.Accommodation2;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.AttractionTable;
import com.tordeno.resources.Nightlife;
import com.tordeno.resources.NightlifeTable;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.resources.AccommodationDao;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Background task that gathers nearby places for the current city and reports to the callback
 * whether any were found. Results go to the application's mapPlaces.
 */
public final class PlacesLoadTask extends BaseServerTask {

	private Callback<Boolean> callback;
	private Activity activity;
	
	public PlacesLoadTask(Activity activity, Callback<Boolean> callback) {
		super();		
		this.activity = activity;
		this.useActionBarProgress = false;
		this.callback = callback;
		showProgressDialog(this.activity, true, false);
		progressDialog.setOnCancelListener(new CancelDialogListener(this));
	}
	
	/**
	 * Returns false both when the task is already cancelled and when loadAllPlaces throws;
	 * errorCode is reset to 0 on every run.
	 */
	final private Boolean loadPlaces() {
		boolean ret = false;
		this.errorCode = 0;
		
		try {			
			if (!isCancelled())
				ret = loadAllPlaces();	
						
		} catch(Exception e){
			e.printStackTrace();
		}
		return ret;
	}
	
	/**
	 * Reads the four kinds in a fixed order, beginning each table's transaction just before its
	 * query. If a query throws, the kinds read so far are kept and the later lists stay null,
	 * which the null checks below skip.
	 */
	private static boolean loadAllPlaces() {
		
		List<Accommodation2> accommodations = null;
		List<Restaurant> restaurants = null;
		List<Attraction> attractions= null;
		List<Nightlife> nightlifes= null;
	
		try {

			RestaurantTable.getInstance().beginTransaction();
			restaurants = RestaurantTable.getInstance().findActiveByCityId(Applic.getActualCityId());
			// Only the list returned by prepareAll is kept and merged, not the raw query result.
			restaurants = RestaurantTable.getInstance().prepareAll(restaurants); 
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Pegou os restaurantes");
				
			AccommodationDao.getInstance().beginTransaction();
			accommodations = AccommodationDao.getInstance().findActiveByCityId(Applic.getActualCityId());
			accommodations = AccommodationDao.getInstance().decorateAll(accommodations); 
						
			AttractionTable.getInstance().beginTransaction(); 
			attractions = AttractionTable.getInstance().findActiveByCityId(Applic.getActualCityId());
			
			attractions = AttractionTable.getInstance().prepareAll(attractions);  
			
			NightlifeTable.getInstance().beginTransaction();
			nightlifes = NightlifeTable.getInstance().findActiveByCityId(Applic.getActualCityId());
			nightlifes = NightlifeTable.getInstance().prepareAll(nightlifes);
			
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		} finally {
			try {
				// All four ends share one try, so a throw from one skips the ones after it.
				RestaurantTable.getInstance().endTransaction();
				AccommodationDao.getInstance().endTransaction();
				AttractionTable.getInstance().endTransaction();
				NightlifeTable.getInstance().endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		// The merged list holds restaurants first, then accommodations, attractions and nightlife.
		List<Place> allPoints = new ArrayList<Place>();
		if (restaurants != null) {allPoints.addAll(restaurants);}
		if (accommodations != null) {allPoints.addAll(accommodations);}
		if (attractions != null) {allPoints.addAll(attractions);}
		if (nightlifes != null) {allPoints.addAll(nightlifes);}
		
		Iterator<Place> i;
		// Removal goes through the iterator, because removing from the list during iteration would
		// throw ConcurrentModificationException.
		i = allPoints.iterator();
		
		//tirando toods os pontos que nao tem latitude e longitude, e a distancia > de 5 km
		while(i.hasNext()) {
			Place resources = i.next();
			if(resources != null) {
				double latitude = resources.latitude;
				double longitude = resources.longitude;
				
				TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "--Distance:"+resources.displayDistance);

				// nao esta dentro do raio
				if(latitude == 0 || longitude == 0) {
					// A place counts as unplaced if either coordinate is exactly 0, so a point on
					// the equator or the prime meridian is dropped too.
					i.remove();
				} else if (resources.displayDistance > 5) {
					// The limit is inclusive: a displayDistance of 5.0 stays, while 5.01 is
					// removed.
					i.remove();
				}
			} else {
				// Null entries are removed so the final list holds only real places.
				i.remove();
			}
		}
		
		boolean hasInformations = false;
		// mapPlaces is set only when at least one place is left, and the method then returns
		// true.
		if (allPoints.size() > 0) {
			// Stores the filtered list itself. When nothing survives, mapPlaces keeps the null
			// that startPlacesSearch set before the task began.
			Applic.getInstance().mapPlaces = allPoints;
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Size ListResourcesTemp()" + Applic.getInstance().mapPlaces.size());
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "----------------");
			hasInformations = true;			
		}
	
		return hasInformations;
	}
	

	@Override
	protected final Object doInBackground(Object[] arg0) {
		// loadPlaces returns a boxed Boolean that is never null, which onPostExecute casts back.
		return loadPlaces();
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		Boolean val = (Boolean) result;
		try {
			// A cancelled task never reaches the callback, but finally still hides the progress.
			if (!isCancelled()) {
				this.callback.onResult(val);
			}
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			// If the callback throws, the error is logged and the task is marked cancelled before
			// the progress is hidden.
			cancel(true);
		} finally {
			try {
				hideProgress(this.activity);
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}

}
