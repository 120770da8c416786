/*
 * Background load for the profile screen, run by ProfileTripsPresenter.reloadTripData. The
 * background step writes its results into the presenter's fields: the user preferences record,
 * saved restaurant types, trip count and saved categories. It also starts a separate
 * LoadCombinedItemsTask whose FavoritePlacesCountCallback fills in the favorite places counter.
 * onPostExecute then reads those fields to fill the routes counter and, when loadTrips is set,
 * rebuilds the two preference lists. It stores the rebuilt item views in the presenter's static
 * lists, which the save methods read later.
 */
package com.tordeno.profile;

import android.os.AsyncTask;
import android.os.Build;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.database.LoadCombinedItemsTask;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.AttractionCategoryDao;
import com.tordeno.resources.RestaurantType;
import com.tordeno.resources.RestaurantTypeTable;
import com.tordeno.resources.TripTable;
import com.tordeno.resources.UserPreferencesCategory;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserRestaurantType;
import com.tordeno.resources.UserRestaurantTypeDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Load task for the profile preferences, the created routes and the favorite places count **/
final class ProfileLoadTask extends BaseServerTask {

	final ProfileTripsPresenter presenter;
	
	/**
	 * When false, the user record and restaurant types are not reloaded and neither preference
	 * list is rebuilt; only the counters are refreshed.
	 */
	private boolean loadTrips = true;
	
	/**
	 * The action bar progress is shown as soon as the task is built; it is hidden in the finally
	 * block of onPostExecute.
	 */
	public ProfileLoadTask(ProfileTripsPresenter tripsPresenter, boolean loadTrips) {
		super();
		presenter = tripsPresenter;
		useActionBarProgress = true;
		this.loadTrips = loadTrips;
		showActionBarProgress(presenter.view.getActivity());
	}
	
	/**
	 * Always returns null; any exception is printed and skips the remaining steps, including
	 * starting the favorites count.
	 */
	private String loadProfileData(){
		try{		
			if(loadTrips){
				BaseEntity cityConfig = Applic.getInstance().getCityConfig();
		        if(cityConfig != null){
		        	// With no city config, presenter.user keeps whatever value an earlier load or
		        	// sync left in it.
		        	presenter.user = UserPreferencesDao.getInstance().getUserPreferences( cityConfig.id);
		        }
		        if(presenter.user != null){		        
		        	presenter.savedTrips = UserRestaurantTypeDao.getInstance().findByUserPreferencesId(presenter.user.id);
		        }
			}
	        
	        presenter.tripCount = TripTable.getInstance().countTripsInCity();
			// loadSavedPlaces filters by presenter.user.id and returns null on any failure, so
			// savedPlaces can be null here.
			presenter.savedPlaces = presenter.loadSavedPlaces();
            
			//Count favorite places
			TordenoUtils.cancelTask(presenter.favoritePlacesTask);
			FavoritePlacesCountCallback searchCallback = new FavoritePlacesCountCallback(presenter); 
			presenter.favoritePlacesTask = new LoadCombinedItemsTask(presenter.view.getActivity(), searchCallback, Applic.getActualCityId(), false);

			// From API 11 the thread pool executor is used so this task does not wait behind other
			// AsyncTasks on the serial executor.
			if (Build.VERSION.SDK_INT >= 11)
				presenter.favoritePlacesTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
			else
				presenter.favoritePlacesTask.execute(new Void[0]);
		}catch(Exception e){
			e.printStackTrace();
		}
		 
		return null;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadProfileData();
	}

