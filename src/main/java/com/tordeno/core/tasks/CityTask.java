/*
 * Loads one city's details in the background and delivers them to a Callback<City>. The
 * constructor stores the ids and starts action-bar progress. doInBackground runs fetchCity, which
 * builds the city URL, fetches it and passes the text to parseCity. onPostExecute then gives the
 * City, or null, to the callback and hides progress. errorCode is written during the background
 * work and read in onPostExecute. Because showErrors is set false here, a failure reaches the
 * callback only as null.
 */
package com.tordeno.core.tasks;

import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CityTask extends BaseServerTask {
	//Fields
	private Activity activity;
	private Callback<City> callback;
	private int cityId;
	private int userId;
	
	public CityTask(Activity activity, Callback<City> callback, int cityId, int userId) {
		super();
		this.activity = activity;
		this.useActionBarProgress = true;
		this.showErrors = false;
		this.callback = callback;
		
		this.cityId = cityId;
		this.userId = userId;

		showActionBarProgress(activity);
	}
	
	private City fetchCity() {
		City result = null;
		// errorCode is reset first so that only an exception from this fetch can set it.
		errorCode = 0;
		
		//Fetch
		try {
			int cityId = this.cityId;
			int userId = this.userId;
			
			StringBuilder realUrl = new StringBuilder("");
			// sessionFlag selects a fixed host instead of ServerApi.baseUrl. For cityId 7 and
			// userId 3 the URL ends with /cities/api/cities/7/?user_id=3&lang= followed by the
			// device language.
			if (Applic.sessionFlag) {
				realUrl.append("http://alfa.staging.example");
			} else {
				realUrl.append(ServerApi.baseUrl);
			}
			
			String lang = TordenoUtils.getDeviceLanguage();
			realUrl.append("/cities/api/cities/" + cityId + "/");
			realUrl.append("?user_id=").append(userId).append("&lang=").append(lang);
			String urlString = realUrl.toString();
			
			String response = ServerApi.fetchRequest(urlString, null, false,
					Applic.sessionFlag, true);
			result = parseCity(response);
			
		} catch(Exception e) {
			// Only fetch failures reach this catch and set errorCode, because parseCity catches
			// and logs its own errors.
			errorCode = ErrorHelper.getErrorCode(e);
		}
		
		//Back
		return result;
	}
	
	private City parseCity(String totalString) {
		City result = null;
		
		// A null response, or one of four characters or fewer, gives null without parsing. A
		// payload whose data value is missing or null also gives null.
		if (totalString != null && totalString.length() > 4) {
			try {
				//Create totalContent as a whole
				JSONObject totalContent = null;
				totalContent = new JSONObject(totalString); 
				
				if (!totalContent.isNull("data")) {
					// The City is created before its fields are read. If a later read throws, the
					// exception is only logged and the partly filled City is still returned.
					result = new City(this);
					
					JSONObject children = null;
					children = totalContent.getJSONObject("data");
					
					// Each optional key is copied only when it is present and non-null.
					if (!children.isNull("name")) {
						result.name = children.getString("name");
					}
					if (!children.isNull("latitude")) {
						result.latitude = children.getDouble("latitude");
					}
					if (!children.isNull("longitude")) {
						result.longitude = children.getDouble("longitude");
					}
					if (!children.isNull("description")) {
						result.description = children.getString("description");
					}
					if (!children.isNull("population")) {
						result.population = children.getInt("population");
					}
					if (!children.isNull("booking_id")) {
						result.bookingId = children.getString("booking_id");
					}
					if (!children.isNull("image")) {
						result.imageId = children.getInt("image");
					}
					if (!children.isNull("state")) {
						JSONObject statenative = children.getJSONObject("state");
						if (!statenative.isNull("name")) {
							result.stateName = statenative.getString("name");
						}
					}
					if (!children.isNull("country")) {
						JSONObject countrynative = children.getJSONObject("country");
						if (!countrynative.isNull("name")) {
							result.countryName = countrynative.getString("name");
						}
					}
					
					// An empty travel_mode array leaves travelModes null rather than setting an
					// empty list; city_photos below behaves the same way.
					if (!children.isNull("travel_mode")) {
						JSONArray travelPrivate = children.getJSONArray("travel_mode");
						if (travelPrivate != null && travelPrivate.length() > 0) {
							List<String> travelModes = new ArrayList<String>();
							for (int i = 0; i < travelPrivate.length(); i++) {
								String travelMode = null;
								travelMode = travelPrivate.getString(i);
								travelModes.add(travelMode);
							}
							
							result.travelModes = travelModes;
						}
					}
					
					if (!children.isNull("city_photos")) {
						JSONArray photosnative = children.getJSONArray("city_photos");
						if (photosnative != null && photosnative.length() > 0) {
							List<CityPhoto> cityPhotos = new ArrayList<CityPhoto>();
							for (int i = 0; i < photosnative.length(); i++) {
								JSONObject photoPrivate = photosnative.getJSONObject(i);
								if (photoPrivate != null) {
									CityPhoto cityPhoto = new CityPhoto(this);
									// id is required: getInt throws when it is missing, which
									// stops parsing and leaves photos unset.
									cityPhoto.id = photoPrivate.getInt("id");
									if (!photoPrivate.isNull("date_taken")) {
										cityPhoto.dateTaken = photoPrivate.getString("date_taken");
									}
									if (!photoPrivate.isNull("owner_name")) {
										cityPhoto.ownerName = photoPrivate.getString("owner_name");
									}
									if (!photoPrivate.isNull("url_in_provider")) {
										cityPhoto.url = photoPrivate.getString("url_in_provider");
									}
									
									cityPhotos.add(cityPhoto);
								}
							}
							
							result.photos = cityPhotos;
						}
					}

				} else {
					result = null;
				}
				
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return fetchCity();
	}

	@Override
	protected void onPostExecute(Object object) {
		City result = (City) object;
		try {
			//Handle errors
			if (showErrors && errorCode > 0) {
				// The callback runs whether or not an error occurred, and it receives null on
				// failure.
				ErrorHelper.handleError(activity, errorCode);
			}

			//On result
			callback.onResult(result);

		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			// If the callback throws, the exception is logged and the task is cancelled; the
			// finally block still hides progress.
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
