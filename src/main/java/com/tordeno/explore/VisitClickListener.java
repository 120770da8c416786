/*
 * Opens the places list with code 2 from the home fragment's activity when the visit button is
 * tapped, passing false, -1 and null.
 */
package com.tordeno.explore;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


final class VisitClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	VisitClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		TordenoUtils.openPlacesList(controller.fragment.getActivity(), 2, false, -1, null);
	}
}