	@SuppressWarnings("unchecked")
	@Override
	protected final void onPostExecute(Object result) {
		try{
			// Same default-then-override pattern as the favorites counter: "0" and plural text,
			// then the real count, singular only for exactly 1.
			if(!presenter.isViewDetached()){					
				presenter.view.routesCreatedValue.setText("0");
				presenter.view.routesCreatedDesc.setText(Applic.getInstance().getString(StringResourceIds.perfil_trips_home_text_routes_created));
				if(presenter.tripCount > 0 ){
					presenter.view.routesCreatedValue.setText(presenter.tripCount + "");
					if(presenter.tripCount == 1){
						presenter.view.routesCreatedDesc.setText(Applic.getInstance().getString(StringResourceIds.perfil_trips_home_text_route_created));
					}
				}
			}
			if(loadTrips){
				if(!presenter.isViewDetached()){
					List<RestaurantType> types = null;
					// The list cached on the application is preferred; the table is read only when
					// no cached list exists.
					if(Applic.getInstance().restaurantTypes != null){
						 types = Applic.getInstance().restaurantTypes;
					}
					 if(types == null){
						 types = RestaurantTypeTable.getInstance().loadAll();
					 }
					
					if(types != null){
						types = RestaurantTypeTable.attachTypeNames(types);
					}
					// The container is emptied even when no types are found, so an old list never
					// stays on screen.
					presenter.view.foodLikeContainer.removeAllViews();
		            
		            if(types != null && presenter.view.getActivity() != null){
		            	// Replacing the static list here is what saveSelectedTrips later reads to
		            	// know which types are checked.
		            	ProfileTripsPresenter.tripViews = new ArrayList<FoodThatLikeItemView>();
		                // Sorting uses RestaurantType's natural ordering, so the display order
		                // depends on its compareTo.
		                Collections.sort(types);
		                
		                for(RestaurantType type : types){
		                	FoodThatLikeItemView item = new FoodThatLikeItemView(presenter.view.getActivity());
		                	
		                	item.itemId = type.id;
		                	item.descriptionView.setText(type.title);
		                	item.setChecked(false);
		                	
		                	// Each type is checked only if some saved row has the same
		                	// restaurantTypeId; the scan stops at the first match.
		                	if(presenter.savedTrips != null){
		                		// check saved trip
			                    for (UserRestaurantType saved : presenter.savedTrips) {
			                        if (saved.restaurantTypeId == type.id) {
			                        	item.setChecked(true);
			                        	break;
			                        }
			                    }
		                	}       	
		                	
		                	ProfileTripsPresenter.tripViews.add(item);
		                    presenter.view.foodLikeContainer.addView(item);
		                }
		            }
				}
	            
	            if(!presenter.isViewDetached()){
		            //Draw what like to do preferences
	            	presenter.view.likeToDoContainer.removeAllViews();
	            	List<AttractionCategory> categories = null;
					if(Applic.getInstance().attractionCategories != null){
						 categories = Applic.getInstance().attractionCategories;
					}
					 if(categories == null){
						 categories = AttractionCategoryDao.getInstance().loadAll();
					 }
					
					if(categories != null){
						categories = AttractionCategoryDao.attachCategoryNames(categories);
					}
		            if(categories != null && presenter.view.getActivity() != null){
		            	// Rebuilt together with the view container so that saveFavoritePlaces
		            	// saves one row for each displayed category.
		            	ProfileTripsPresenter.favoritePlaceViews = new ArrayList<WhatLikeToDoItemView>();
		                Collections.sort(categories);
		                
		                for(AttractionCategory category : categories){
		                	WhatLikeToDoItemView item = new WhatLikeToDoItemView(presenter.view.getActivity());
		                	
		                	item.categoryId = category.id;		                	
		                	item.descText.setText(category.name);
		                	// Every category starts at 50 out of 100; a saved row for the same
		                	// category then replaces both the text and the seek bar position.
		                	item.valueText.setText("50");
		                	item.seekBar.setProgress(50);
		                	item.seekBar.setMax(100);
		                	
		                	// check saved category
		                	for (UserPreferencesCategory saved : presenter.savedPlaces) {
		                        if (saved.attractionCategoryId == category.id) {
		                        	item.valueText.setText(""+saved.interest+"");
		 	      	                item.seekBar.setProgress(saved.interest);
		 	      	                break;
		                        }                        
		                    }
		                	
		                	ProfileTripsPresenter.favoritePlaceViews.add(item);
		                    presenter.view.likeToDoContainer.addView(item);
		                }
		            }
	            }
			}			
		}catch(Exception e){
			e.printStackTrace();
		}finally{
			// Runs even after an exception, so the progress indicator is always hidden once the
			// task finishes.
			hideProgress(presenter.view.getActivity());
		}
	}
}
