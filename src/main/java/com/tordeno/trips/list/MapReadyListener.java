/*
 * On a tap anywhere on the map, it saves the current plan to the cache through the trip controller
 * and then calls openMap.
 */
package com.tordeno.trips.list;

final class MapReadyListener implements com.google.android.gms.maps.GoogleMap.OnMapClickListener {
    final TripListOLD activity;

    MapReadyListener(TripListOLD tripList) {
        this.activity = tripList;
    }

    @Override
    public final void onMapClick(com.google.android.gms.maps.model.LatLng point) {
        this.activity.tripController.savePlanToCache();
        this.activity.tripController.openMap();
    }
}
