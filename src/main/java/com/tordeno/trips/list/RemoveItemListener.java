package com.tordeno.trips.list;

import com.mobeta.android.dslv.t;

final class RemoveItemListener implements t {

	final TripListController controller;

	RemoveItemListener(TripListController controller) {
		this.controller = controller;
	}

	@Override
    public final void a(int position) {
		this.controller.deleteItem(position);
	}
}
