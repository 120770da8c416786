/*
 * Turns a city, address, region and optional City into one location string and geocodes it through
 * ApiRequests. The reply is reduced to a JSONObject holding only "status" and, on success, "lat"
 * and "lng". requestGeocode builds the string and parseGeocode extracts the fields. onPostExecute
 * shows a mapped error when errorCode is positive, always passes the result to the callback, and
 * hides the progress dialog.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.City;

import org.json.JSONArray;
import org.json.JSONObject;

public final class GeocodeLocationTask extends BaseServerTask {

	private Activity activity;
	private Callback<JSONObject> callback;
	
	private String region;
	private String city;
	private String address;
	private City place;

	public GeocodeLocationTask(Activity activity, Callback<JSONObject> callback, String region, String city, String address, City place) {
		this.activity = activity;
		this.useActionBarProgress = false;
		this.showErrors = true;
		this.callback = callback;
		this.region = region;
		this.city = city;
		this.address = address;
		this.place = place;
		showProgressDialog(activity, true, false);
	}

	/**
	 * Non-empty parts are appended in the order city, address, region, then the place's name,
	 * localized name and localized state, each joined by ", ". For example, city "Rome" and
	 * address "Via Roma" give "Rome, Via Roma". With no city, the string starts with ", ".
	 */
	private JSONObject requestGeocode() {
		errorCode = 0;

		try {
			
			StringBuilder locInfo = new StringBuilder("");
			
			//city name
			if (city != null && city.length() > 0) {
				locInfo.append(city);
			}
			
			//location name
			if (address != null && address.length() > 0) {
				locInfo.append(", ").append(address);
			}
			
			//region name
			if (region != null && region.length() > 0) {
				locInfo.append(", ").append(region);
			}
			
			//place names
			if (place != null) {
				if (place.name != null && place.name.length() > 0)
					locInfo.append(", ").append(place.name);
				if (place.localizedName != null && place.localizedName.length() > 0)
					locInfo.append(", ").append(place.localizedName);
				if (place.localizedState != null && place.localizedState.length() > 0)
					locInfo.append(", ").append(place.localizedState);
			}
			
			
			//Recover data from server
			String jsonResponse = ApiRequests.geocodeAddress(locInfo.toString());

			// The result is null only when building the string or the request throws; parseGeocode
			// catches its own errors.
			JSONObject jObject = parseGeocode(jsonResponse);
			
			return jObject;
		} catch (Exception e) {
			errorCode = ErrorHelper.getErrorCode(e);
			return null;
		}
	}
	
	/**
	 * Never returns null: a null input gives an empty object. A parse failure is logged, and the
	 * fields set so far are returned, so callers must check for "lat" and "lng" before reading
	 * them.
	 */
	private static JSONObject parseGeocode(String geocodeJSON) {
		JSONObject result = new JSONObject();
		
		try {
			
			if (geocodeJSON == null) {
				return result;
			}
			JSONObject jObject = new JSONObject(geocodeJSON);
            
			//Get the status
			String status = jObject.getString("status");
			result.put("status", status);
			
			// Any status other than "OK" returns an object holding only that status.
			if (status == null || !status.equals("OK"))
				return result;
			
			JSONArray response = jObject.getJSONArray("results");
			if (response == null || response.length() <= 0)
				return result;

			// Only the first result is used; its geometry.location supplies lat and lng.
			JSONObject first = response.getJSONObject(0);
			if (first != null && first.has("geometry")) {
				JSONObject geometry = first.getJSONObject("geometry");
				if (geometry.has("location")) {
					JSONObject loc = geometry.getJSONObject("location");
                    
					double lat = loc.getDouble("lat");
					double lng = loc.getDouble("lng");
					
					result.put("lat", lat);
					result.put("lng", lng);
				}
			}

		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}

		return result;
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestGeocode();
	}

	/**
	 * The callback always runs, after any error dialog, and may receive null when the request
	 * threw.
	 */
	@Override
	protected final void onPostExecute(Object result) {
		JSONObject response = (JSONObject) result;

		try {
			if (showErrors) {
				if (errorCode > 0) {
					ErrorHelper.handleError(activity, errorCode);
				}
			}
			
			callback.onResult(response);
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
