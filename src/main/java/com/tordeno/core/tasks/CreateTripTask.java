package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.core.util.Callback;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class CreateTripTask extends BaseServerTask {

	private Activity activity;
	private Callback<String> callback;

	String title;
	String startDate;
	int numberOfDays = 0;
	int cityId = 0;
	int userId = 0;
	String currentDate;
	int intensity = 0;

    List<Integer> motivations;
    List<Integer> attractions;
	Integer accommodationId;
	Double coordinateLat;
	Double coordinateLng;
	Double userLat;
	Double userLng;
	
	
	/**
	 * The constructor fixes the defaults: one day, intensity 3, and no motivations, attractions or
	 * accommodation, so those three parameters are never sent. showProgressDialog must run before
	 * the listener is attached, because it is expected to create progressDialog.
	 */
	public CreateTripTask(Activity activity, Callback<String> callback, String title, String startDate,
			 			 int cityId, int userId, String currentDate, Double coordinateLat, Double coordinateLng,
			 			 Double userLat, Double userLng) {
		
		this.title = title;
		this.startDate = startDate;
		this.numberOfDays = 1;
		this.cityId = cityId;
		this.userId = userId;
		this.currentDate = currentDate;
		this.intensity = 3;
		this.motivations = null;
		this.attractions = null;
		this.accommodationId = null;
		this.coordinateLat = coordinateLat;
		this.coordinateLng = coordinateLng;
		this.userLat = userLat;
		this.userLng = userLng;
		
		this.activity = activity;
		this.useActionBarProgress = false;
		this.callback = callback;
		
		showProgressDialog(activity,true, false);
		progressDialog.setOnCancelListener(new CreateTripCancelListener(this));
	}

	
	/**
	 * Returns the raw server response, or null if the task was already cancelled or any step
	 * threw. errorCode is reset first so that a value left over from a previous failure is not
	 * reported.
	 */
	private String requestTrip() {
		errorCode = 0;

		try {

			if (isCancelled()) {
				return null;
			}

			// Every field is read once into a local, and the request below is built only from
			// these copies.
			String title = this.title;
			String startDate = this.startDate;
			int numberOfDays = this.numberOfDays;
			int cityId = this.cityId;
			int userId = this.userId;
			String currentDate = this.currentDate;
			int intensity = this.intensity;
			List<Integer> motivations = this.motivations;
			List<Integer> attractions = this.attractions;
			Integer accommodationId = this.accommodationId;
			Double coordinateLat = this.coordinateLat;
			Double coordinateLng = this.coordinateLng;
			Double userLat = this.userLat;
			Double userLng = this.userLng;

			// Joins the ids with commas and no trailing comma, so [3, 7, 12] becomes "3,7,12". A
			// null or empty list stays "", and the parameter is then left out.
			String motivationsSt = "";
			if (motivations != null && motivations.size()>0) {
				for (int i=0;i<motivations.size();i++) {
					Integer v = motivations.get(i);
					motivationsSt += v;
					if (i != (motivations.size()-1))
						motivationsSt += ",";
				}
			}
			String attractionsSt = "";
			if (attractions != null && attractions.size() > 0) {
				for (int i = 0; i < attractions.size(); i++) {
					Integer v = attractions.get(i);
					attractionsSt += v;
					if (i != (attractions.size() - 1))
						attractionsSt += ",";
				}
			}

			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("title", title));
			param.add(new BasicNameValuePair("start_date", startDate));
			param.add(new BasicNameValuePair("number_days", String.valueOf(numberOfDays)));
			param.add(new BasicNameValuePair("city_id", String.valueOf(cityId)));
			param.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
			param.add(new BasicNameValuePair("current_date", currentDate));

			// The stored timestamp is looked up by Applic.getActualCityId(), not by this task's
			// cityId. It is sent only when it is non-null and does not contain "1800".
			String deviceLastUpdate = SharedPrefController.getDeviceLastUpdateContent(Applic.getActualCityId());
			if (deviceLastUpdate != null && !deviceLastUpdate.contains("1800"))
				param.add(new BasicNameValuePair("device_last_update", deviceLastUpdate));

			param.add(new BasicNameValuePair("intensity", String.valueOf(intensity)));

			if (motivationsSt.length() > 0)
				param.add(new BasicNameValuePair("motivations", motivationsSt));
			if (attractionsSt.length() > 0)
				param.add(new BasicNameValuePair("attractions", attractionsSt));

			if (accommodationId != null)
				param.add(new BasicNameValuePair("accommodation_id", String.valueOf(accommodationId)));

			// The coordinate pair is sent only when both halves are present, as "lat,lng": 41.38
			// and 2.17 give "41.38,2.17". The user_location parameter below follows the same rule.
			if (coordinateLat != null && coordinateLng != null)
				param.add(new BasicNameValuePair("coordinates", String.valueOf(coordinateLat) + ","
						+ String.valueOf(coordinateLng)));

			if (userLat != null && userLng != null)
				param.add(new BasicNameValuePair("user_location", String.valueOf(userLat) + "," + String.valueOf(userLng)));

			//send the user's language
			String lang = TordenoUtils.getDeviceLanguage();
	        if (lang != null && !"".equals(lang)) 
	        	param.add(new BasicNameValuePair("lang", lang));
	        
	        
			// This constant is sent on every request.
			param.add(new BasicNameValuePair("site", "A"));

	        //Recover data from server
			String jsonResponse = ServerApi.postFormToServer("/mobile/create_trip/", param, false);

			
			return jsonResponse;
			
		} catch (Exception e) {
			// The exception is mapped to a numeric code, and the null return tells onPostExecute
			// to report it.
			errorCode = ErrorHelper.getErrorCode(e);
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestTrip();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A non-null response goes to the callback unless the task was cancelled in the meantime.
		// A null response shows an error only when showErrors is set: the mapped error for a
		// positive errorCode, otherwise the generic failure dialog. If anything here throws, it is
		// logged and the task is cancelled. The progress dialog is hidden on every path through
		// the finally block.
		String jsonString = (String) result;

		try {
			if (jsonString != null) {
				if (!isCancelled()) {
					callback.onResult(jsonString);
				}
			} else if (showErrors) {
				if (errorCode > 0) {
					ErrorHelper.handleError(activity, errorCode);
				} else {
					showFailureDialog(activity);
				}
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
