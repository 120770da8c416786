/*
 * Stand-in written for this project from the app's calls. It replaces FacebookDialog of the
 * Facebook Android SDK 3.x: the share dialog. present() logs what is shared and shows nothing;
 * the UiLifecycleHelper that tracks the returned call reports the share as done.
 */
package com.facebook.widget;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

public class FacebookDialog {

	private final Bundle params;

	private FacebookDialog(Bundle params) {
		this.params = params;
	}

	public interface Callback {

		void onComplete(PendingCall pendingCall, Bundle data);

		void onError(PendingCall pendingCall, Exception error, Bundle data);
	}

	public static class PendingCall {

		PendingCall() {
		}
	}

	public static class ShareDialogBuilder {

		private final Bundle params = new Bundle();

		/** Sharing shows no screen, so the activity is not needed. */
		public ShareDialogBuilder(Activity activity) {
		}

		public ShareDialogBuilder setName(String name) {
			params.putString("name", name);
			return this;
		}

		public ShareDialogBuilder setCaption(String caption) {
			params.putString("caption", caption);
			return this;
		}

		public ShareDialogBuilder setDescription(String description) {
			params.putString("description", description);
			return this;
		}

		public ShareDialogBuilder setLink(String link) {
			params.putString("link", link);
			return this;
		}

		public ShareDialogBuilder setPicture(String picture) {
			params.putString("picture", picture);
			return this;
		}

		public FacebookDialog build() {
			return new FacebookDialog(params);
		}
	}

	public PendingCall present() {
		Log.i("FacebookStandIn", "shared: " + params);
		return new PendingCall();
	}
}
