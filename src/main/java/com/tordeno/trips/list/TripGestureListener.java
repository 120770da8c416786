/*
 * Turns gestures on the trip list's top bar into day actions. A long press passes the current
 * anchor day to TripListV3.startDayDrag, and a confirmed single tap passes it to the presenter's
 * onDayTabSelected. Both read topBarController.anchorView as a DayItemView when the gesture fires.
 */
package com.tordeno.trips.list;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class TripGestureListener extends GestureDetector.SimpleOnGestureListener {
    final TripListV3 activity;

    TripGestureListener(TripListV3 activity) {
        super();
        this.activity = activity;
    }

    /**
     * The byte argument is ignored.
     */
    TripGestureListener(TripListV3 activity, byte marker) {
        this(activity);
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
        super.onLongPress(event);

        // Any exception here is caught and only printed, including a failed cast of anchorView or
        // one thrown by the handler.
        try {
            DayItemView item = (DayItemView) this.activity.topBarController.anchorView;
            TripListV3.startDayDrag(this.activity, item);
        }
        catch(Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        // Failures are caught and printed as in onLongPress, and the superclass result is returned
        // either way.
        try {
            DayItemView item = (DayItemView) this.activity.topBarController.anchorView;
            this.activity.presenter.onDayTabSelected(item);
        }
        catch(Exception e) {
            e.printStackTrace();
        }

        return super.onSingleTapConfirmed(event);
    }
}
