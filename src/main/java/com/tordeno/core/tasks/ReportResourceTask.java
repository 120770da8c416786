/*
 * Reports a resource for a user through ServerApi.fetchRequest while a progress dialog is shown.
 * showErrors is set, so failures surface as dialogs. requestReport builds the query and maps
 * exceptions to errorCode; onPostExecute passes a non-null response to the callback, or shows an
 * error, and always hides the dialog.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class ReportResourceTask extends BaseServerTask {

	private Activity activity;
	private Callback<String> callback;
	int userId;
	int resourceId;

	public ReportResourceTask(Activity activity, Callback<String> callback, 
							  int userId, int resourceId) {
		this.userId = userId;
		this.resourceId = resourceId;
		this.callback = callback;
		this.showErrors = true;
		this.activity = activity;
		this.useActionBarProgress = false;
		showProgressDialog(activity, true, false);
	}

	private String requestReport() {
		errorCode = 0;

		try {

			int userId = this.userId;
			int resourceId = this.resourceId;

			String jsonResponse = null;

			// Build parameters
			StringBuilder params = new StringBuilder("");
			// The two parameters are joined with "&", so user 5 and resource 9 give
			// "user_id=5&resource_id=9".
			params.append("user_id=").append(userId).append("&");
			params.append("resource_id=").append(resourceId);

			// Recover data from server
			jsonResponse = ServerApi.fetchRequest("/mobile/report_resource/", params.toString(), true, false, false);

			return jsonResponse;
		} catch (Exception e) {
			errorCode = ErrorHelper.getErrorCode(e);
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestReport();
	}

	@Override
	protected final void onPostExecute(Object result) {
		String jsonString = (String) result;

		// Because the constructor sets showErrors, a null result always produces a dialog: the
		// mapped error for a positive errorCode, otherwise the generic failure dialog. The
		// callback is never called with null.
		try {

			if (jsonString != null) {
				 callback.onResult(jsonString);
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
