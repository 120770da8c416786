/*
 * Handles the Facebook Graph "me" reply that LoginManager.startFacebookLogin requests. With a
 * user, it builds a User from the graph data, flags the stored photo for update, replaces the
 * picture URL with the 200-size Facebook picture URL and starts a RegisterTask whose reply goes to
 * ServerResponseHandler. Without a user, it closes the Facebook session and marks the user as not
 * loaded. Each path that doesn't start registration dismisses the progress dialog here; on the
 * registration path, ServerResponseHandler dismisses it.
 */
package com.tordeno.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;

import com.facebook.Request;
import com.facebook.Response;
import com.facebook.model.GraphUser;
import com.tordeno.Applic;
import com.tordeno.resources.User;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.tasks.RegisterTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.LogLevel;

final class FacebookUserCallback implements Request.GraphUserCallback {

    final LoginManager loginManager;

    FacebookUserCallback(LoginManager loginManager) {
        this.loginManager = loginManager;
    }

    public final void onCompleted(GraphUser graphUser, Response response) {
        try {
            if (graphUser != null) {
                // userLoaded is set before the User is built, so it stays true if
                // buildUserFromFacebook throws (for example on graph data with no email) and the
                // catch below runs.
                this.loginManager.userLoaded = true;
                this.loginManager.user = LoginManager.buildUserFromFacebook(graphUser);
                // Derived from the Facebook id; it overwrites the graph picture URL that
                // buildUserFromFacebook set.
                String photoUrl = LoginManager.truncateTo200(this.loginManager.user.facebookId);
                SharedPrefController.prefs = SharedPrefController.getPrefs();
                if (SharedPrefController.prefs != null) {
                    try {
                        SharedPreferences.Editor edit = SharedPrefController.prefs.edit();
                        edit.putBoolean("keyUpdateUserPhoto", true);
                        edit.commit();
                    } catch (Exception e) {
                        TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
                    }
                } else {
                    TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, "Error in SharedPrefControll");
                }
                this.loginManager.user.pictureUrl = photoUrl;
                LoginManager loginManager = this.loginManager;
                Activity activity = this.loginManager.activity;
                User user = this.loginManager.user;
                // Any earlier pending register task is cancelled before a new one starts;
                // the new task is stored in pendingTask.
                RegisterTask registerTask = this.loginManager.pendingTask;
                ProgressDialog key = this.loginManager.progressDialog;
                // The handler captures the current progress dialog now, so it dismisses this
                // dialog even if LoginManager.progressDialog is replaced later.
                ServerResponseHandler serverResponseHandler = new ServerResponseHandler(loginManager, activity, user, key);
                TordenoUtils.cancelTask(registerTask);
                // Registration runs only with connectivity; otherwise the no-connection alert
                // is shown and the dialog is dismissed.
                if (ConnectivityReceiver.isConnectedToInternet()) {
                    this.loginManager.pendingTask = new RegisterTask(activity, serverResponseHandler, Applic.getActualCityId(), user);
                    this.loginManager.pendingTask.execute();
                } else {
                    LoginManager.dismissDialog(activity, key);
                    ConnectivityReceiver.showNoConnectionAlert(activity);
                }
            } else {
                // A null graph user leaves nothing to register, so the session is closed and
                // userLoaded is cleared.
                FacebookHelper.closeSession();
                this.loginManager.userLoaded = false;
                LoginManager.dismissDialog(this.loginManager.activity, this.loginManager.progressDialog);
            }
        } catch (Exception e2) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e2.getMessage(), e2);
            e2.printStackTrace();
            // Any exception, including one from building the user, ends with the dialog dismissed
            // so the wait indicator doesn't stay on screen.
            LoginManager.dismissDialog(this.loginManager.activity, this.loginManager.progressDialog);
        }
    }
}
