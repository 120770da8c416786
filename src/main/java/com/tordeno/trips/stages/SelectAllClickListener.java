/*
 * Selects the whole trip name text whenever the name field is tapped, so typing replaces it.
 */
package com.tordeno.trips.stages;

import android.view.View;

final class SelectAllClickListener implements View.OnClickListener {
	final DateRangeController controller;
	
	/**
	 * Select all click listener
	 * @param drc
	 */
	SelectAllClickListener(DateRangeController drc){
		controller = drc;
	}
	
	@Override
	public final void onClick(View v) {
		this.controller.screen.tripNameEdit.selectAll();
	}
}
