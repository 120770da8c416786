/*
 * Wires the explore home screen. ExploreHomeFragment.onCreateView builds it once the views are
 * found, and it gives each of the eight buttons its own click listener; every listener holds this
 * controller so it can reach the fragment's activity. The header city comes from
 * Applic.cachedCity, and if that is still null it is fetched through getCurrentCity and stored
 * there. It is then bound to the header views through CityHelper.bindHotelHeader.
 * startPlacesSearch starts the nearby-places flow; PlacesAroundMeClickListener calls it directly
 * or through RetryLoadCallback.
 */
package com.tordeno.explore;

import com.tordeno.CityHelper;
import com.tordeno.core.util.TordenoUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.tordeno.Applic;
import com.tordeno.resources.City;

public final class ExploreHomeController {
	
	/**
	 * Package-visible so the listeners can reach it; its view fields must already be set, since
	 * the constructor reads them at once.
	 */
	ExploreHomeFragment fragment;
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageDisplayOptions;
    private City cachedResources;

    public ExploreHomeController(ExploreHomeFragment fragment) {
        this.fragment = fragment;
        
        // image loader and display options for the city header
        this.imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        // Images are cached both in memory and on disc for the header image.
        final com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        builder.cacheInMemory(true);
    	builder.cacheOnDisc(true);
        this.imageDisplayOptions = builder.build();
        
        this.fragment.restaurantsButton.setOnClickListener(new RestaurantsClickListener(this));
        this.fragment.accommodationButton.setOnClickListener(new AccommodationClickListener(this));
        this.fragment.visitButton.setOnClickListener(new VisitClickListener(this));
        this.fragment.balladButton.setOnClickListener(new BalladClickListener(this));
        this.fragment.toursButton.setOnClickListener(new ToursClickListener(this));
        this.fragment.placesAroundMeButton.setOnClickListener(new PlacesAroundMeClickListener(this));
        this.fragment.favoriteButton.setOnClickListener(new FavoriteClickListener(this));
        this.fragment.metroMapButton.setOnClickListener(new MetroMapClickListener(this));
        
    	// Only the first controller fetches the city; later ones reuse whatever Applic holds until
    	// cachedCity is set back to null elsewhere.
    	if(Applic.getInstance().cachedCity == null) {
    		this.cachedResources = Applic.getInstance().getCurrentCity();
    		Applic.getInstance().cachedCity = this.cachedResources;
    	} else {
    		this.cachedResources = Applic.getInstance().cachedCity;
    	}
    	
		CityHelper.bindHotelHeader(
 				this.fragment.cityNameText,
 				this.fragment.cityDescriptionText,
 				this.cachedResources,
 				this.fragment.cityImage,
 				this.imageLoader,
 				this.imageDisplayOptions, false);        
    }
        
    /**
     * Keeps the last started task so the next search can cancel it before starting another.
     */
    private PlacesLoadTask placesTask;
    private PlacesSearchResultCallback loadCallback;    
    
    final void startPlacesSearch() {
    	// Cleared first because PlacesLoadTask sets mapPlaces only when at least one place
    	// survives, so a search that finds nothing leaves it null instead of holding the previous
    	// result.
    	Applic.getInstance().mapPlaces = null;
        this.loadCallback = new PlacesSearchResultCallback(this);
        try {
    		// The task's constructor shows a dialog on the activity, so nothing is created unless
    		// the activity exists and is not finishing; in that case mapPlaces simply stays null.
    		if(fragment!=null && fragment.getActivity()!=null && !fragment.getActivity().isFinishing()) {
            	// Stops the previous search before its reference is replaced, so two quick taps do
            	// not leave two searches reporting back.
            	TordenoUtils.cancelTask(this.placesTask);
            	this.placesTask = new PlacesLoadTask(this.fragment.getActivity(), this.loadCallback);
				this.placesTask.execute();        		
        	}        	
        } catch (Exception e) {
        	e.printStackTrace();
        }

    }
    

}
