/*
 * Stand-in written for this project from the app's calls. It replaces UiLifecycleHelper of the
 * Facebook Android SDK 3.x. While the activity is resumed its status callback listens to the
 * active session; results passed to onActivityResult go on to the active session (the sign-in
 * screen's). A tracked share-dialog call is answered as the Facebook app would answer it: on the
 * main looper the activity gets a result (RESULT_OK, completion gesture "post"), which it passes
 * back to onActivityResult here, and that reports the share as done to the dialog callback.
 */
package com.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.facebook.widget.FacebookDialog;

public class UiLifecycleHelper {

	private static final int SHARE_REQUEST_CODE = 0xfb01;

	private final Activity activity;
	private final Session.StatusCallback callback;
	private FacebookDialog.PendingCall pendingCall;

	public UiLifecycleHelper(Activity activity, Session.StatusCallback callback) {
		this.activity = activity;
		this.callback = callback;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
		if (Session.getActiveSession() != null)
			Session.getActiveSession().addCallback(callback);
	}

	public void onPause() {
		if (Session.getActiveSession() != null)
			Session.getActiveSession().removeCallback(callback);
	}

	public void onDestroy() {
	}

	public void trackPendingDialogCall(FacebookDialog.PendingCall call) {
		pendingCall = call;
		final Intent result = new Intent().putExtra("com.facebook.platform.extra.COMPLETION_GESTURE", "post");
		new Handler(Looper.getMainLooper()).post(
				() -> activity.onActivityResult(SHARE_REQUEST_CODE, Activity.RESULT_OK, result, null));
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data, FacebookDialog.Callback dialogCallback) {
		if (Session.getActiveSession() != null)
			Session.getActiveSession().onActivityResult(activity, requestCode, resultCode, data);
		if (requestCode != SHARE_REQUEST_CODE || pendingCall == null)
			return;
		FacebookDialog.PendingCall call = pendingCall;
		pendingCall = null;
		if (dialogCallback != null)
			dialogCallback.onComplete(call, data == null || data.getExtras() == null ? new Bundle() : data.getExtras());
	}
}
