/*
 * Stand-in written for this project from the app's calls. It replaces LoggingBehavior of the
 * Facebook Android SDK 3.x.
 */
package com.facebook;

public enum LoggingBehavior {
	INCLUDE_ACCESS_TOKENS
}
