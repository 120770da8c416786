/*
 * Drag-sort remove hook that passes the removed row's adapter position to
 * TripListController.deleteItem, which handles backup, removal and the undo bar.
 */
package com.tordeno.trips.list;

import com.mobeta.android.dslv.DragSortListView;

final class RemoveItemListener implements DragSortListView.RemoveListener {

	final TripListController controller;

	RemoveItemListener(TripListController controller) {
		this.controller = controller;
	}

	@Override
    public final void remove(int position) {
		this.controller.deleteItem(position);
	}
}
