/*
 * Runnable that selects row position - 1 in the drag list, so a stored position of 5 selects row
 * 4.
 */
package com.tordeno.trips.list;

final class ScrollToPositionTask implements Runnable {
    final TripListController controller;
    final int position;

    ScrollToPositionTask(TripListController controller, int position) {
        this.controller = controller;
        this.position = position;
    }

    @Override
    public final void run() {
        controller.activity.dragListView.setSelection(position - 1);
    }
}
