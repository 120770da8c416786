/*
 * A tap on the attached view opens the map through the details controller.
 */
package com.tordeno.places.details;

import android.view.View;

final class RefreshClickListener implements View.OnClickListener {

	final PlaceDetailsController panel;

	RefreshClickListener(PlaceDetailsController controller) {
		panel = controller;
	}

	@Override
	public final void onClick(View v) {

		panel.openMap();
	}
}
