/*
 * Stand-in written for this project from the app's calls. It replaces Settings of the Facebook
 * Android SDK 3.x. The stand-in has no extra logging to switch on.
 */
package com.facebook;

public final class Settings {

	public static void addLoggingBehavior(LoggingBehavior behavior) {
	}
}
