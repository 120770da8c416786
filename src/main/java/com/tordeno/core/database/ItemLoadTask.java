/*
 * Loads the active tours for one city from the local database on a background thread, then sorts
 * them by rating in reverse order and passes them to the callback. The constructor shows the
 * action bar progress right away, and onPostExecute hides it in a finally block, so it is hidden
 * whether or not the callback throws. doInBackground only delegates to loadItems, which opens the
 * shared TourDao, queries, adds details and closes it again.
 */
package com.tordeno.core.database;

import android.app.Activity;

import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Place;
import com.tordeno.resources.RatingComparator;
import com.tordeno.resources.Tour;
import com.tordeno.resources.TourDao;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemLoadTask extends BaseServerTask {
    private int cityId;
    private Callback<List<Place>> callback;
    private Activity activity;

    /**
     * Progress is shown at construction, before the task is executed, so building the task already
     * changes the UI.
     */
    public ItemLoadTask(final Activity activity, final Callback<List<Place>> callback, final int cityId) {
        this.callback = callback;
        this.activity = activity;
        this.useActionBarProgress = true;
        this.cityId = cityId;
        showActionBarProgress(activity);
    }

    @Override
    protected final Object doInBackground(final Object[] ps) {
        final List<Tour> result = this.loadItems();
        return result;
    }

    /**
     * On failure, the last assigned list is returned: an empty list if open or findActiveByCityId
     * throws, or the list without details if applyDetails throws.
     */
    private List<Tour> loadItems() {
        List<Tour> result = new ArrayList<Tour>();
        try {
            TourDao.getInstance().open();
            result = TourDao.getInstance().findActiveByCityId(this.cityId);
            result = TourDao.getInstance().applyDetails(result);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Closing runs in finally so the DAO is released even when the query fails; a failure
            // to close is logged and not rethrown.
            try { TourDao.getInstance().close(); } catch (Exception e) { TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage()); }
        }
        return result;
    }

    @Override
    protected final void onPostExecute(final Object items) {
        // The list is sorted in place with RatingComparator's order reversed before it reaches the
        // callback.
        final List result = (List) items;
        try {
            if (result != null)
                Collections.sort(result, Collections.reverseOrder(new RatingComparator()));
            this.callback.onResult(result);
        } catch (final Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            // Any exception from sorting or from the callback is logged and the task is cancelled;
            // the progress is still hidden below.
            this.cancel(true);
        } finally {
            try { this.hideProgress(activity); } catch (final Exception e) { TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e); }
        }
    }

}
