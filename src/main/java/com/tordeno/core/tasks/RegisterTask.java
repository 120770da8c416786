/*
 * Registers a user by posting a nested JSON body to the users endpoint and returns the server
 * reply to a callback. The body is built from the User's fields plus the app id and device
 * language. Progress is always shown in the action bar from the constructor. register records
 * failures in errorCode, and onPostExecute hides progress, reports failures when showErrors is
 * set, and calls the callback in both outcomes.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.User;

import org.json.JSONObject;

/**
 * The task of registering the user on the server.
 */
public final class RegisterTask extends BaseServerTask {

    private Activity activity;
    private Callback<JSONObject> callback;
    private User user;
    private int requestId;

    public RegisterTask(Activity activity, Callback<JSONObject> callback, int requestId, User user) {
        this.activity = activity;
        this.useActionBarProgress = true;
        this.callback = callback;
        this.user = user;
        this.requestId = requestId;
        showActionBarProgress(activity);
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return register();
    }

    private JSONObject register() {
    	JSONObject response = null;
        errorCode = 0;

        try {
    		// Body shape: the top level holds first_name, email and last_name plus a user_profile
    		// object carrying the profile, app and language fields.
    		JSONObject userJson = new JSONObject();
    		userJson.put("first_name", this.user.firstName);
    		userJson.put("email", this.user.email);
    		userJson.put("last_name", this.user.lastName);

    		JSONObject profileJson = new JSONObject();
    		profileJson.put("register_site", this.user.registerSite);
    		profileJson.put("facebook_verified", this.user.facebookVerified);
    		profileJson.put("gender", this.user.gender);
    		profileJson.put("app_id", TordenoUtils.getPackageNameLower());
    		profileJson.put("lang", TordenoUtils.getDeviceLanguage());
    		profileJson.put("facebook_id", this.user.facebookId);
    		profileJson.put("access_token", this.user.accessToken);

    		userJson.put("user_profile", profileJson);
    		
    		response = ServerApi.postJson("/recursos/api/users/", userJson, Applic.sessionFlag);
        } catch (Exception e) {
            final int serverCode = ErrorHelper.getErrorCode(e);
            errorCode = serverCode;
        }
        return response;
    }

    @Override
    protected final void onPostExecute(Object result) {
        try {
            final JSONObject response = (JSONObject) result;
            try {
                // Progress is hidden before the callback is invoked; the finally block calls
                // hideProgress again as well.
                hideProgress(activity);
                if(response != null){
                	callback.onResult(response);
            	} else {
            		if (showErrors) {
            			if (errorCode > 0) {
            				ErrorHelper.handleError(activity, errorCode);
            			} else {
            				showFailureDialog(activity);
            			}
            		}
            		// On failure the callback is still invoked, with null, after any error dialog,
            		// so callers must accept a null response.
            		callback.onResult(response);
                }
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
                cancel(true);
            }
        } finally {
        	try {
        		hideProgress(activity);
        	}catch (Exception e) {
        		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
        	}
        }
        
    }
}
