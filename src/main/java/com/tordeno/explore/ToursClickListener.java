/*
 * Opens the places list with code 5 from the home fragment's activity when the tours button is
 * tapped, passing false, -1 and null.
 */
package com.tordeno.explore;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


final class ToursClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	ToursClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		TordenoUtils.openPlacesList(controller.fragment.getActivity(), 5, false, -1, null);
	}
}
