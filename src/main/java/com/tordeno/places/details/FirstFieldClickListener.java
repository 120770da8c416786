package com.tordeno.places.details;

import android.view.View;

import com.tordeno.core.util.AppUtils;

final class FirstFieldClickListener implements View.OnClickListener {

	final PlaceDetailsController panel;

	FirstFieldClickListener(PlaceDetailsController controller) {
		panel = controller;
	}

	@Override
	public final void onClick(View v) {

		// Dials the phone number of the place shown at click time, not at construction.
		AppUtils.dialPhone(panel.detailsView, panel.detailsView.place.phone);
	}
}
