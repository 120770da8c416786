package com.tordeno.explore;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


/**
 * Sends a tap on the metro map button to TordenoUtils.openExploreServices with the home fragment's
 * activity, rather than to a places list.
 */
final class MetroMapClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	MetroMapClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		TordenoUtils.openExploreServices(controller.fragment.getActivity());
	}
}
