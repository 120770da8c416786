/*
 * Saves a trip under a name for a given user and city, using a form post while a progress dialog
 * is shown. The constructor stores the ids and name, turns showErrors off and opens the dialog.
 * requestSave posts the four parameters and maps any exception to errorCode. onPostExecute hands
 * the raw result, or null on failure, to the callback and always hides the dialog.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public final class SaveTripTask extends BaseServerTask {

	private Activity activity;
	private Callback<String> callback;

    private int tripId = 0;
    private String tripName;
    
    private int userId;
    private int cityId;
    
	
    public SaveTripTask(Activity activity, Callback<String> callback, 
			  		    int userId, int cityId, int tripId, String tripName) {
        
    	this.activity = activity;
        this.useActionBarProgress = false;
        this.showErrors = false;
        this.callback = callback;
		this.userId = userId;
		this.cityId = cityId;
        this.tripId = tripId;
        this.tripName = tripName;
        
    	showProgressDialog(activity, true,false);
    }

    /**
     * Returns the server's raw response, or null after recording the mapped exception code in
     * errorCode.
     */
    private String requestSave() {
        errorCode = 0;

        try {

            int userId = this.userId;
            int cityId = this.cityId;
            int tripId = this.tripId;
            String tripName = this.tripName;
            
            //Build parameters
            List<NameValuePair> param = new ArrayList<NameValuePair>();
            param.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
            param.add(new BasicNameValuePair("city_id", String.valueOf(cityId)));
            param.add(new BasicNameValuePair("trip_id", String.valueOf(tripId)));
			// tripName is sent as given; it is not checked for null.
			param.add(new BasicNameValuePair("trip_name", tripName));
            
			//Recover data from server
			String jsonResponse = ServerApi.postFormToServer("/mobile/save_trip/", param, false);
	
            return jsonResponse;
        } catch (Exception e) {
            errorCode = ErrorHelper.getErrorCode(e);
            return null;
        }
    }

    @Override
	protected final Object doInBackground(Object[] params) {
    	return requestSave();
    }

    @Override
	protected final void onPostExecute(Object result) {
        // The constructor leaves showErrors false, so the error block is skipped and the callback
        // receives null on failure. It must tell success from failure by itself.
        String jsonString = (String) result;

        try {
            if (showErrors) {
                if (errorCode > 0) {
                    ErrorHelper.handleError(activity, errorCode);
                } else {
                    showFailureDialog(activity);
                }
            }
            callback.onResult(jsonString);
        } catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            cancel(true);
        } finally {
            try {
                // Hiding the progress dialog is wrapped separately, so a failure here is only
                // logged.
                hideProgress(activity);
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
        }
    }
}
