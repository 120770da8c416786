/*
 * The callback for the RegisterTask that FacebookUserCallback starts; it turns the server's JSON
 * reply into an outcome for LoginManager.loginCallback. A success status parses and saves the user
 * and reports true. A failure status stores the first email error in LoginManager.lastEmail and
 * reports false. JSON errors and a null reply also report false, while a missing status, any other
 * status or a failed save report nothing.
 */
package com.tordeno.login;

import android.app.Activity;
import android.app.ProgressDialog;

import com.tordeno.Applic;
import com.tordeno.resources.UserDao;
import com.tordeno.resources.User;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.Callback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ServerResponseHandler implements Callback {

    final LoginManager loginManager;
    private Activity activity;
    private User user;
    private ProgressDialog progressDialog;

    public ServerResponseHandler(LoginManager loginManager, Activity activity, User user, ProgressDialog progressDialog) {
        this.loginManager = loginManager;
        this.user = user;
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public final void onResult(Object response) {
        JSONObject result = (JSONObject) response;
        if (result != null) {
            try {
                if (result.isNull(ServerApi.statusKey)) {
                    // A reply without a status reports no outcome, but the finally block still
                    // dismisses the dialog.
                    return;
                }
                JSONObject resultObject;
                if (result.getInt(ServerApi.statusKey) == ServerApi.successCode) {
                    // Checks the user captured at construction, before it is replaced by the user
                    // parsed from the server reply.
                    if (this.user == null) {
                        return;
                    }
                    this.user = LoginManager.parseUserFromJson(result);
                    UserDao.getInstance();
                    User dbUser = UserDao.saveUser(this.activity, this.user);
                    // When saving gives no user, no outcome is reported and only the dialog is
                    // dismissed.
                    if (dbUser != null) {
                        Applic.getInstance().currentUser = dbUser;
                        SharedPrefController.setLoggedUserId(Integer.valueOf(dbUser.id));
                        SharedPrefController.setFacebookLogedIn(true);
                        this.loginManager.loginCallback.onResult(true);
                        return;
                    }
                    return;
                } else if (result.getInt(ServerApi.statusKey) == ServerApi.failureCode) {
                    resultObject = result.getJSONObject(ServerApi.dataKey);
                    String emailError = null;
                    if (!(resultObject == null || resultObject.isNull("email"))) {
                        // The email entry is an array of messages, and only the first one is kept:
                        // ["taken", "invalid"] yields "taken".
                        JSONArray messages = resultObject.getJSONArray("email");
                        if (messages.length() > 0) {
                            emailError = messages.getString(0);
                        }
                    }
                    // Stored statically so that the handler of the false result can read it and
                    // then clear it.
                    LoginManager.lastEmail = emailError;
                    this.loginManager.loginCallback.onResult(false);
                    return;
                } else {
                    return;
                }
            } catch (JSONException exception) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, exception.getMessage(), exception);
                // A malformed reply counts as a failed login, and lastEmail keeps its previous
                // value.
                this.loginManager.loginCallback.onResult(false);
            } finally {
                // Runs on every path through the try, early returns included; only a null reply
                // skips this dismissal.
                LoginManager.dismissDialog(this.activity, this.progressDialog);
            }
        } else {
            // A null reply, such as from a failed request, is reported as a failed login without
            // dismissing the dialog here.
            this.loginManager.loginCallback.onResult(false);
        }
    }
}
