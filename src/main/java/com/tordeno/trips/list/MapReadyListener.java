package com.tordeno.trips.list;

final class MapReadyListener implements com.google.android.gms.maps.k {
    final TripListOLD activity;

    MapReadyListener(TripListOLD tripList) {
        this.activity = tripList;
    }

    @Override
    public final void a() {
        // The plan is cached before the map opens, as in ReloadClickListener.
        this.activity.tripController.savePlanToCache();
        this.activity.tripController.openMap();
    }
}
