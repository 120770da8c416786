/*
 * Fetches the districts of the city currently selected in Applic and passes them, possibly null,
 * to a callback. The constructor always uses a progress dialog and shows it at once. loadDistricts
 * builds a city_id key, fetches the raw reply and parses it as a bare JSON array. onPostExecute
 * reports any error code, calls the callback and hides the dialog.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.District;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class DistrictTask extends BaseServerTask {

	private Activity activity;
    private Callback<List<District>> callback;
	
	public DistrictTask(Activity activity, Callback<List<District>> callback, boolean showErrors) {
		this.activity = activity;
        this.useActionBarProgress = false;
        this.showErrors = showErrors;
        this.callback = callback;
		showProgressDialog(activity, true, false);
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadDistricts();
	}
	
	private List<District> loadDistricts() {
        List<District> items = null;
        // Reset so only a failure in this run is reported by onPostExecute.
        errorCode = 0;
    	try {
			int actualCityId = Applic.getActualCityId();
			// For a current city id of 12, the key passed to fetchRequest becomes "city_id=12".
			final StringBuilder fetchKey = new StringBuilder("");
			fetchKey.append("city_id=").append(actualCityId);

			final String jsonResponse = ServerApi.fetchRequest("/recursos/api/districts/", fetchKey.toString(),
					false, Applic.sessionFlag, false);
			items = parseDistricts(jsonResponse);

        } catch (Exception e) {
            final int serverCode = ErrorHelper.getErrorCode(e);
            errorCode = serverCode;
        }
        return items;
	}
	
	private static List<District> parseDistricts(String jsonResponse) {
        List<District> districts = null;
        // Replies of four characters or fewer give null rather than an empty list; for example,
        // "[]" has length 2 and returns null.
        if (jsonResponse != null && jsonResponse.length() > 4) {
        	districts = new ArrayList<District>();
            try {
            	JSONArray districtsArray = new JSONArray(jsonResponse);
                if (districtsArray.length() > 0) {
                    for (int i = 0; i < districtsArray.length(); i++) {
                        JSONObject obj = districtsArray.getJSONObject(i);
                        if (obj != null) {
                        	District district = new District();
                        	// An entry whose id is JSON null is still added, as a District whose
                        	// id and name keep their defaults.
                        	if (!obj.isNull("id")) {
                                district.id = obj.getInt("id");
                                district.name = obj.getString("name");
                            }
                        	districts.add(district);
                        }
                    }
                }
            } catch (Exception e) {
            	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            	// Rethrown so loadDistricts records an error code through ErrorHelper and returns
            	// null.
            	throw new RuntimeException(e);
            }
        }
        return districts;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		try {
            final List<District> items = (List<District>) result;
            try {
                if (showErrors) {
                    // Only a positive code is reported; the callback then runs even when items is
                    // null.
                    if (errorCode > 0) {
                        ErrorHelper.handleError(activity, errorCode);
                    }
                }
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
