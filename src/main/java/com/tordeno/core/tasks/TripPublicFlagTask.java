/*
 * Marks a user's trip as public through ServerApi.fetchRequest while a progress dialog is shown.
 * requestPublicFlag builds the query and maps exceptions to errorCode. onPostExecute always passes
 * the result to the callback, null included, and hides the dialog.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class TripPublicFlagTask extends BaseServerTask {

	private Activity activity;
	private Callback<String> callback;
	int userId;
	int tripId;

	public TripPublicFlagTask(Activity activity, Callback<String> callback, 
							  int userId, int tripId) {
		this.userId = userId;
		this.tripId = tripId;
		this.callback = callback;
		// With showErrors false, the error dialogs in onPostExecute are skipped, and failures
		// reach the callback only as a null result.
		this.showErrors = false;
		this.activity = activity;
		this.useActionBarProgress = false;
		showProgressDialog(activity, true, false);
	}

	private String requestPublicFlag() {
		errorCode = 0;

		try {

			int userId = this.userId;
			int tripId = this.tripId;

			String jsonResponse = null;

			// Build parameters
			StringBuilder params = new StringBuilder("");
			// The flag is always sent as 1, so user 5 and trip 12 give
			// "user_id=5&trip_id=12&public=1". This task cannot clear the flag.
			params.append("user_id=").append(userId).append("&");
			params.append("trip_id=").append(tripId).append("&");
			params.append("public=").append(1);

			// Recover data from server
			jsonResponse = ServerApi.fetchRequest("/mobile/trip_public_flag/", params.toString(), true, false, false);

			return jsonResponse;
		} catch (Exception e) {
			errorCode = ErrorHelper.getErrorCode(e);
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestPublicFlag();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String jsonString = (String) result;

		try {

				 // The callback runs before any error handling, with the raw response or null.
				 callback.onResult(jsonString);
			
			if (showErrors) {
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
