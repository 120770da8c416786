/*
 * Shows the activity's indeterminate progress indicator when run. Nothing in this class hides it
 * again.
 */
package com.tordeno.trips.list;

final class ShowProgressRunnable implements Runnable {
    final TripDayController helper;

    ShowProgressRunnable(TripDayController controller) {
        this.helper = controller;
    }

    @Override
    public final void run() {
        this.helper.activity.setSupportProgressBarIndeterminateVisibility(true);
    }
}
