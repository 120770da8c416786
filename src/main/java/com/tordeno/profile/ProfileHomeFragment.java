/*
 * Profile home page: it inflates the photo, the name, the counters and the preference sections,
 * and hands them to a ProfileTripsPresenter that fills them in. Visibility drives the presenter.
 * Becoming visible reloads trip data, with a full refresh the first time or when the food
 * container is empty. Leaving view, or pausing while visible, triggers syncTrips. currentInstance
 * exposes the latest live instance statically.
 */
package com.tordeno.profile;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;

public class ProfileHomeFragment extends Fragment{

	/**
	 * Set when setUserVisibleHint reports the page visible, and cleared just before a sync, so
	 * syncTrips runs once for each visible period.
	 */
	public boolean isVisibleToUser = false;
	
	/**
	 * Static reference replaced every time onCreateView runs, so it points at the latest created
	 * instance until that instance is destroyed.
	 */
	public static ProfileHomeFragment currentInstance;
	
	public ImageView photoView;
	public TextView nameView;
	public Button logoffButton;
	public LinearLayout downloadLayout;
	public TextView routesCreatedValue, routesCreatedDesc;
	public TextView favoritePlacesValue, favoritePlacesDesc;
	public LinearLayout likeToDoLayout, likeToDoContainer;
	public LinearLayout foodLikeLayout, foodLikeContainer;
	public LinearLayout favoritePlacesLayout;
	public LinearLayout routesCreatedLayout;
	public TextView downloadMapView;
	public TextView thingsILikeView;
	public TextView foodsILikeView;
	public ProfileTripsPresenter presenter;
	
	/**
	 * Starts true so the first reload is a full refresh; after that, only an empty food container
	 * forces one again.
	 */
	private boolean needsRefresh = true;
	
	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(LayoutResources.activity_profile_home, container, false);
		photoView = (ImageView) view.findViewById(ViewIds.perfil_trips_home_image_photo);
		nameView = (TextView) view.findViewById(ViewIds.perfil_trips_home_text_name);
		logoffButton = (Button) view.findViewById(ViewIds.perfil_trips_home_button_logoff);
		downloadLayout = (LinearLayout) view.findViewById(ViewIds.perfil_trips_home_linear_button_download);
		routesCreatedValue = (TextView) view.findViewById(ViewIds.perfil_trips_home_text_routes_created_value);
		routesCreatedDesc = (TextView) view.findViewById(ViewIds.perfil_trips_home_text_routes_created_desc);
		favoritePlacesValue = (TextView) view.findViewById(ViewIds.perfil_trips_home_text_favorite_places_value);
		favoritePlacesDesc = (TextView) view.findViewById(ViewIds.perfil_trips_home_text_favorite_places_desc);
		likeToDoLayout = (LinearLayout) view.findViewById(ViewIds.perfil_trips_home_linear_what_like_to_do);
		likeToDoContainer = (LinearLayout) view.findViewById(ViewIds.perfil_trips_home_linear_what_like_to_do_container);
		foodLikeLayout = (LinearLayout) view.findViewById(ViewIds.perfil_trips_home_linear_food_that_like);
		foodLikeContainer = (LinearLayout) view.findViewById(ViewIds.perfil_trips_home_linear_food_that_like_container);
		favoritePlacesLayout = (LinearLayout) view.findViewById(ViewIds.perfil_trips_home_linear_favorite_places);
		routesCreatedLayout = (LinearLayout) view.findViewById(ViewIds.perfil_trips_home_linear_routes_created);
		
		downloadMapView = (TextView) view.findViewById(ViewIds.perfil_trips_home_text_dow_map);
		thingsILikeView = (TextView) view.findViewById(ViewIds.perfil_trips_home_text_things_i_like);
		foodsILikeView = (TextView) view.findViewById(ViewIds.perfil_trips_home_text_foods_i_like);
		
		// The download section appears only when the current city id equals 3.
		if (Applic.getActualCityId() == 3) {
			downloadLayout.setVisibility(View.VISIBLE);
		} else {
			downloadLayout.setVisibility(View.GONE);
		}
		
		// Created after all the view fields are assigned, since showUserInfo fills those views.
		presenter = new ProfileTripsPresenter(this);
		
		if (presenter != null) {
			presenter.showUserInfo();
		}
		
		// Assigned last, once the views and the presenter exist.
		currentInstance = this;
		
		return view;
	}
	
	@Override
	public void onDestroy() {
		if (presenter != null) {
			TordenoUtils.cancelTask(presenter.favoritePlacesTask);
		}
		// Only the instance that is still current clears the static field, so destroying an older
		// instance does not erase a newer one.
		if (currentInstance == this) {
			currentInstance = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onPause() {
		// Pausing while visible syncs trips. The flag is cleared first, so a following
		// setUserVisibleHint(false) does not sync a second time.
		if (isVisibleToUser) {
			if (presenter != null) {
				isVisibleToUser = false;
				presenter.syncTrips();
			}
		}
		super.onPause();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		
		// This can arrive before onCreateView, while presenter and foodLikeContainer are still
		// null. The flag is then set, but no reload runs and needsRefresh keeps its value.
		if (isVisibleToUser) {
    		// An empty food container forces a full refresh. Example: the first visible call has
    		// needsRefresh true and calls reloadTripData(true), then resets the flag; a later call
    		// with rows present calls reloadTripData(false).
    		if(foodLikeContainer != null && foodLikeContainer.getChildCount() <= 0) {
    			needsRefresh = true;
    		}
			this.isVisibleToUser = true;
			if (presenter != null) {
				presenter.reloadTripData(needsRefresh);
				needsRefresh = false;
			}
        } else {
            // Syncs only when leaving a page that was visible, and only once a presenter exists.
            if (this.isVisibleToUser) {
            	if (presenter != null) {
            		this.isVisibleToUser = false;
            		presenter.syncTrips();
            	}
            }
        }
	}
}
