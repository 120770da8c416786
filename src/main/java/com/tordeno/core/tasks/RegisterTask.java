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
    		JSONObject object = new JSONObject();
    		object.put("first_name", this.user.firstName);
    		object.put("email", this.user.email);
    		object.put("last_name", this.user.lastName);

    		JSONObject object2 = new JSONObject();
    		object2.put("register_site", this.user.registerSite);
    		object2.put("facebook_verified", this.user.facebookVerified);
    		object2.put("gender", this.user.gender);
    		object2.put("app_id", TordenoUtils.getPackageNameLower());
    		object2.put("lang", TordenoUtils.getDeviceLanguage());
    		object2.put("facebook_id", this.user.facebookId);
    		object2.put("access_token", this.user.accessToken);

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
