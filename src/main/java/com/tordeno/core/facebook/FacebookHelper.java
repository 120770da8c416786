/*
 * Static helpers around the Facebook SDK's active Session: opening or restoring it, closing it,
 * logging out, posting a status update, showing a feed dialog and requesting the current user.
 * Most methods read Session.getActiveSession(), so openSession or getOrOpenSession needs to run
 * first. publishStatus stores the calling activity in one of two static fields that
 * ShareRequestCallback reads when the request completes to turn the progress indicator off again;
 * each call overwrites that shared state.
 */
package com.tordeno.core.facebook;

import android.app.Activity;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.facebook.LoggingBehavior;
import com.facebook.Request;
import com.facebook.Session;
import com.facebook.SessionState;
import com.facebook.Settings;
import com.facebook.widget.WebDialog;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;

import java.util.List;

public final class FacebookHelper {

    /**
     * Holds the three read permissions from FacebookPermissions.
     */
    public static final List<String> permissions = new FacebookPermissions();
    
    /**
     * Set by publishStatus and read by ShareRequestCallback; at most one of the two is non-null
     * after a call.
     */
    static SherlockActivity sherlockActivity = null;
    static SherlockFragmentActivity sherlockFragmentActivity = null;

    /**
     * openSession sets a new active session whenever none exists, so this returns a session that
     * may still be unopened.
     */
    public static Session getOrOpenSession(final Activity holder) {
        if(Session.getActiveSession() == null) {
            openSession(null, holder, null);
        }
        return Session.getActiveSession();
    }

    public static void closeSession() {
        if (Session.getActiveSession() != null) {
            final Session session = Session.getActiveSession();
            if (!session.isClosed()) {
                session.close();
            }
        }
    }

    public static void publishStatus(final Activity activity, final String message) {
    	// Both fields are cleared first so an activity stored by an earlier call is not reused.
    	sherlockActivity = null;
    	sherlockFragmentActivity = null;
        try {
        	if (activity instanceof SherlockActivity) {
        		sherlockActivity = (SherlockActivity) activity;
        	} else if (activity instanceof SherlockFragmentActivity) {
        		sherlockFragmentActivity = (SherlockFragmentActivity) activity;
        	}
        } catch (Exception e) {
        	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
        	e.printStackTrace();
        }
    	
    	if (sherlockFragmentActivity != null) {
    		sherlockFragmentActivity.setSupportProgressBarIndeterminateVisibility(true);
    	} else if (sherlockActivity != null) {
    		sherlockActivity.setSupportProgressBarIndeterminateVisibility(true);
    	}
        final Session session = Session.getActiveSession();
        final Request request = Request.newStatusUpdateRequest(
                session, message, new ShareRequestCallback(activity));
        // The request runs asynchronously; ShareRequestCallback hides the progress and shows the
        // result toast later.
        Request.executeBatchAsync(request);
    }
    
    public static void publishFeedPost(final Activity activity, final String name, final String caption, final String description, final String link, final String imageUrl) {
    	// When offline, only the no-connection alert is shown and no dialog is built.
    	if (!ConnectivityReceiver.isConnectedToInternet()) {
            ConnectivityReceiver.showNoConnectionAlert(activity);
        } else {
        	 try {
        		 Bundle params = new Bundle();        
        	        params.putString("name", name);
        	        params.putString("caption", caption);
        	        params.putString("description", description);
        	        params.putString("link", link);
        	        
        	        // The picture is left out only for an empty string; a null imageUrl still
        	        // passes this check.
        	        if (!"".equals(imageUrl)) {
        	        	params.putString("picture", imageUrl);	
        	        }
        	        
        	        
        	        WebDialog feedDialog = (
        	            new WebDialog.FeedDialogBuilder(activity, Session.getActiveSession(), params))
        	            .setOnCompleteListener(new FeedPostListener(activity))
        	            .build();
        	        feedDialog.show();
        	 } catch (Exception e) {
            	// Errors while building or showing the dialog are only logged.
            	TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage()); 
        	
        	}
        }
    }

    public static void openSession(final Bundle savedInstanceState, final Activity activity, final Session.StatusCallback statusCallback) {
        // LOG facebook
    	Settings.addLoggingBehavior(LoggingBehavior.INCLUDE_ACCESS_TOKENS);
        // Reuse the active session if there is one;
        // otherwise restore it from the saved state or create a new empty active session
        Session session = Session.getActiveSession();

        // An existing active session is left as it is; the steps below only run when there is
        // none.
        if (session == null) {

            if (savedInstanceState != null) {
                // restoreSession can yield null, so a new empty session is created as a fallback.
                session = Session.restoreSession(activity, null, statusCallback, savedInstanceState);
            }
            if (session == null) {
                session = new Session(activity.getBaseContext());
            }
            Session.setActiveSession(session);

            // The session is opened for read only when the stored preference says the user is
            // logged in and the session's token was loaded from cache.
            if (SharedPrefController.isFacebookLoggedIn()
                    && session.getState().equals(SessionState.CREATED_TOKEN_LOADED)) {

                session.openForRead(new Session.OpenRequest(activity).setCallback(statusCallback));
            }
        }
    }

    public static void requestMe(final Request.GraphUserCallback callback) {
        final Session session = Session.getActiveSession();
        final Request myRequest = Request.newMeRequest(session, callback);
        Request.executeBatchAsync(myRequest);
    }

    public static void logout() {
        if (Session.getActiveSession() != null) {
            Session.getActiveSession().closeAndClearTokenInformation();

            // The reset flag is set only when an active session existed to clear.
            SharedPrefController.setFacebookResetAccount(true);
        }
    }
}
