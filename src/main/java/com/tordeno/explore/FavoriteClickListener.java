/*
 * Opens the places list with code 6; unlike every other list button, it passes true as the third
 * argument.
 */
package com.tordeno.explore;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


final class FavoriteClickListener implements View.OnClickListener {
	final ExploreHomeController controller;

	FavoriteClickListener(ExploreHomeController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		TordenoUtils.openPlacesList(controller.fragment.getActivity(), 6, true, -1, null);
	}
}
