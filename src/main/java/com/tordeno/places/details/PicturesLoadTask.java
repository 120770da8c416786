/*
 * Fetches the place's pictures on a background thread behind a progress dialog and stores them in
 * the place resource's reviews list. When useCache is set they come from a JSON array returned by
 * the photo API. Otherwise they are read from the local image table. onPostExecute then shows a
 * toast when the list is null or empty, or else adds a photo slide fragment to the top frame. The
 * dialog is hidden in every outcome.
 */
package com.tordeno.places.details;

import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.R;
import com.tordeno.core.tasks.ApiRequests;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.PhotoSlideFragment;
import com.tordeno.resources.ImageTable;
import com.tordeno.resources.Place;
import com.tordeno.resources.ResourceImage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class PicturesLoadTask extends BaseServerTask {

	final PlaceDetailsController panel;

	private Activity activity = null;

	public PicturesLoadTask(PlaceDetailsController controller, Activity ctx) {
		panel = controller;
		activity = ctx;
		// The dialog opens at construction, before the task runs, and stays open until
		// onPostExecute hides it.
		showProgressDialog(activity, true, false);
	}

	/**
     * Loads the pictures of the place's resource into the resource.
     *
     * @return always null
     */
	private String loadPictures() {

        if (Applic.getInstance().useCache) {// the app runs online

            try {

                // If getPhotoUrl throws, reviews keeps its previous value. Parse errors arrive
                // instead as a null or partial list.
                List<ResourceImage> images = parseImages(ApiRequests.getPhotoUrl(panel.detailsView.place.resource.id));
                panel.detailsView.place.resource.reviews = images;
            }
            catch (Exception e) {
                TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());
            }
        } else {// the app runs offline

            Place resource = panel.detailsView.place.resource;
            // The offline path has no try block, so an exception from the image table propagates
            // out of the background work.
            resource.reviews = ImageTable.getInstance().getImagesForResource(resource.id);
        }

		return null;
	}

    /**
     * @param serviceResponse
     * @return List<ResourceImage>
     */
    private static List<ResourceImage> parseImages(String serviceResponse) {
        JSONArray jArray;
        // Stays null for a null response, an empty string or an empty array, so callers see null
        // rather than an empty list when there are no pictures.
        List<ResourceImage> userLocations = null;

        try {

            if (serviceResponse != null && serviceResponse.length() > 0) {

                jArray = new JSONArray(serviceResponse);

                if (jArray.length() > 0) {

                    userLocations = new ArrayList<>();

                    for (int i = 0; i < jArray.length(); i++) {

                        JSONObject jObject = jArray.getJSONObject(i);

                        if (jObject != null) {

                            ResourceImage image = new ResourceImage();

                            // Objects without an id, or with a JSON null id, are skipped. A
                            // missing image key or a non-object element throws and ends the parse,
                            // keeping the images read so far.
                            if (!jObject.isNull("id")) {
                                image.id = jObject.getInt("id");
                                image.thumbnailUrl = jObject.getString("image");
                                userLocations.add(image);
                            }
                        }
                    }
                }
            }
        }
        catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
        }

        return userLocations;
    }

	@Override
	protected final Object doInBackground(Object... params) {

		// Always returns null, so the pictures reach onPostExecute through the place resource and
		// not through the task result.
		return loadPictures();
	}

	@Override
	protected final void onPostExecute(Object result) {

		try {

			if (panel.detailsView.place.resource.reviews == null || panel.detailsView.place.resource.reviews.size() <= 0) {
				Toast.makeText(activity, activity.getString(R.string.place_details_no_picture_for_place), Toast.LENGTH_LONG).show();
			}
			else {

				// Without a top frame the pictures stay stored, but nothing is shown.
				if (panel.detailsView.topFrame != null) {

					try {

						final PhotoSlideFragment photoFragment = new PhotoSlideFragment();
						// Each completed run adds another fragment to the top frame rather than
						// replacing the existing one.
						panel.detailsView.getSupportFragmentManager().beginTransaction().add(R.id.act_places_details_frame_top, photoFragment).commit();
					}
					catch (Exception e) {
						TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
					}
				}
			}
		}
		catch (Exception e) {

			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			cancel(true);
		}
		finally {

			try {
				// Runs in finally so the dialog from the constructor closes even when showing the
				// pictures fails. Errors from hiding are only logged.
				hideProgress(activity);
			}
			catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}
}
