/*
 * Loads a user's friends from the server as User objects and hands the list to a callback. The
 * request is addressed either by a token, passed as the URL part, or by the numeric userId as a
 * query parameter. parseFriends turns the paged reply into users and records its next-page link in
 * the shared Applic nextUrl. The constructor shows progress and stores the options; onPostExecute
 * reports any error code, calls the callback and always hides progress.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.login.LoginManager;
import com.tordeno.resources.User;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public final class FriendsTask extends BaseServerTask {

	private Activity activity;
    private Callback<List<User>> callback;
	
	/**
	 * userId is used only when token is null; a non-null token takes precedence.
	 */
	private int userId;
	private String token = null;
	
	public FriendsTask(Activity activity, boolean useActionBarProgress,
			Callback<List<User>> callback, boolean showErrors, String token, int userId) {
		this.activity = activity;
        this.useActionBarProgress = useActionBarProgress;
        this.showErrors = showErrors;
        this.callback = callback;
        this.userId = userId;
        this.token = token;
        if (!useActionBarProgress) {
       		showProgressDialog(activity, true, false);
       	} else {
       		showActionBarProgress(activity);
       	}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadFriends();
	}
	
	private List<User> loadFriends() {
        List<User> items = null;
        errorCode = 0;
        try {
        	String urlParams = token;
        	List<NameValuePair> params = null;
        	// With a token, params stays null and the token is the URL part; without one, a userId
        	// of 7 becomes the parameter user_id=7 and the URL part is null.
        	if(token == null){
    			params = new LinkedList<NameValuePair>();
    			params.add(new BasicNameValuePair("user_id", String.valueOf(userId)));
    		}
            items = parseFriends(ServerApi.getJson("/recursos/api/friends/", params, Applic.sessionFlag, urlParams));
        } catch (Exception e) {
            final int serverCode = ErrorHelper.getErrorCode(e);
            errorCode = serverCode;
        }
        return items;
	}
	
	private static List<User> parseFriends(JSONObject friendsResults) {
        if (friendsResults != null) {
            List<User> items = null;
            try {
            	// Copied into the shared nextUrl on every reply; a JSON null "next" clears any
            	// link from an earlier page.
            	String next = friendsResults.isNull("next") ? null : friendsResults.getString("next");
            	Applic.getInstance().nextUrl = next;
            		
            	// A null or missing results value gives null; an empty array gives an empty list.
            	if(!friendsResults.isNull("results")){
	                JSONArray results = friendsResults.getJSONArray("results");
	                items = new ArrayList<User>();
	                if (results != null && results.length() > 0) {
	                    for (int i = 0; i < results.length(); i++) {
	                        JSONObject obj = results.getJSONObject(i);
	                        final User user = new User();
	                        // id is required: if it is missing, getInt throws, and the whole parse
	                        // fails through the catch below.
	                        user.id  = obj.getInt("id");
	                        if(!obj.isNull("first_name")){
	                        	user.firstName = obj.getString("first_name");
	                        }
	                        if(!obj.isNull("last_name")){
	                        	user.lastName = obj.getString("last_name");
	                        }
	                		if(!obj.isNull("user_profile")){
	                			JSONObject userProfile = obj.getJSONObject("user_profile");
	                			if(!userProfile.isNull("facebook_id")){
		                        	user.facebookId = userProfile.getString("facebook_id");
		                        }
	                			// pictureUrl is derived only when the profile holds a facebook_id;
	                			// otherwise it stays unset.
	                			if(user.facebookId != null){
	                                user.pictureUrl = LoginManager.truncateTo200(user.facebookId);
	                			}
	                		}

	                        items.add(user);
	                    }
	                }
            	}
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
                // Rethrown so loadFriends converts it into an error code and returns null.
                throw new RuntimeException(e);
            }
            return items;
        }
        return null;
	}
	
	@Override
	protected final void onPostExecute(Object result) {
		try {
            final List<User> items = (List<User>) result;
            try {
                if (showErrors) {
                    if (errorCode > 0) {
                        ErrorHelper.handleError(activity, errorCode);
                    }
                }
                // The callback runs in every case, with null after a failure, once any error has
                // been shown.
                callback.onResult(items);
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
