/*
 * Stand-in written for this project from the app's calls. It replaces FacebookException of the
 * Facebook Android SDK 3.x. The stand-in's sign-in and sharing do not fail, so it is only a type
 * the app's listeners name.
 */
package com.facebook;

public class FacebookException extends RuntimeException {
}
