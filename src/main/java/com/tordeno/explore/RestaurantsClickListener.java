/*
 * Opens the places list with code 1 from the home fragment's activity when the restaurants button
 * is tapped, passing false, -1 and null.
 */
package com.tordeno.explore;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


final class RestaurantsClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	RestaurantsClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		TordenoUtils.openPlacesList(controller.fragment.getActivity(), 1, false, -1, null);
	}
}
