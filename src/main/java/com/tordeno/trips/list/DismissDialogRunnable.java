/*
 * Dismisses the trip list's progress dialog when it exists and is showing. Any exception raised
 * while dismissing is printed, not thrown.
 */
package com.tordeno.trips.list;

final class DismissDialogRunnable implements Runnable {
    final TripListOLD activity;

    DismissDialogRunnable(TripListOLD tripList) {
        this.activity = tripList;
    }

    @Override
    public final void run() {
        try {
            if ((this.activity.progressDialog != null) && (this.activity.progressDialog.isShowing()))
                this.activity.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
