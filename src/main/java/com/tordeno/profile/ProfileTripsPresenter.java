/*
 * Presenter for the profile trips screen: it wires the four click listeners, loads the profile
 * photo and name, and starts ProfileLoadTask to fill the counters and preference lists. The item
 * views that task builds are kept in two static lists. Using those lists, syncTrips first replaces
 * the stored restaurant-type and category rows in the local database. Only then does it send both
 * lists to the server with PreferencesSaveTask. The count from FavoritePlacesCountCallback is
 * static, so every presenter instance shares it.
 */
package com.tordeno.profile;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.database.LoadCombinedItemsTask;
import com.tordeno.core.tasks.PreferencesSaveTask;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.resources.User;
import com.tordeno.resources.UserPreferencesCategory;
import com.tordeno.resources.UserPreferencesCategoryDao;
import com.tordeno.resources.UserPreferencesDao;
import com.tordeno.resources.UserRecord;
import com.tordeno.resources.UserRestaurantType;
import com.tordeno.resources.UserRestaurantTypeDao;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public final class ProfileTripsPresenter {
	ProfileHomeFragment view;

	private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
	private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
	private ProfileLoadTask loadTask;
	private Callback<String> syncCallback;
	/**
	 * Loaded by ProfileLoadTask or by syncTrips; the two save methods and loadSavedPlaces read
	 * user.id and need it to be non-null.
	 */
	UserRecord user;	
	public int tripCount = 0;
	public static int  favoritePlaceCount = 0;
	List<UserRestaurantType> savedTrips = null;
	List<UserPreferencesCategory> savedPlaces = null;
	
	/**
	 * Clears the static view lists left by an earlier presenter so a save cannot use views from a
	 * previous screen before the next load rebuilds them.
	 */
	public ProfileTripsPresenter(ProfileHomeFragment viewHome) {
		view = viewHome;
		view.logoffButton.setOnClickListener(new ProfileSyncClickListener(this));
		view.downloadLayout.setOnClickListener(new ProfileDownloadClickListener(this));
		view.favoritePlacesLayout.setOnClickListener(new ProfileNavClickListener(this));
		view.routesCreatedLayout.setOnClickListener(new ProfileTripListClickListener(this));
		
		// LOAD PHOTO
		imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
		com.nostra13.universalimageloader.core.DisplayImageOptions.Builder optionsBuilder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
		// The same profile background drawable is used while loading, for an empty URL and on
		// failure, and images are cached in memory and on disk.
		optionsBuilder.showStubImage(DrawableResources.bg_photo_perfil);
		optionsBuilder.showImageForEmptyUri(DrawableResources.bg_photo_perfil);
		optionsBuilder.showImageOnFail(DrawableResources.bg_photo_perfil);
		optionsBuilder.cacheInMemory(true);
		optionsBuilder.cacheOnDisc(true);
		imageOptions = optionsBuilder.build();
		
		if(tripViews != null){
			tripViews.clear();
		}
		if(favoritePlaceViews != null){
			favoritePlaceViews.clear();
		}
		updateDownloadVisibility();
	}
	
	/**
	 * Reads every stored category row and keeps only those whose userPreferencesId equals user.id.
	 * For example, rows for ids 4 and 7 with user.id 4 leave only the first. Any failure returns
	 * null, and the DAO is closed in every case.
	 */
	final List<UserPreferencesCategory> loadSavedPlaces(){
        List<UserPreferencesCategory> places;
        try {
            UserPreferencesCategoryDao.getInstance().open();              
            places = UserPreferencesCategoryDao.getInstance().findAll(false);
            
            // keep only the categories of the current user
            Iterator<UserPreferencesCategory> iterator = places.iterator();
            while(iterator.hasNext()){
            	if(iterator.next().userPreferencesId != user.id){
            		iterator.remove();
            	}
            }
        }
        catch (Exception e) {
		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e
			.getMessage(), e);
            e.printStackTrace();
            return null;
        }finally{
        	try{
        		UserPreferencesCategoryDao.getInstance().close();
        	}catch(Exception e){
        		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e
				.getMessage(), e);
        		e.printStackTrace();
        	}
        }
		
        return places;
    }
	
	static List<FoodThatLikeItemView> tripViews;

    /**
     * Replaces the user's stored restaurant types with the checked items in tripViews and returns
     * the new rows. It returns null when no views exist, when none is checked or when an exception
     * occurs.
     */
    private List<UserRestaurantType> saveSelectedTrips() {
    	if(tripViews != null && tripViews.size() > 0){
			List<UserRestaurantType> trips = null;
			
	        try {
	            UserRestaurantTypeDao.getInstance();
                
	            // delete old
	            trips = UserRestaurantTypeDao.findByUserPreferencesId(user.id);

	            // The existing rows are looked up before the DAO is opened, and removed after.
	            UserRestaurantTypeDao.getInstance().open();

	            if (trips != null) {
	            	UserRestaurantTypeDao.getInstance().removeEntries(trips);
	            }
                
	            trips = new ArrayList<>();

	            for(FoodThatLikeItemView item : tripViews){
	            	if(item.checked){
	                    UserRestaurantType trip = new UserRestaurantType();
	                    
	                    trip.restaurantTypeId = item.itemId;                 
	                    trip.userPreferencesId = user.id;
	                    
	                    trips.add(trip);
	            	}
	            }   
	            
	            // By this point the old rows are already removed, so leaving every item unchecked
	            // clears the stored selection and returns null.
	            if (trips.size() <= 0) {
	            	return null;
	            }
	            UserRestaurantTypeDao.getInstance().insertBatch(trips);
	
	        }
	        catch (Exception e) {
	        	e.printStackTrace();
	        	return null;
	        }finally{
	        	try{
	        		UserRestaurantTypeDao.getInstance().close();
	        	}catch(Exception e){
	        		e.printStackTrace();
					TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e
						.getMessage(), e);
	        	}
	        	}
	        
		        return trips;
    	}
        
        return null;
    }
    
    static List<WhatLikeToDoItemView> favoritePlaceViews;

    /**
     * Replaces all stored categories of the user with one row for each displayed item. Each row
     * uses the item's current value, so unchanged categories are rewritten too.
     */
    private List<UserPreferencesCategory> saveFavoritePlaces() {
    	if(favoritePlaceViews != null && favoritePlaceViews.size() > 0){
    		List<UserPreferencesCategory> categories = null;
            
            try {
            	 //load previous and delete       
                 categories = loadSavedPlaces();
                 UserPreferencesCategoryDao.getInstance().open();
                 if (categories != null) {
                 	UserPreferencesCategoryDao.getInstance().deleteCategories(categories);
                 }
                	categories = new ArrayList<>();
                	
	            // insert all
                for(WhatLikeToDoItemView item : favoritePlaceViews){     
                	// The value is parsed from the label text. Text that is not a number throws
                	// here and ends in the catch block, after the old rows were already deleted.
                	int interests = Integer.valueOf(item.valueText.getText().toString());
                	UserPreferencesCategory category = new UserPreferencesCategory();
                	category.attractionCategoryId = item.categoryId;
                	category.userPreferencesId = user.id;
                	category.interest = interests;
                	
                	categories.add(category);
            	}
	            
	            if (categories.size() <= 0) {
	            	return null;
	            }
	            UserPreferencesCategoryDao.getInstance().insertBatch(categories);
            }
            catch (Exception e) {
		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e
			.getMessage(), e);
            	e.printStackTrace();
            	return null;
            }finally{
            	try{
            		UserPreferencesCategoryDao.getInstance().close();
            	}catch(Exception e){
            		e.printStackTrace();
            	}
            }
            
	        return categories;
    	}
        
        return null;
    }
    
    /**
     * Shows the download row only for city id 3 when no completed map download is recorded. If the
     * flag says completed but the directory is gone, the flag is reset first. For example, a flag
     * set to true with the directory missing, in city 3, resets the flag and shows the row.
     */
    public final void updateDownloadVisibility(){
    	if(SharedPrefController.isDownloadMapCompleted()){
	    	File f = new File(SharedPrefController.getMapDownloadDir());
	    	if(!f.exists()){
	    		SharedPrefController.setDownloadMapCompleted(false);
				if(Applic.getActualCityId() == 3){
					view.downloadLayout.setVisibility(View.VISIBLE);
				}else{
					view.downloadLayout.setVisibility(View.GONE);
				}
	    	}else{
	    		view.downloadLayout.setVisibility(View.GONE);
			}
    	}else{
    		if(Applic.getActualCityId() == 3){
    			view.downloadLayout.setVisibility(View.VISIBLE);
    		}else{
    			view.downloadLayout.setVisibility(View.GONE);
    		}
    	}
	}
    
    /**
     * The argument becomes the task's loadTrips flag; any earlier load task is cancelled so only
     * the newest one updates the view.
     */
    public final void reloadTripData(boolean favoritePlaces) {
    	showUserInfo();
    	
		// load categories and restaurant types
		TordenoUtils.cancelTask(loadTask);
		loadTask = new ProfileLoadTask(this, favoritePlaces);

		if (Build.VERSION.SDK_INT >= 11)
			loadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new String[0]);
		else
			loadTask.execute(new String[0]);
    }
    
    /**
     * Views are written only when this is false; a missing fragment counts as detached.
     */
    final boolean isViewDetached() { 
    	return view == null || view.isDetached();
    }
	
	public PreferencesSaveTask syncTask;
    public LoadCombinedItemsTask favoritePlacesTask;

	/**
	 * Shows the name, with the last name appended after a space when present, and loads the photo
	 * through the shared image options; exceptions are only printed.
	 */
	public final void showUserInfo(){
		try {
            User user = Applic.getInstance().getCityConfig();
            
            if(user != null){
                String name = user.firstName;
                
                String lastName = user.lastName;

                if (lastName != null) {
                    name += (" " + lastName);
                }

                view.nameView.setText(name);
            }
            
            if(user.pictureUrl != null) {                
                	imageLoader.displayImage(user.pictureUrl, view.photoView, imageOptions);               
            } 
        }catch (Exception e) {
            e.printStackTrace();
        }
	}
	
	/**
	 * The local saves run even when offline, and the server sync is started only when connected.
	 * In that case any earlier sync task is cancelled, and the new one gets the lists returned by
	 * the saves, which may be null.
	 */
	public final void syncTrips() {
		try{
	        BaseEntity cityConfig = null;
	         
			if(user == null){
				cityConfig = Applic.getInstance().getCityConfig();
				
				if(cityConfig != null)
					user = UserPreferencesDao.getInstance().getUserPreferences(cityConfig.id);
			}
			
	        if(user != null){
		        List<UserRestaurantType> restaurantTypes = saveSelectedTrips();
		        List<UserPreferencesCategory> categories = saveFavoritePlaces();
		        
				try {
					 if(ConnectivityReceiver.isConnectedToInternet()){
		                syncCallback = new ProfileSaveCallback(this);
		                
		                // perform sync on server
		    			TordenoUtils.cancelTask(syncTask);	
		                Applic app = Applic.getInstance();
		
		                // The config is read again here because the earlier lookup only happens
		                // when user was null.
		                if (app != null && (cityConfig = app.getCityConfig()) != null) {
		
		                	syncTask = new PreferencesSaveTask(view.getActivity(), syncCallback, restaurantTypes, categories, cityConfig.id);
		
		                	if (Build.VERSION.SDK_INT >= 11)
		                		syncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		                	else
		                		syncTask.execute();
		                }	
					 }
		                
		            }catch (Exception e) {
		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e
			.getMessage(), e);
		                e.printStackTrace();
		            }
	        }
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
