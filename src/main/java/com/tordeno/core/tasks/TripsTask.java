/*
 * Fetches one page of trips in the background and delivers it to a Callback<List<Trip>>. The
 * constructor records the filters and shows either a progress dialog or action-bar progress.
 * fetchTrips either builds a filtered query for /recursos/api/trips/ or, when tripUrl is set,
 * fetches tripUrl. parseTrips turns the JSON into Trip objects through TripLoadTask and stores the
 * server's next value in the shared Applic.nextPageKey. onPostExecute skips the callback once the
 * task is cancelled.
 */
package com.tordeno.core.tasks;

import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.trip.Trip;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** Used to fetch trips
 */
public final class TripsTask extends BaseServerTask {
	// Constants
	public static String nextKey = "next";
	
	// Fields
	private Activity activity;
	private Callback<List<Trip>> callback;
	private String tripUrl;
	private String ordering;
	private String searchText;
	private List<Integer> motivations;
	private int travelDays;
	
	int cityId = 0;
	int userId = 0;
	int limit = 0;
	boolean justOfficial;
	boolean justUser;
	boolean justFriends;
	
	public TripsTask(Activity activity, boolean useActionBarProgress, Callback<List<Trip>> callback,
			boolean showErrors, String tripUrl, int cityId, int userId, int limit, boolean justUser,
			String ordering, String searchText, List<Integer> motivations, int travelDays) {
		this.travelDays = 0;
		
		this.activity = activity;
		this.useActionBarProgress = useActionBarProgress;
		this.showErrors = showErrors;
		this.callback = callback;
		// justOfficial and justFriends are set false here and only justUser comes from the caller;
		// all three are always sent.
		this.justOfficial = false;
		this.justUser = justUser;
		this.justFriends = false;
		
		this.tripUrl = tripUrl;
		this.cityId = cityId;
		this.userId = userId;
		this.limit = limit;
		
		this.ordering = ordering;
		this.searchText = searchText;
		this.motivations = motivations;
		this.travelDays = travelDays;

		//Config
		if (!useActionBarProgress) {
			showProgressDialog(activity, true, false);
		} else {
			showActionBarProgress(activity);
		}
		// The cancel listener is set only when progressDialog is non-null; cancelling that dialog
		// then cancels this task.
		if (progressDialog != null) {
			progressDialog.setOnCancelListener(new TripsCancelListener(this));
		}
	}
	
	private List<Trip> fetchTrips() {
		errorCode = 0;
		
		//Fetch
		try 
		{
			// A task cancelled before its background work starts skips the request and returns
			// null.
			if (!isCancelled()) {
				String tripUrl = this.tripUrl;
				int cityId = this.cityId;
				int userId = this.userId;
				int limit = this.limit;
				boolean justOfficial = this.justOfficial;
				boolean justUser = this.justUser;
				boolean justFriends = this.justFriends;
				String ordering = this.ordering;
				String searchText = this.searchText;
				List<Integer> motivations = this.motivations;
				int travelDays = this.travelDays;
				
				StringBuilder fields = new StringBuilder("");
				// Every optional segment ends with '&', and just_friends is appended last without
				// one. This keeps the query well formed whichever options are present.
				fields.append("city_id" + "=" + cityId + "&");
				fields.append("user_id" + "=" + userId + "&");
				if (limit > 0) {
					fields.append("limit=" + limit + "&");
				}
				if (ordering != null) {
					fields.append("ordering=" + ordering + "&");
				}
				if (searchText != null) {
					// Only searchText is URL-encoded. motivations [1, 4] produce motivations=1,4&,
					// and limit and travelDays are sent only when they are above zero.
					fields.append("search_text" + "=" + URLEncoder.encode(searchText, "UTF-8") + "&");
				}

				if (motivations != null && motivations.size() > 0) {
					StringBuilder motivationString = new StringBuilder("");
					for (int i = 0, len = motivations.size(); i < len; i++) {
						motivationString.append(motivations.get(i).intValue());
						if (i < len - 1) {
							motivationString.append(",");
						}
					}
					fields.append("motivations"
							+ "=" + motivationString.toString()
							+ "&");
				}

				if (travelDays > 0) {
					fields.append("travel_days"
							+ "=" + travelDays
							+ "&");
				}

				//Filters
				String lang = TordenoUtils.getDeviceLanguage();
				fields.append("lang"
						+ "=" + lang
						+ "&");
				fields.append("just_tordeno"
						+ "=" + TordenoUtils.boolToInt(justOfficial)
						+ "&");
				fields.append("just_user"
						+ "=" + TordenoUtils.boolToInt(justUser)
						+ "&");
				fields.append("just_friends"
						+ "=" + TordenoUtils.boolToInt(justFriends));

				//Fetch and parse
				String tempResult = tripUrl == null ?
						ServerApi.fetchRequest("/recursos/api/trips/", fields.toString(), false, Applic.sessionFlag, false) :
						ServerApi.fetchRequest(tripUrl, null, false, Applic.sessionFlag, true);
				// tempResult comes from tripUrl with no fields when tripUrl is set; otherwise it
				// comes from the fixed trips path with the query above.
				List<Trip> result = parseTrips(tempResult);
				
				//Back
				return result;
			}
		} catch (Exception e) {
			// Any exception, including the RuntimeException that parseTrips throws on bad JSON,
			// becomes errorCode, and the method then returns null.
			errorCode = ErrorHelper.getErrorCode(e);
		}
		
		return null;
	}
	
	private static List<Trip> parseTrips(String totalString) {
		List<Trip> result = null;
		
		// A null response, or one of four characters or fewer, returns null and leaves nextPageKey
		// unchanged.
		if (totalString != null && totalString.length() > 4) {
			try {
				final JSONObject totalContent = new JSONObject(totalString);
				//Actualizar key para saber si hay mas paginas
				{
					// nextPageKey is cleared before reading, so a page without a next value clears
					// it. Because it lives on Applic, it reflects whichever trips response was
					// parsed last.
					Applic.getInstance().nextPageKey = null;
					if (totalContent.has(nextKey) && !totalContent.isNull(nextKey)) {
						String nextStringKey = totalContent.getString(nextKey);
						Applic.getInstance().nextPageKey = nextStringKey;
					}
				}
				
				if (!totalContent.isNull("results")) {
					final JSONArray jsonArray = totalContent.getJSONArray("results");

					// An empty results array yields null, not an empty list.
					if (jsonArray.length() > 0) {
						int jsonArrayLen = jsonArray.length();
						result = new ArrayList<Trip>();
						
						for (int i = 0; i < jsonArrayLen; i++) {
							Trip trip = new Trip();
							final JSONObject dataTrip = jsonArray
									.getJSONObject(i);
							if (dataTrip != null) {
								// Parse all data for the fields, then one more level to get the user of the trip
								result.add(TripLoadTask.parseUser(
										TripLoadTask.parseTripFields(trip, dataTrip), dataTrip));
							}
						}
					}
				}

			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag,
						e.getMessage(), e);
				// Parse errors are logged and then rethrown, so fetchTrips records an error code
				// instead of returning partial trips.
				throw new RuntimeException(e);
			}
		}
		
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchTrips();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(Object object) {
		List<Trip> result = (List<Trip>) object;
		try {
			//Handle errors
			if (showErrors && errorCode > 0) {
				ErrorHelper.handleError(activity, errorCode);
			}

			//On result
			if (!isCancelled()) {
				// A cancelled task never calls the callback, but progress is still hidden in the
				// finally block.
				callback.onResult(result);
			}
			
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			cancel(true);
			
		} finally {
			try {
				hideProgress(activity);
				
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}
}
