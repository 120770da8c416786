/*
 * Stand-in written for this project from the app's calls. It replaces
 * FacebookOperationCanceledException of the Facebook Android SDK 3.x (nothing is cancelled in the
 * stand-in).
 */
package com.facebook;

public class FacebookOperationCanceledException extends FacebookException {
}
