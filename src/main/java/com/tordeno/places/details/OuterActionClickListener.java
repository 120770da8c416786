/*
 * Toggles the shown place's favorite status through the details controller whenever the attached
 * view is tapped.
 */
package com.tordeno.places.details;

import android.view.View;

final class OuterActionClickListener implements View.OnClickListener {

	final PlaceDetailsController panel;

	OuterActionClickListener(PlaceDetailsController controller) {
		panel = controller;
	}

	@Override
	public final void onClick(View v) {
		PlaceDetailsController.toggleFavorite(panel);
	}
}
