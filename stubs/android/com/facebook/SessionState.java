/*
 * Stand-in written for this project from the app's calls. It replaces SessionState of the Facebook
 * Android SDK 3.x: the states the stand-in's Session goes through.
 */
package com.facebook;

public enum SessionState {
	CREATED,
	CREATED_TOKEN_LOADED,
	OPENED,
	CLOSED;

	public boolean isOpened() {
		return this == OPENED;
	}

	public boolean isClosed() {
		return this == CLOSED;
	}
}
