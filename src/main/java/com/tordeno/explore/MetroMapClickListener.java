package com.tordeno.explore;

import android.view.View;

import com.tordeno.core.util.AppUtils;

/**
 * Opens the explore services screen for the fragment's activity; no controller state is used.
 */
final class MetroMapClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	MetroMapClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		AppUtils.openExploreServices(controller.fragment.getActivity());
	}
}
