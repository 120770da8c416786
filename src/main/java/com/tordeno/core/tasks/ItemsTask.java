/*
 * Loads the images attached to a Place and passes them to a callback. When Applic's useCache flag
 * is set, it fetches a JSON array for the place id through ApiRequests and parses it with
 * parseItems; otherwise it reads the images from ImageTable. The constructor shows no progress and
 * no error code is set, yet onPostExecute still calls hideProgress after the callback.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.ImageTable;
import com.tordeno.resources.Place;
import com.tordeno.resources.ResourceImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ItemsTask extends BaseServerTask {

    Callback<List<ResourceImage>> callback;
	private Activity activity;
    private Place place;
	
	public ItemsTask(Activity activity, Callback<List<ResourceImage>> callback, Place place) {
		this.activity = activity;
		this.callback = callback;
		this.place = place;
	}
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return loadItems();
	}
	
	private List<ResourceImage> loadItems() {
        List<ResourceImage> items = null;
		// On this branch a failure is only logged: items stays null, and the callback receives
		// null with no error shown.
		if (Applic.getInstance().useCache) {
			try {
				final String jsonResponse = ApiRequests.getPhotoUrl(place.id);
				items = parseItems(jsonResponse);
			} catch (Exception e) {
	            TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());
	        }
		} else {
            items = ImageTable.getInstance().getImagesForResource(place.id);
        }
        
        return items;
	}
	
	/**
	 * Returns null for a null or empty string and for an empty array; entries whose id is JSON
	 * null are skipped, not added.
	 */
	public static List<ResourceImage> parseItems(String jsonResponse) {
        List<ResourceImage> items = null;
        try {
            if (jsonResponse != null && jsonResponse.length() > 0) {
                final JSONArray imgs = new JSONArray(jsonResponse);
                if (imgs.length() > 0) {
                    items = new ArrayList<ResourceImage>();
                    for (int i = 0; i < imgs.length(); i++) {
                        final JSONObject obj = imgs.getJSONObject(i);
                        if (obj != null) {
                            ResourceImage image = new ResourceImage();
                            if (!obj.isNull("id")) {
                                image.id = obj.getInt("id");
                                image.thumbnailUrl = obj.getString("image");
                                items.add(image);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A parse failure is logged and not rethrown, so the entries added before it are
            // returned and the list may be partial.
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
        }
        return items;
    }
	
	@Override
	protected final void onPostExecute(Object result) {
		try {
            final List<ResourceImage> items = (List<ResourceImage>) result;
            try {
                // Called without any error check; if the callback throws, the task is cancelled
                // and progress is still hidden.
                callback.onResult(items);
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
                cancel(true);
            }
        } finally {
            try {
                hideProgress(activity);
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
        }
	}
}
