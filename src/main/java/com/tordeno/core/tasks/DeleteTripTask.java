/*
 * Deletes a trip by id through ServerApi.fetchRequest while a progress dialog is shown, then hands
 * the raw response to the callback. The constructor turns showErrors off and opens the dialog;
 * requestDelete sends the request and maps any exception to errorCode. onPostExecute always calls
 * the callback, even with null, and then hides the dialog.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class DeleteTripTask extends BaseServerTask {

	private Activity activity;
	private Callback<String> callback;
	private int tripId;

	public DeleteTripTask(Activity activity, Callback<String> callback, int tripId) {
		this.activity = activity;
		this.useActionBarProgress = false;
		this.showErrors = false;
		this.callback = callback;
		this.tripId = tripId;
		showProgressDialog(activity, true, false);
	}

	private String requestDelete() {
		errorCode = 0;

		try {

			int tripId = this.tripId;

			String jsonResponse = null;

			// Build parameters
			StringBuilder params = new StringBuilder("");
			// The query string is built by hand, so trip id 42 becomes "trip_id=42".
			params.append("trip_id=").append(tripId);

			// Recover data from server
			jsonResponse = ServerApi.fetchRequest("/mobile/delete_trip/", params.toString(), false, false, false);

			return jsonResponse;
		} catch (Exception e) {
			errorCode = ErrorHelper.getErrorCode(e);
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestDelete();
	}

	/**
	 * The callback runs first and receives null when the request failed. Since the constructor
	 * sets showErrors to false, callers must handle a null result themselves.
	 */
	@Override
	protected final void onPostExecute(Object result) {
		String jsonString = (String) result;

		try {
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
