/*
 * Dials the shown place's phone number when the first field is tapped, handing the details screen
 * to the dialing helper as context.
 */
package com.tordeno.places.details;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


final class FirstFieldClickListener implements View.OnClickListener {

	final PlaceDetailsController panel;

	FirstFieldClickListener(PlaceDetailsController controller) {
		panel = controller;
	}

	@Override
	public final void onClick(View v) {

		TordenoUtils.dialPhone(panel.detailsView, panel.detailsView.place.phone);
	}
}
