/*
 * Posts a user registration to the server in the background and hands the JSON response to a
 * callback. The constructor stores the details and shows a progress dialog straight away,
 * doInBackground sends the request, and onPostExecute either delivers the response or reports the
 * error.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import org.json.JSONObject;

public final class UserRegisterTask extends BaseServerTask {

    private Activity activity;
    private Callback<JSONObject> callback;

    private String firstName;
    private String lastName;
    private String password;
    private String email;

    /**
     * The progress dialog appears during construction, before execute() is called.
     */
    public UserRegisterTask(Activity a, Callback<JSONObject> result, String fname, String lname, String email, String password) {
        activity = a;
        useActionBarProgress = false;
        callback = result;

        firstName = fname;
        this.email = email;
        this.password = password;
        lastName = lname;
        showProgressDialog(activity, true, false);
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return requestRegistration();
    }

    /**
     * Returns null and sets errorCode when building or sending the request throws. The nested
     * user_profile object carries the register_site, app_id and lang values.
     */
    private JSONObject requestRegistration() {
        JSONObject out = null;
        errorCode = 0;
        try {
            JSONObject payload = new JSONObject();
            payload.put("password", password);
            payload.put("first_name", firstName);
            payload.put("last_name", lastName);
            payload.put("email", email);
            JSONObject profile = new JSONObject();
            profile.put("register_site", "A");
            profile.put("app_id", TordenoUtils.getPackageNameLower());
            profile.put("lang", TordenoUtils.getDeviceLanguage());
            payload.put("user_profile", profile);
            out = ServerApi.postJson("/recursos/api/users/", payload, Applic.sessionFlag);
        } catch (Exception ex) {
            errorCode = ErrorHelper.getErrorCode(ex);
        }
        return out;
    }

    @Override
    protected final void onPostExecute(Object result) {
        JSONObject usersInfo = (JSONObject)result;
        try {
            hideProgress(activity);
            // The callback runs only for a non-null response. On failure the user sees either the
            // mapped error or a generic failure dialog, and only when showErrors is set.
            if (usersInfo != null) {
                callback.onResult(usersInfo);
            } else if (showErrors) {
                if (errorCode > 0) {
                    ErrorHelper.handleError(activity, errorCode);
                } else {
                    showFailureDialog(activity);
                }
            }
        } catch (Exception ex){
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            // A throwing callback is logged and the task is marked cancelled. The finally block
            // still hides the progress.
            cancel(true);
        } finally{
            try {
                hideProgress(activity);
            } catch (Exception ex) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }
        }
    }
}
