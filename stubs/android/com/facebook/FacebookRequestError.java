/*
 * Stand-in written for this project from the app's calls. It replaces FacebookRequestError of the
 * Facebook Android SDK 3.x: why a request failed.
 */
package com.facebook;

public final class FacebookRequestError {

	private final String errorMessage;

	FacebookRequestError(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public String getErrorMessage() {
		return errorMessage;
	}
}
