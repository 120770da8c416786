/*
 * On a tap on the map view, opens the map through the details screen's controller.
 */
package com.tordeno.places.details;

import android.view.View;

final class MapButtonClickListener implements View.OnClickListener {

	final MapLoadTask task;

	MapButtonClickListener(MapLoadTask task) {
		this.task = task;
	}

	@Override
	public final void onClick(View view) {

		task.details.detailImages.openMap();
	}
}
