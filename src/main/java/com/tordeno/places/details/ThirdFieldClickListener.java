/*
 * Opens the shown place's Facebook page in a browser when the third field is tapped. The value
 * goes to the helper with no empty check.
 */
package com.tordeno.places.details;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


final class ThirdFieldClickListener implements View.OnClickListener {

	final PlaceDetailsController panel;

	ThirdFieldClickListener(PlaceDetailsController controller) {
		panel = controller;
	}

	@Override
	public final void onClick(View v) {

		TordenoUtils.openWebPage(panel.detailsView, panel.detailsView.place.facebookPage);
	}
}
