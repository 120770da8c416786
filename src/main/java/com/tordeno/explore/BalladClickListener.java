/*
 * Opens the places list with code 4 from the home fragment's activity when its button is tapped,
 * passing false, -1 and null.
 */
package com.tordeno.explore;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


final class BalladClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	BalladClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		TordenoUtils.openPlacesList(controller.fragment.getActivity(), 4, false, -1, null);
	}
}
