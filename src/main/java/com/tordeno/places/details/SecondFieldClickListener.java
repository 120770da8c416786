/*
 * Opens the shown place's website in a browser when the second field is tapped. The value goes to
 * the helper with no empty check.
 */
package com.tordeno.places.details;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


final class SecondFieldClickListener implements View.OnClickListener {

	final PlaceDetailsController panel;

	SecondFieldClickListener(PlaceDetailsController controller) {
		panel = controller;
	}

	@Override
	public final void onClick(View v) {

		TordenoUtils.openWebPage(panel.detailsView, panel.detailsView.place.website);
	}
}
