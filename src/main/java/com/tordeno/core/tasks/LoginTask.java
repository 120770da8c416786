/*
 * Signs a user in by sending email, password and device language to the users endpoint, and passes
 * the returned JSON user to the callback. The constructor shows a progress dialog straight away.
 * login records any failure as errorCode. onPostExecute either delivers the user or, when
 * showErrors is set, reports the failure, hiding the dialog in every case.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Login Tordeno.
 */
public final class LoginTask extends BaseServerTask {

	private Activity activity;
    private Callback<JSONObject> callback;
    private String email;
    private String password;
    
    /**
     * Login constructor
     */
    public LoginTask(Activity activity, Callback<JSONObject> callback, String email, String password) {
        this.activity = activity;
        this.useActionBarProgress = false;
        this.callback = callback;
        this.email = email;
        this.password = password;
        showProgressDialog(activity, true, false);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return login();
    }

    private JSONObject login() {
    	JSONObject user = null;
        // Reset so a code left from an earlier run cannot reach the error branch in onPostExecute.
        errorCode = 0;

        try {
        	String email = this.email;
    		String password = this.password;
    		List<NameValuePair> params = new LinkedList<NameValuePair>();
    		params.add(new BasicNameValuePair("password", password));
    		params.add(new BasicNameValuePair("email", email));
    		params.add(new BasicNameValuePair("lang", TordenoUtils.getDeviceLanguage()));
    		
    		// The credentials travel as request parameters of this call, with no URL part.
    		user = ServerApi.getJson("/recursos/api/users/", params, Applic.sessionFlag, null);
        } catch (Exception e) {
            final int serverCode = ErrorHelper.getErrorCode(e);
            errorCode = serverCode;
        }
        return user;
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            final JSONObject user = (JSONObject) result;
            try {
                	// The callback runs only on success; after a failure it is never called, and
                	// only a dialog tells the user.
                	if(user != null){
                		callback.onResult(user);
                	} else {
	                    if (showErrors) {
	                	    // A positive code goes to ErrorHelper; a null result with code 0 shows
	                	    // the generic failure dialog instead.
	                	    if (errorCode > 0) {
	                            ErrorHelper.handleError(activity, errorCode);
	                        } else {
	                            showFailureDialog(activity);
	                        }
	                    }
	                }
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
