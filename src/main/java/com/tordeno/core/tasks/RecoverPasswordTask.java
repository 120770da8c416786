/*
 * Sends an email address to the password recovery endpoint as a form post while a progress dialog
 * is shown. requestRecovery returns the raw response, or null with errorCode set on an exception.
 * onPostExecute passes a non-null response to the callback, or shows an error when showErrors
 * allows it, and always hides the dialog.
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

public final class RecoverPasswordTask extends BaseServerTask {

	private Activity activity;
	private Callback<String> callback;
	private String email;

	public RecoverPasswordTask(Activity activity, Callback<String> callback, String email) {
		this.activity = activity;
		this.useActionBarProgress = false;
		this.callback = callback;
		this.email = email;
		showProgressDialog(activity, true, false);
	}

	/**
	 * errorCode is reset so that a code from an earlier run is not reported for this one.
	 */
	private String requestRecovery() {
		errorCode = 0;

		try {

			String email = this.email;

			List<NameValuePair> param = new ArrayList<NameValuePair>();
			param.add(new BasicNameValuePair("email", email));

	        //Recover data from server
			String jsonResponse = ServerApi.postFormToServer("/mobile/recover_password/", param, false);

			
			return jsonResponse;
			
		} catch (Exception e) {
			errorCode = ErrorHelper.getErrorCode(e);
			return null;
		}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return requestRecovery();
	}

	@Override
	protected final void onPostExecute(Object result) {
		// Unlike the trip tasks, the callback is not skipped for a cancelled task. A null result
		// never reaches the callback: it shows the mapped error when errorCode is positive,
		// otherwise the generic failure dialog, and only when showErrors is set.
		String jsonString = (String) result;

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
