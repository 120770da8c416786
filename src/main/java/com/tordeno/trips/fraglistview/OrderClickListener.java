/*
 * Click handler for the sort button that opens the order list with a trip-list flag. It uses
 * request code 11, whose result code TripListFragment maps to a sort key.
 */
package com.tordeno.trips.fraglistview;

import android.content.Intent;
import android.view.View;

import com.tordeno.filter.OrderList;

final class OrderClickListener implements View.OnClickListener {
	final TripListController controller;

	OrderClickListener(final TripListController ctrl) {
		this.controller = ctrl;
	}

	@Override
	public final void onClick(final View view) {
		final TripListController ctrl = this.controller;
		final Intent it = new Intent(ctrl.activity, OrderList.class);
		it.putExtra("trip_list_order", true);
		ctrl.fragment.startActivityForResult(it, 11);
	}
}
