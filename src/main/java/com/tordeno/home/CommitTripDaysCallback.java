/*
 * Finishes the trip-days step of HomeLoader's sync chain. When the server answers "OK" in any
 * letter case, every pending trip day is marked with sync status 0 in the local table. The pending
 * list is then cleared whatever the answer, and checkPendingTasks runs the next step.
 */
package com.tordeno.home;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.TripDay;
import com.tordeno.resources.TripDayDao;

public final class CommitTripDaysCallback implements Callback
{

    final HomeLoader loader;

    protected CommitTripDaysCallback(final HomeLoader loader) {
        this.loader = loader;
    }

    @Override
    public final void onResult(Object arg0)
    {
        String response = (String) arg0;
        TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag,
                "-CommitTripDaysCallback-" + response);

        if (response != null) {
            if ("OK".equals(response.toUpperCase())) {
                // Es OK

                if (loader.pendingTripDays != null) {
                    // Each day opens and closes the DAO on its own, so a failure on one day is
                    // printed and the loop goes on with the rest.
                    for (TripDay tripDay : loader.pendingTripDays) {
                        try {
                            TripDayDao.getInstance().open();
                            TripDayDao.getInstance().setSyncStatus(tripDay.id, 0);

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
            }
        }

        // Clear pending list

        loader.pendingTripDays = null;

        // The list was cleared above even after a failed answer, so checkPendingTasks moves past
        // the trip-days branch instead of sending the same days again.
        HomeLoader.checkPendingTasks(loader);

    }
}
