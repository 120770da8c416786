/*
 * Click handler for the filter button that opens the trip filter screen. It starts it from the
 * fragment with request code 10, so the result reaches TripListFragment.onActivityResult.
 */
package com.tordeno.trips.fraglistview;

import android.content.Intent;
import android.view.View;

import com.tordeno.filter.FilterListTripsListViewV3;

final class FilterClickListener implements View.OnClickListener {
	final TripListController controller;

	FilterClickListener(final TripListController ctrl) {
		this.controller = ctrl;
	}

	@Override
	public final void onClick(final View view) {
		final TripListController ctrl = this.controller;
		final Intent it = new Intent(ctrl.activity, FilterListTripsListViewV3.class);
		ctrl.fragment.startActivityForResult(it, 10);
	}
}
