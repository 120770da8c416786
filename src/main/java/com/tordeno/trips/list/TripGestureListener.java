package com.tordeno.trips.list;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TripGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TripListV3 activity;

    private TripGestureListener(TripListV3 activity) {
        super();
        this.activity = activity;
    }

    TripGestureListener(TripListV3 activity, byte marker) {
        this(activity);
    }

    /**
     * Returning true from onDown lets GestureDetector go on to report the long press and confirmed
     * tap for this gesture.
     */
    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        super.onLongPress(event);

        // Any exception here is caught and only printed, including a failed cast of touchedItem or
        // one thrown by the handler.
        try {
            ListItemView item = (ListItemView) this.activity.listView.touchedItem;
            TripListV3.onItemLongPress(this.activity, item);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        try {
            ListItemView item = (ListItemView) this.activity.listView.touchedItem;
            this.activity.controller.onDayTabSelected(item);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return super.onSingleTapConfirmed(event);
    }
}
