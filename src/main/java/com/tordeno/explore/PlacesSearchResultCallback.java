/*
 * Receives the Boolean from PlacesLoadTask. True opens PlacesMap with map_from_places_list_extra
 * set to true and TYPE_EXTRA set to 6; by then the places are already in Applic.mapPlaces. False
 * shows the places_around_you_not_found string in a long toast.
 */
package com.tordeno.explore;

import android.content.Intent;
import android.widget.Toast;

import com.tordeno.StringResourceIds;
import com.tordeno.core.util.Callback;
import com.tordeno.maps.PlacesMap;

final class PlacesSearchResultCallback implements Callback {
	final ExploreHomeController controller;

	PlacesSearchResultCallback(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onResult(Object result) {
		// Expects a non-null Boolean, which PlacesLoadTask always delivers because loadPlaces
		// boxes a primitive boolean.
		Boolean resultBoolean =  (Boolean) result;
		
		if(resultBoolean) {

			
			Intent intent = new Intent(this.controller.fragment.getActivity(),PlacesMap.class);
			intent.putExtra("map_from_places_list_extra", true);
			intent.putExtra("TYPE_EXTRA", 6);
			this.controller.fragment.getActivity().startActivity(intent);

		} else {
			Toast.makeText(this.controller.fragment.getActivity(), this.controller.fragment.getActivity().getString(StringResourceIds.explore_home_frag_places_around_you_not_found), Toast.LENGTH_LONG).show();
		}
	
	}
}
