/*
 * Logs the outcome of a Facebook share dialog and does nothing else: completion writes an info
 * line, and failure writes an error line with the exception's text.
 */
package com.tordeno.places.details;

import android.os.Bundle;
import android.util.Log;

import com.facebook.widget.FacebookDialog;

final class FacebookDialogCallback implements FacebookDialog.Callback {

	final PlacesDetailsOLD details;

	FacebookDialogCallback(PlacesDetailsOLD details) {
		this.details = details;
	}

	@Override
	public final void onComplete(FacebookDialog.PendingCall pendingCall, Bundle data) {
		Log.i("Activity", "Success!");
	}

	@Override
	public final void onError(FacebookDialog.PendingCall pendingCall, Exception error, Bundle data) {
		Log.e("Activity", String.format("Error: %s", error.toString()));
	}
}
