/*
 * Handles the result of the feed dialog from FacebookHelper.publishFeedPost. A returned post id
 * shows a short success toast. A missing id or a cancel exception is only logged as a
 * cancellation. Any other error is logged and shows a long error toast. Toasts appear only while
 * the activity is not null and not finishing.
 */
package com.tordeno.core.facebook;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.facebook.FacebookException;
import com.facebook.FacebookOperationCanceledException;
import com.facebook.widget.WebDialog;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class FeedPostListener implements WebDialog.OnCompleteListener {
	
	final Activity activity;

	FeedPostListener(final Activity activity) {
		this.activity = activity;
	}

    @Override
    public final void onComplete(final Bundle values,
            final FacebookException error) {
        if (error == null) {
            // A completed dialog without a post_id means it was closed without posting.
            final String postId = values.getString("post_id");
            if (postId != null) {
            	// Skips the toast when the activity is gone or finishing.
            	if (activity != null && !activity.isFinishing()) {
	             	   Toast.makeText(activity, activity.getString(StringResourceIds.facebook_post_sucess), Toast.LENGTH_SHORT) .show();
	             }
            } else {
                // User clicked the Cancel button
            	TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Publish cancelled");
            }
        } else if (error instanceof FacebookOperationCanceledException) {
            // User clicked the "x" button
        	TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Publish cancelled");
        } else {
            // Generic, ex: network error
        	TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Error posting story");
        	if (activity != null && !activity.isFinishing()) {
	             	   Toast.makeText(activity, activity.getString(StringResourceIds.facebook_post_error), Toast.LENGTH_LONG).show();
	             }
        }
    }
}
