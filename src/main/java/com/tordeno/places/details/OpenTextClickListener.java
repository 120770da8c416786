/*
 * Opens the shown place's TripAdvisor page in a browser on tap. A null or empty link makes the tap
 * do nothing.
 */
package com.tordeno.places.details;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


final class OpenTextClickListener implements View.OnClickListener {

	final PlaceDetailsController panel;

	OpenTextClickListener(PlaceDetailsController controller) {
		panel = controller;
	}

	@Override
	public final void onClick(View v) {

		if (panel.detailsView.place.tripAdvisorUrl != null && !"".equals(panel.detailsView.place.tripAdvisorUrl)) {

			TordenoUtils.openWebPage(panel.detailsView, panel.detailsView.place.tripAdvisorUrl);
		}
	}
}
