/*
 * Moves the shared day index forward by one, re-enables the left arrow because a previous day now
 * exists, and redraws that day through RouteController.showStop.
 */
package com.tordeno.maps;

import android.view.View;

import com.tordeno.DrawableResources;

final class NextStopClickListener implements View.OnClickListener {
	final RouteController owner;

	NextStopClickListener(RouteController routeController) {
		super();
		this.owner = routeController;
	}

	@Override
	public final void onClick(View v) {
		owner.stopIndex++;
			
		owner.map.leftArrowButton.setVisibility(View.VISIBLE);
		owner.map.leftArrowButton.setClickable(true);
		owner.map.leftArrowButton.setFocusable(true);
		owner.map.leftArrowButton.setBackgroundResource(DrawableResources.button_left_arrow_top_selector);
		owner.showStop(owner.stopIndex);
	}
}
