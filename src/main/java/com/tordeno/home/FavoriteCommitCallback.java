/*
 * Finishes one favorite in HomeLoader's sync chain. On an "OK" answer in any letter case, the
 * favorite's local record gets sync status 0. The head of the pending favorites list is then
 * removed whatever the answer, and checkPendingTasks goes on with the next favorite or step.
 */
package com.tordeno.home;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.UserPreferencesFavoritesDao;

public final class FavoriteCommitCallback implements Callback
{
    final HomeLoader loader;
    /**
     * Holds the favorite id passed in, which is the row marked as synced.
     */
    private int stageId;

    public FavoriteCommitCallback(final HomeLoader loader, final int favoriteId) {
        this.loader = loader;
        this.stageId = 0;
        this.stageId = favoriteId;
    }

    @Override
    public final void onResult(Object arg0)
    {
        String response = (String) arg0;
        TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag,
                "-TordenoCommitFavoriteTask-" + response);

        if (response != null) {
            if ("OK".equals(response.toUpperCase())) {
                // Es OK

                try {
                    UserPreferencesFavoritesDao.getInstance().open();
                    UserPreferencesFavoritesDao.getInstance().setSyncStatus(stageId, 0);

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    try {
                        UserPreferencesFavoritesDao.getInstance().close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // Remove the first favorite

        if (loader.pendingFavorites != null && loader.pendingFavorites.size() > 0) {
            // Removing index 0 matches checkPendingTasks, which sends pendingFavorites.get(0).
            // Without this removal, the same favorite would be sent again.
            loader.pendingFavorites.remove(0);

        }

        HomeLoader.checkPendingTasks(loader);
    }
}
