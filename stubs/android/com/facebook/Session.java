/*
 * Stand-in written for this project from the app's calls. It replaces Session of the Facebook
 * Android SDK 3.x. There is no Facebook: opening a session signs in the user described in
 * stubs/facebook-user.properties (read from the working directory, the project root). A new session counts as holding a cached token (CREATED_TOKEN_LOADED) unless
 * this process cleared it with closeAndClearTokenInformation(); without one, opening it from an
 * activity goes through the sign-in screen (LoginActivity) and opens the session when that activity
 * hands the result to onActivityResult. Status callbacks hear of each change of state on the main
 * looper (the callbacks the session has by then).
 */
package com.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class Session {

	static final String USER_FILE = "stubs/facebook-user.properties";
	static final String ACCESS_TOKEN = "access_token";
	static final String TAG = "FacebookStandIn";
	private static final String STATE_KEY = "facebook_stand_in_session_state";
	private static final int SIGN_IN_REQUEST_CODE = 0xface;

	private static Session activeSession;
	private static boolean tokenCleared;

	private final List<StatusCallback> callbacks = new ArrayList<StatusCallback>();
	private SessionState state;
	private OpenRequest pendingRequest;

	public interface StatusCallback {

		void call(Session session, SessionState state, Exception exception);
	}

	public static class OpenRequest {

		StatusCallback callback;
		List<String> permissions;
		final Activity activity;

		/** The activity that opens the sign-in screen, when one is needed. */
		public OpenRequest(Activity activity) {
			this.activity = activity;
		}

		public OpenRequest setCallback(StatusCallback callback) {
			this.callback = callback;
			return this;
		}

		public OpenRequest setPermissions(List<String> permissions) {
			this.permissions = permissions;
			return this;
		}
	}

	public Session(Context context) {
		state = tokenCleared ? SessionState.CREATED : SessionState.CREATED_TOKEN_LOADED;
	}

	public static Session getActiveSession() {
		return activeSession;
	}

	public static void setActiveSession(Session session) {
		activeSession = session;
	}

	public static void saveSession(Session session, Bundle bundle) {
		if (session != null)
			bundle.putString(STATE_KEY, session.state.name());
	}

	/** Returns null when the bundle holds no saved session. */
	public static Session restoreSession(Context context, TokenCachingStrategy cachingStrategy, StatusCallback callback, Bundle bundle) {
		String saved = bundle == null ? null : bundle.getString(STATE_KEY);
		if (saved == null)
			return null;
		Session session = new Session(context);
		session.state = SessionState.valueOf(saved);
		session.addCallback(callback);
		return session;
	}

	public SessionState getState() {
		return state;
	}

	public boolean isOpened() {
		return state.isOpened();
	}

	public boolean isClosed() {
		return state.isClosed();
	}

	public String getAccessToken() {
		return isOpened() ? user().getProperty(ACCESS_TOKEN) : null;
	}

	/** The sign-in screen's result opens the pending session (or closes it when the screen was cancelled). */
	public boolean onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
		if (requestCode != SIGN_IN_REQUEST_CODE || pendingRequest == null)
			return false;
		OpenRequest request = pendingRequest;
		pendingRequest = null;
		if (resultCode == Activity.RESULT_OK)
			signIn(request);
		else
			setState(SessionState.CLOSED);
		return true;
	}

	public void addCallback(StatusCallback callback) {
		if (callback != null && !callbacks.contains(callback))
			callbacks.add(callback);
	}

	public void removeCallback(StatusCallback callback) {
		callbacks.remove(callback);
	}

	public void openForRead(OpenRequest request) {
		addCallback(request.callback);
		if (state == SessionState.CREATED && request.activity != null) {
			pendingRequest = request;
			request.activity.startActivityForResult(new Intent(request.activity, LoginActivity.class), SIGN_IN_REQUEST_CODE);
			return;
		}
		signIn(request);
	}

	private void signIn(OpenRequest request) {
		tokenCleared = false;
		Log.i(TAG, "signed in as " + user().getProperty("name") + ", read permissions " + request.permissions);
		setState(SessionState.OPENED);
	}

	public void close() {
		setState(SessionState.CLOSED);
	}

	public void closeAndClearTokenInformation() {
		tokenCleared = true;
		close();
	}

	private void setState(final SessionState newState) {
		state = newState;
		new Handler(Looper.getMainLooper()).post(() -> {
			for (StatusCallback callback : new ArrayList<StatusCallback>(callbacks))
				callback.call(this, newState, null);
		});
	}

	/** The signed-in user's fields; empty (and logged) when the file cannot be read. */
	static Properties user() {
		Properties user = new Properties();
		try (InputStream in = new FileInputStream(USER_FILE)) {
			user.load(in);
		} catch (IOException e) {
			Log.e(TAG, "cannot read " + USER_FILE, e);
		}
		return user;
	}
}
