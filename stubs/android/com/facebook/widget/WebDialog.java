/*
 * Stand-in written for this project from the app's calls. It replaces WebDialog of the Facebook
 * Android SDK 3.x: the feed dialog. show() logs the post, shows nothing and, on the main looper,
 * tells the listener that it was posted (a "post_id" in the values).
 */
package com.facebook.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.FacebookException;
import com.facebook.Session;

public class WebDialog {

	private static int posts;

	private final Bundle params;
	private final OnCompleteListener listener;

	private WebDialog(Bundle params, OnCompleteListener listener) {
		this.params = params;
		this.listener = listener;
	}

	public interface OnCompleteListener {

		void onComplete(Bundle values, FacebookException error);
	}

	public static class FeedDialogBuilder {

		private final Bundle params;
		private OnCompleteListener listener;

		/** Posting shows no screen, so the context and session are not needed. */
		public FeedDialogBuilder(Context context, Session session, Bundle params) {
			this.params = params;
		}

		public FeedDialogBuilder setOnCompleteListener(OnCompleteListener listener) {
			this.listener = listener;
			return this;
		}

		public WebDialog build() {
			return new WebDialog(params, listener);
		}
	}

	public void show() {
		Log.i("FacebookStandIn", "feed post: " + params);
		final Bundle values = new Bundle();
		values.putString("post_id", "post-" + ++posts);
		new Handler(Looper.getMainLooper()).post(() -> {
			if (listener != null)
				listener.onComplete(values, null);
		});
	}
}
