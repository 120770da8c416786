/*
 * Stand-in written for this project from the app's calls. It replaces Request of the Facebook
 * Android SDK 3.x. With an open session, "me" answers with the signed-in user of
 * stubs/facebook-user.properties and a status update is logged and reported as posted; with no
 * open session both fail. The callbacks run on the main looper.
 */
package com.facebook;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.facebook.model.GraphUser;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Request {

	private final Session session;
	private final String message;
	private final Callback callback;
	private final GraphUserCallback userCallback;

	public interface Callback {

		void onCompleted(Response response);
	}

	public interface GraphUserCallback {

		void onCompleted(GraphUser user, Response response);
	}

	private Request(Session session, String message, Callback callback, GraphUserCallback userCallback) {
		this.session = session;
		this.message = message;
		this.callback = callback;
		this.userCallback = userCallback;
	}

	public static Request newMeRequest(Session session, GraphUserCallback callback) {
		return new Request(session, null, null, callback);
	}

	public static Request newStatusUpdateRequest(Session session, String message, Callback callback) {
		return new Request(session, message, callback, null);
	}

	/**
	 * Unlike the SDK, which sends the batch over the network in an AsyncTask, this stub makes no
	 * request. It runs each callback later on the main looper, and the returned task is not tied
	 * to the requests.
	 */
	public static RequestAsyncTask executeBatchAsync(final Request... requests) {
		new Handler(Looper.getMainLooper()).post(() -> {
			for (Request request : requests)
				request.run();
		});
		return new RequestAsyncTask();
	}

	private void run() {
		boolean open = session != null && session.isOpened();
		Response response = new Response(open ? null : new FacebookRequestError("The session is not open"));
		if (userCallback != null) {
			userCallback.onCompleted(open ? new User(Session.user()) : null, response);
			return;
		}
		if (open)
			Log.i(Session.TAG, "status posted: " + message);
		if (callback != null)
			callback.onCompleted(response);
	}

	private static final class User implements GraphUser {

		private final Map<String, Object> fields = new HashMap<String, Object>();

		User(Properties properties) {
			for (String name : properties.stringPropertyNames())
				if (!name.equals(Session.ACCESS_TOKEN))
					fields.put(name, properties.getProperty(name));
		}

		@Override
		public Object getProperty(String name) {
			return fields.get(name);
		}

		@Override
		public Map<String, Object> asMap() {
			return fields;
		}

		@Override
		public String getId() {
			return (String) fields.get("id");
		}

		@Override
		public String getName() {
			return (String) fields.get("name");
		}

		@Override
		public String getFirstName() {
			return (String) fields.get("first_name");
		}

		@Override
		public String getLastName() {
			return (String) fields.get("last_name");
		}

		@Override
		public String getUsername() {
			return (String) fields.get("username");
		}
	}
}
