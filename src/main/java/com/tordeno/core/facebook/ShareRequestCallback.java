/*
 * Completion callback for the status update sent by FacebookHelper.publishStatus: it turns off the
 * progress indicator on whichever activity was stored in FacebookHelper's static fields, then
 * shows a long toast for success or failure.
 */
package com.tordeno.core.facebook;

import android.app.Activity;
import android.widget.Toast;

import com.facebook.Request;
import com.facebook.Response;
import com.tordeno.StringResourceIds;

final class ShareRequestCallback implements Request.Callback {

	final Activity activity;

	ShareRequestCallback(final Activity activity) {
		this.activity = activity;
	}

	@Override
	public final void onCompleted(final Response response) {
		// The fragment activity is checked first, matching the order used in publishStatus.
		if (FacebookHelper.sherlockFragmentActivity != null) {
    		FacebookHelper.sherlockFragmentActivity.setSupportProgressBarIndeterminateVisibility(false);
    	} else if (FacebookHelper.sherlockActivity != null) {
    		FacebookHelper.sherlockActivity.setSupportProgressBarIndeterminateVisibility(false);
    	}
		if (response.getError() == null) {
    		Toast.makeText(activity, activity.getString(StringResourceIds.message_send_sucess_facebook), Toast.LENGTH_LONG).show();
    	} else {
    		// The SDK's error message is appended after " - " to the localized error text.
    		Toast.makeText(activity, activity.getString(StringResourceIds.message_send_error_facebook) + " - " + response.getError().getErrorMessage(), Toast.LENGTH_LONG).show();
    	}
	}
}
