/*
 * Stand-in written for this project from the app's calls. It replaces Response of the Facebook
 * Android SDK 3.x: the outcome of a request, with its error or null.
 */
package com.facebook;

public final class Response {

	private final FacebookRequestError error;

	Response(FacebookRequestError error) {
		this.error = error;
	}

	public FacebookRequestError getError() {
		return error;
	}
}
