/*
 * Drives Facebook-based login and holds its shared state: the pending registration task, the
 * loaded user, the progress dialog and the result callback. startFacebookLogin requires an open
 * session. For users not already known, it shows a progress dialog and requests the Facebook "me"
 * user. FacebookUserCallback then builds a User with buildUserFromFacebook and registers it with
 * the server. ServerResponseHandler parses the reply with parseUserFromJson and reports true or
 * false to loginCallback, and showLoginError handles the failure display. Static helpers save the
 * user, build picture URLs and dismiss dialogs on the UI thread.
 */
package com.tordeno.login;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Session;
import com.facebook.model.GraphUser;
import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.resources.User;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.tasks.RegisterTask;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.Callback;

import java.util.Locale;

import org.json.JSONObject;

public final class LoginManager {

    /**
     * Holds the server email error from the last failed registration; ServerResponseHandler sets
     * it. Callers pass it to showLoginError and then reset it, and null makes showLoginError use
     * the generic message.
     */
    public static String lastEmail = null;
    public Callback<Boolean> loginCallback;
    public Request.GraphUserCallback graphCallback = new FacebookUserCallback(this);
    public ProgressDialog progressDialog = null;
    Activity activity;
    /**
     * Set true by FacebookUserCallback or by the known-user branch of startFacebookLogin; it is
     * never reset in startFacebookLogin, so it carries over between calls.
     */
    boolean userLoaded = false;
    User user;
    /**
     * FacebookUserCallback cancels this task before storing a new one on each graph reply.
     */
    RegisterTask pendingTask;

    public LoginManager(Activity activity, Callback<Boolean> callback) {
        this.activity = activity;
        this.loginCallback = callback;
    }

