/*
 * Steps the shared day index back by one and redraws that day, doing nothing when already on the
 * first day at index 0.
 */
package com.tordeno.maps;

import android.view.View;

final class PrevStopClickListener implements View.OnClickListener {
	final RouteController owner;

	PrevStopClickListener(RouteController routeController) {
		super();
		this.owner = routeController;
	}

	@Override
	public final void onClick(View v) {
		if (owner.stopIndex > 0) {
			owner.stopIndex--;
			owner.showStop(owner.stopIndex);
		}
	}
}
