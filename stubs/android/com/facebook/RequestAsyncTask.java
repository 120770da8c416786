/*
 * Stand-in written for this project from the app's calls. It replaces RequestAsyncTask of the
 * Facebook Android SDK 3.x: the handle Request.executeBatchAsync returns (the app keeps none).
 */
package com.facebook;

public final class RequestAsyncTask {

	RequestAsyncTask() {
	}
}
