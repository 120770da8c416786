/*
 * On click, saves the current plan to the cache and then calls openMap on the trip controller.
 * This is the same sequence MapReadyListener runs on a map tap.
 */
package com.tordeno.trips.list;

import android.view.View;

final class ReloadClickListener implements View.OnClickListener {
    final TripListOLD activity;

    ReloadClickListener(TripListOLD tripList) {
        this.activity = tripList;
    }

    @Override
    public final void onClick(View view) {
        this.activity.tripController.savePlanToCache();
        this.activity.tripController.openMap();
    }
}
