package com.tordeno.explore;

import android.view.View;

import com.tordeno.core.util.AppUtils;

/**
 * Opens the places list with type code 2 for the fragment's activity.
 */
final class VisitClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	VisitClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.openPlacesList(controller.fragment.getActivity(), 2, false, -1, null);
	}
}
