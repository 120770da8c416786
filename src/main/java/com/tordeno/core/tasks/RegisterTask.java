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
        	User user2 = this.user;

    		JSONObject object = new JSONObject();
    		object.put("first_name", user2.firstName);
    		object.put("email", user2.email);
    		object.put("last_name", user2.lastName);

    		JSONObject object2 = new JSONObject();
    		object2.put("register_site", user2.registerSite);
    		object2.put("facebook_verified", user2.facebookVerified);
    		object2.put("gender", user2.gender);
    		object2.put("app_id", TordenoUtils.getPackageNameLower());
    		object2.put("lang", TordenoUtils.getDeviceLanguage());
    		object2.put("facebook_id", user2.facebookId);
    		object2.put("access_token", user2.accessToken);

    		object.put("user_profile", object2);
    		
    		response = ServerApi.postJson("/recursos/api/users/", object, Applic.sessionFlag);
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
