/*
 * Handles the server's reply to committing a trip's days. Only the exact reply "OK" marks each of
 * the trip's days as synchronized in the local day table and then resumes a share the activity was
 * waiting for. Days come from the controller's in-memory results when the activity has a loaded
 * trip, and otherwise from the day DAO by the plan's id. The save message is shown afterwards
 * whatever the reply.
 */
package com.tordeno.trips.list;

import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.TripDayDao;
import com.tordeno.resources.TripDay;

import java.util.Iterator;
import java.util.List;

public final class CommitTripDaysCallback implements Callback {
    final TripDayController helper;

    protected CommitTripDaysCallback(TripDayController controller) {
        this.helper = controller;
    }

    @Override
    public final void onResult(Object result) {
        String response = (String) result;
        TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "-CommitTripDaysCallback-" + response);
        if ((response != null) && ("OK".equals(response))) {
            List<TripDay> days;
            // A loaded trip reuses the controller's in-memory list; otherwise the days are read
            // from the database for the plan's id.
            if (this.helper.activity.loadedTrip) {
                days = this.helper.tripResults;
            } else {
                days = TripDayDao.getInstance().getDaysForTrip(this.helper.plan.id.intValue(), true);
            }
            if ((days != null) && (days.size() > 0)) {
                Iterator<TripDay> iterator = days.iterator();

                // Mark every committed day as synchronized
                while (iterator.hasNext()) {
                    BaseEntity day = iterator.next();
                    // The DAO is opened and closed around each single day. A failure on one day is
                    // printed, and the loop goes on with the next day.
                    try {
                        TripDayDao.getInstance().open();
                        TripDayDao.getInstance().setSyncStatus(day.id, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        try {
                            TripDayDao.getInstance().close();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
            // The pending share resumes only after a successful commit, so a failed commit leaves
            // it waiting.
            if (this.helper.activity.pendingShare) {
                this.helper.activity.onShareRequested();
            }
        }
        // This runs for every reply, including null or non-OK ones, so the user always gets the
        // save feedback.
        this.helper.showSaveMessage();
    }
}
