/*
 * Stand-in written for this project from the app's calls. It replaces BugSenseHandler, BugSense's
 * crash reporter: it sends nothing and only writes to the log.
 */
package com.bugsense.trace;

import android.content.Context;
import android.util.Log;

public final class BugSenseHandler {

	private static final String TAG = "BugSense";

	public static void initAndStartSession(Context context, String apiKey) {
		Log.i(TAG, "session started");
	}

	public static void closeSession(Context context) {
		Log.i(TAG, "session closed");
	}

	public static void sendException(Exception exception) {
		Log.e(TAG, "exception reported", exception);
	}
}
