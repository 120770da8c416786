/*
 * Asks the server to replan a user's trip under a new name, using a form post behind a cancelable
 * progress dialog. The constructor opens the dialog and attaches a ReplanTripCancelListener, so
 * dismissing the dialog cancels the task. requestReplan builds the request, and onPostExecute
 * passes the response on unless the task was cancelled.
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

public final class ReplanTripTask extends BaseServerTask {

	private Activity activity;
	private Callback<String> callback;
	
	int userId = 0;
	int tripId = 0;
	String newName;
	

	
	public ReplanTripTask(Activity activity, Callback<String> callback,
						  int userId, int tripId, String newName) {
	
		this.userId = userId;
		this.tripId = tripId;
		this.newName = newName;
		
		this.activity = activity;

		this.useActionBarProgress = false;
		this.callback = callback;
		
		// The cancel listener can only be attached after showProgressDialog has created
		// progressDialog.
		showProgressDialog(activity,true, false);
		progressDialog.setOnCancelListener(new ReplanTripCancelListener(this));
	}

	private String requestReplan() {
		errorCode = 0;

		try {

			// A task cancelled before this point returns null without contacting the server.
			if (isCancelled()) {
				return null;
			}
		
			int userId = this.userId;
			int tripId = this.tripId;
			String newName = this.newName;

			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
			param.add(new BasicNameValuePair("trip_id", String.valueOf(tripId)));
			// newName is sent as given; it is not checked for null or empty.
			param.add(new BasicNameValuePair("new_trip_name", newName));

	        //Recover data from server
			String jsonResponse = ServerApi.postFormToServer("/mobile/replan_trip/", param, false);

			
			return jsonResponse;
			
		} catch (Exception e) {
			errorCode = ErrorHelper.getErrorCode(e);
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestReplan();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// A response is dropped if the task was cancelled meanwhile. A null response shows the
		// mapped error when errorCode is positive, otherwise the generic dialog, only when
		// showErrors is set. The dialog is hidden in all cases.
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
