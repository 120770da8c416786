/*
 * Finishes the photos step of HomeLoader's sync. A non-empty result replaces Applic's districts,
 * and needsPhotos is cleared whatever came back so the step runs once. The chain then continues.
 */
package com.tordeno.home;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;

import java.util.List;

public final class ItemsCallback implements Callback
{
    final HomeLoader loader;

    public ItemsCallback(final HomeLoader loader) {
        this.loader = loader;

    }

    @Override
    public final void onResult(Object arg0)
    {
        List response = (List) arg0;

        if (response != null && response.size() > 0) {
            Applic.getInstance().districts = response;
        }

        loader.needsPhotos = false;

        HomeLoader.checkPendingTasks(loader);
    }
}
