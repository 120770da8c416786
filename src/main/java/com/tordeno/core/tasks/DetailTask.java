/*
 * Fetches one item's detail from the server and hands it to a callback as a DetailResult.
 * doInBackground calls fetchDetail, which builds the request path from the category code and item
 * id, adds the device language and passes the response to parseDetail. parseDetail fills whichever
 * fields the JSON carries, using parseTours and other tasks' parsers for nested arrays. Failures
 * are not thrown but recorded in the inherited errorCode. onPostExecute reports any error, then
 * calls the callback even if the result is null, and finally hides the progress dialog opened by
 * the constructor.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.Callback;
import com.tordeno.resources.Place;
import com.tordeno.resources.Tour;
import com.tordeno.resources.User;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DetailTask extends BaseServerTask {

	private Activity activity;
	private Callback<DetailResult> callback;
	private int category;
	private int itemId;

	public DetailTask(Activity activity, Callback<DetailResult> callback, int itemId, int category) {
		super();
		this.activity = activity;
		this.useActionBarProgress = false;
		this.itemId = itemId;
		this.showErrors = true;
		this.callback = callback;
		this.category = category;

		// The dialog opens when the task is constructed, before execution; onPostExecute is where
		// it is hidden.
		showProgressDialog(activity, true, false);
	}

	@Override
	protected final Object doInBackground(Object[] arg0) {
		return fetchDetail();
	}

	@Override
	protected final void onPostExecute(Object result) {
		final DetailResult detailResult = (DetailResult) result;
		try {
			// A nonzero errorCode comes from fetchDetail or parseDetail; the callback still runs
			// afterwards, possibly with a null or partly filled result.
			if (showErrors && errorCode > 0) {
				ErrorHelper.handleError(activity, errorCode);
			}
			callback.onResult(detailResult);
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			// A callback that throws is logged and the task cancelled; the finally block still
			// hides the dialog.
			cancel(true);
		} finally {
			try {
				this.hideProgress(this.activity);
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}

	private DetailResult fetchDetail() {
		DetailResult result = null;
		// Zero marks success until a failure below sets a code.
		errorCode = 0;
		try {
			String sufix = "";

			// Category code selects the API resource path
			switch (category) {
			case 1:
				sufix = "/recursos/api/restaurants/";
				break;
			case 2:
				sufix = "/recursos/api/attractions/";
				break;
			case 3:
				sufix = "/recursos/api/accommodations/";
				break;
			case 4:
				sufix = "/recursos/api/nightlife/";
				break;
			case 5:
				sufix = "/recursos/api/tours/";
				break;
			}
			// Category 2 with item 42 yields "/recursos/api/attractions/42/"; an unmatched
			// category leaves sufix empty, giving "42/".
			String path = sufix + String.valueOf(itemId) + "/";
			StringBuilder query = new StringBuilder("");
			query.append("lang=").append(TordenoUtils.getDeviceLanguage());
			String response = ServerApi.fetchRequest(path, query.toString(), false, Applic.sessionFlag, false);
			result = parseDetail(response);
		} catch (Exception e) {
			// A request failure maps to an error code and result stays null.
			this.errorCode = ErrorHelper.getErrorCode(e);
		}
		return result;

	}

	private DetailResult parseDetail(String jsonString) {
		DetailResult result = null;
		// Responses of four characters or fewer are treated as empty and return null without
		// setting an error code.
		if (jsonString != null && jsonString.length() > 4) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(jsonString);

				result = new DetailResult(this);
				// result is already allocated here, so a missing or non-object "data" throws into
				// the catch and still returns an empty DetailResult, with errorCode set.
				JSONObject root = jsonObject.getJSONObject("data");
				if (root != null) {

					if (!root.isNull("description")) {
						result.description = root.getString("description");
					}
					if (!root.isNull("start_time")) {
						result.startTime = root.getString("start_time");
					}
					if (!root.isNull("highlights")) {
						result.highlights = root.getString("highlights");
					}
					if (!root.isNull("photos")) {
						JSONArray detailPhotos = root.getJSONArray("photos");
						if (detailPhotos != null) {
							// Nested arrays are turned back into strings so the string-based
							// parsers of other tasks can read them.
							result.photos = ItemsTask.parseItems(detailPhotos.toString());
						}
					}
					if (!root.isNull("schedules")) {
						JSONArray detailSchedules = root.getJSONArray("schedules");
						if (detailSchedules != null) {
							result.schedules = ScheduleLoadTask.parseSchedules(detailSchedules.toString());
						}
					}
					if (!root.isNull("tours")) {
						JSONArray detailTours = root.getJSONArray("tours");
						if (detailTours != null) {
							// parseTours yields Tour objects, copied into a Place list through
							// this raw List; an empty array gives null and leaves tours null.
							List tours = parseTours(detailTours);
							if (tours != null) {
								result.tours = new ArrayList<Place>(tours);
							}
						}
					}
					if (!root.isNull("facilities")) {
						JSONArray detailFacilities = root.getJSONArray("facilities");
						// An empty array leaves facilities null rather than an empty list.
						if (detailFacilities != null && detailFacilities.length() > 0) {
							List<Integer> selectedFacilities = new ArrayList<Integer>();
							for (int i = 0; i < detailFacilities.length(); i++) {
								selectedFacilities.add(detailFacilities.getInt(i));
							}
							result.facilities = selectedFacilities;
						}
					}
					if (!root.isNull("user")) {
						JSONObject jsonItem = root.getJSONObject("user");
						User user = new User();
						// id and email are required; if either is missing, the exception skips the
						// rest and user is never assigned.
						user.id = jsonItem.getInt("id");
						user.email = jsonItem.getString("email");
						if (!jsonItem.isNull("first_name"))
							user.firstName = jsonItem.getString("first_name");

						if (!jsonItem.isNull("last_name"))
							user.lastName = jsonItem.getString("last_name");

						// user_profile and every key read from it are required, since
						// getJSONObject and the getters throw when a key is absent.
						JSONObject userProfile = jsonItem.getJSONObject("user_profile");
						if (userProfile != null) {

							user.gender = userProfile.getString("gender");
							user.facebookId = userProfile.getString("facebook_id");
							user.pictureUrl = userProfile.getString("picture_url");
							user.accessToken = userProfile.getString("access_token");
							user.facebookVerified = userProfile.getBoolean("facebook_verified");
							user.registerSite = userProfile.getString("register_site");
							user.lang = userProfile.getString("lang");
						}
						result.user = user;
					}
				}

			} catch (Exception e) {
				// Fields parsed before the failure stay set on the returned result.
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
				this.errorCode = ErrorHelper.getErrorCode(e);
			}
		}
		return result;
	}

	private static List<Tour> parseTours(JSONArray tours) {
		List<Tour> list = null;
		try {
			// Null or empty input returns null, not an empty list.
			if (tours != null && tours.length() > 0) {
				list = new ArrayList<Tour>();
				for (int i = 0; i < tours.length(); i++) {
					JSONObject jsonItem = tours.getJSONObject(i);
					if (jsonItem != null) {
						Tour tour = new Tour();
						// id, name, snapshot and image are required; low_rate and duration are
						// optional, duration being stored as label.
						tour.id = jsonItem.getInt("id");
						tour.name = jsonItem.getString("name");
						tour.snapshot = jsonItem.getString("snapshot");
						if (!jsonItem.isNull("low_rate")) {
							tour.lowRate = (float) jsonItem.getDouble("low_rate");
						}
						tour.photoId = jsonItem.getInt("image");
						if (!jsonItem.isNull("duration"))
							tour.label = jsonItem.getString("duration");
						list.add(tour);
					}
				}
			}

		} catch (Exception e) {
			// A bad element ends the loop, but the tours already added are still returned.
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
		return list;
	}
}
