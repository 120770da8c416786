/*
 * Stand-in written for this project from the app's calls. It replaces LoginButton of the Facebook
 * Android SDK 3.x: a plain Button. A click opens the active session (a new one if there is none or
 * it is closed) with the read permissions set here, and that session calls the status callback set
 * here once it is OPENED.
 */
package com.facebook.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

import com.facebook.FacebookException;
import com.facebook.Session;

import java.util.List;

public class LoginButton extends Button {

	private List<String> readPermissions;
	private Session.StatusCallback sessionStatusCallback;

	public interface OnErrorListener {

		void onError(FacebookException error);
	}

	public LoginButton(Context context) {
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOnClickListener(view -> openSession());
	}

	/** The stand-in's sign-in cannot fail, so the listener is never called. */
	public void setOnErrorListener(OnErrorListener listener) {
	}

	public void setReadPermissions(List<String> permissions) {
		readPermissions = permissions;
	}

	public void setSessionStatusCallback(Session.StatusCallback callback) {
		sessionStatusCallback = callback;
	}

	private void openSession() {
		Session session = Session.getActiveSession();
		if (session == null || session.isClosed()) {
			session = new Session(getContext());
			Session.setActiveSession(session);
		}
		Activity activity = getContext() instanceof Activity ? (Activity) getContext() : null;
		session.openForRead(new Session.OpenRequest(activity).setPermissions(readPermissions).setCallback(sessionStatusCallback));
	}
}
