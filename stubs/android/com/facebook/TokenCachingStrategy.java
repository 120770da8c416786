/*
 * Stand-in written for this project from the app's calls. It replaces TokenCachingStrategy of the
 * Facebook Android SDK 3.x, which the app names only as a parameter type (and passes null).
 */
package com.facebook;

public abstract class TokenCachingStrategy {
}
