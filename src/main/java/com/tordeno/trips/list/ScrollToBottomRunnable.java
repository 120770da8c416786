/*
 * Selects the last row of the screenplay list so that the list scrolls to its bottom. With an
 * empty list, the position passed is -1.
 */
package com.tordeno.trips.list;

final class ScrollToBottomRunnable implements Runnable {
    final TripDayController helper;

    ScrollToBottomRunnable(TripDayController controller) {
        this.helper = controller;
    }

    @Override
    public final void run() {
        this.helper.activity.screenplayListView.setSelection(this.helper.activity.screenplayListView.getCount() - 1);
    }
}