    public final void showLoginError(Activity activity, String message) {
        try {
            // A null message falls back to the generic invalid-login string from resources.
            if (message == null) {
                message = Applic.getInstance().getString(StringResourceIds.invalid_server_login_message);
            }
            // Ends both the Facebook session and the Facebook login before the toast, so a failed
            // server login also signs out of Facebook.
            FacebookHelper.closeSession();
            FacebookHelper.logout();
            Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
            dismissDialog(activity, this.progressDialog);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static User buildUserFromFacebook(GraphUser fbUser) {
        SharedPrefController.setFacebookUserName(fbUser.getUsername());
        String value = fbUser.getName();
        SharedPrefController.prefs = SharedPrefController.getPrefs();
        if (SharedPrefController.prefs != null) {
            try {
                SharedPreferences.Editor edit = SharedPrefController.prefs.edit();
                edit.putString("facebookPerfilName", value);
                edit.commit();
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
        } else {
            TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, "Error in SharedPrefControll");
        }
        User user = new User();
        user.firstName = fbUser.getFirstName();
        // Throws a NullPointerException when the graph data has no email; FacebookUserCallback's
        // catch then dismisses the dialog.
        user.email = fbUser.asMap().get("email").toString();
        user.lastName = fbUser.getLastName();
        user.registerSite = "A";
        user.facebookVerified = true;
        if (!(fbUser.getProperty("gender") == null || ((String) fbUser.getProperty("gender")).length() <= 0)) {
            // Only the first letter is kept, upper-cased, so "female" becomes "F"; a null or empty
            // gender leaves the field unset.
            user.gender = ((String) fbUser.getProperty("gender")).substring(0, 1).toUpperCase(Locale.US);
        }
        user.lang = TordenoUtils.getDeviceLanguage();
        user.facebookId = fbUser.getId();
        // Reads the token from Session's static active session, so a session must be active when
        // this runs.
        user.accessToken = Session.getActiveSession().getAccessToken();
        // Built as graph base URL + id + picture suffix; FacebookUserCallback overwrites it with
        // the 200-size URL.
        user.pictureUrl = Applic.getInstance().getString(StringResourceIds.facebook_graph_url) + fbUser.getId() + Applic.getInstance().getString(StringResourceIds.facebook_graph_url_picture);
        return user;
    }

    public static User parseUserFromJson(JSONObject result) {
        try {
            JSONObject response = result.getJSONObject(ServerApi.dataKey);
            // org.json's getJSONObject throws for a missing key instead of returning null, so that
            // case reaches the catch below, which also returns null.
            if (response == null) {
                return null;
            }
            User user = new User();
            user.id = response.getInt(User.idColumn);
            user.email = response.getString(User.emailColumn);
            user.firstName = response.getString(User.firstNameColumn);
            if (!response.isNull(User.lastNameColumn)) {
                user.lastName = response.getString(User.lastNameColumn);
            }
            JSONObject profile = response.getJSONObject(User.userProfileColumn);
            if (profile != null) {
                if (!profile.isNull(User.facebookIdColumn)) {
                    user.facebookId = profile.getString(User.facebookIdColumn);
                }
                if (!profile.isNull(User.pictureUrlColumn)) {
                    String value = profile.getString(User.pictureUrlColumn);
                    // Values of four characters or fewer, for example the text "null", are skipped
                    // and pictureUrl stays unset.
                    if (value.length() > 4) {
                        user.pictureUrl = value;
                    }
                }
                if (!profile.isNull(User.accessTokenColumn)) {
                    user.accessToken = profile.getString(User.accessTokenColumn);
                }
                if (!profile.isNull(User.genderColumn)) {
                    user.gender = profile.getString(User.genderColumn);
                }
                if (!profile.isNull(User.facebookVerifiedColumn)) {
                    user.facebookVerified = profile.getBoolean(User.facebookVerifiedColumn);
                }
                if (!profile.isNull(User.registerSiteColumn)) {
                    user.registerSite = profile.getString(User.registerSiteColumn);
                }
                if (!profile.isNull(User.langColumn)) {
                    user.lang = profile.getString(User.langColumn);
                }
            }
            return user;
        } catch (Exception e) {
            TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());
            return null;
        }
    }

    public final void startFacebookLogin() {
        // Dismisses any dialog from an earlier call before a new one may be shown.
        dismissDialog(this.activity, this.progressDialog);
        Session session = FacebookHelper.getOrOpenSession(this.activity);
        if (session == null || !session.isOpened()) {
            SharedPrefController.setFacebookLogedIn(false);
            return;
        }
        SharedPrefController.setFacebookResetAccount(false);
        // Users already flagged as Facebook logged in, or with a stored user id other than -1 and
        // 235986, count as loaded and skip the graph request.
        if (SharedPrefController.isFacebookLoggedIn() || (SharedPrefController.getLoggedUserId().intValue() != -1 && SharedPrefController.getLoggedUserId().intValue() != 235986)) {
            this.userLoaded = true;
        } else {
            // An indeterminate, cancelable dialog; FacebookUserCallback dismisses it on failure,
            // or ServerResponseHandler dismisses it after the registration reply.
            this.progressDialog = ProgressDialog.show(this.activity, "", this.activity.getString(StringResourceIds.progress_dialog_wait), true, true);
            FacebookHelper.requestMe(this.graphCallback);
        }
        // On the request branch, the flag is only set here if userLoaded was already true from
        // before; otherwise ServerResponseHandler sets it after a successful registration.
        if (this.userLoaded) {
            SharedPrefController.setFacebookLogedIn(true);
        }
    }

    public static void saveUser(User user) {
        Applic.getInstance().currentUser = user;
        // The stored id is what startFacebookLogin later compares against -1 to treat the user as
        // known.
        SharedPrefController.setLoggedUserId(Integer.valueOf(user.id));
    }

    public static void saveUserAndOpen(User user, Activity activity) {
        saveUser(user);
        TordenoUtils.openMainAndFinish(activity);
    }

    public static String truncateTo400(String url) {
        // Both helpers pass the Facebook id and a size, 400 or 200, to
        // ServerApi.getFacebookPictureUrl; the string itself is not cut here.
        return ServerApi.getFacebookPictureUrl(url, 400);
    }

    public static String truncateTo200(String url) {
        return ServerApi.getFacebookPictureUrl(url, 200);
    }

    public static void dismissDialog(Activity activity, ProgressDialog dialog) {
        // Posting to the UI thread lets background callbacks dismiss the dialog; DismissDialogTask
        // ignores a null or hidden dialog.
        activity.runOnUiThread(new DismissDialogTask(dialog));
    }
}
