/*
 * Turns a list result into a count kept in the presenter's static favoritePlaceCount, then labels
 * the favorite-places counter on the profile view only while that view is still attached.
 */
package com.tordeno.profile;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.Callback;

import java.util.List;

/**
 * Receives the favorite places of the current city and shows their count.
 * **/
final class FavoritePlacesCountCallback implements Callback {
	final ProfileTripsPresenter presenter;

	FavoritePlacesCountCallback(ProfileTripsPresenter tripsPresenter) {
		super();
		presenter = tripsPresenter;
	}

	@Override
	public final void onResult(Object result) {
		// The cast is unchecked, so a result that is not a List throws ClassCastException here.
		List<Object> results = (List<Object>) result;
		
		// A null result leaves both the stored count and the labels as they were.
		if(results != null){
			ProfileTripsPresenter.favoritePlaceCount = results.size();
			if(!presenter.isViewDetached()){
				// Zero and the plural text are set first as defaults, so a count of 3 shows "3"
				// with the plural text and a count of 1 switches to the singular text.
				presenter.view.favoritePlacesValue.setText("0");
				presenter.view.favoritePlacesDesc.setText(Applic.getInstance().getString(StringResourceIds.perfil_trips_home_text_favorite_places));
				if(ProfileTripsPresenter.favoritePlaceCount > 0 ){
					presenter.view.favoritePlacesValue.setText(+ProfileTripsPresenter.favoritePlaceCount + "");
					if(ProfileTripsPresenter.favoritePlaceCount == 1){
						presenter.view.favoritePlacesDesc.setText(Applic.getInstance().getString(StringResourceIds.perfil_trips_home_text_favorite_place));
					}
				}
			}
		}
	}	
}
