/*
 * Receives the result of a profile preference save made for ProfileTripsPresenter and only logs
 * it: any non-null String counts as saved, null as not saved.
 */
package com.tordeno.profile;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class ProfileSaveCallback implements Callback {

	final ProfileTripsPresenter profile;
	
	ProfileSaveCallback(final ProfileTripsPresenter p) {
		profile = p;
	}
	
	@Override
	public final void onResult(final Object result) {
		// Expects a String or null from the task; any other type throws ClassCastException at this
		// cast.
		final String content = (String) result;
		if (content != null) {
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Profile preferences saved on server! - OK");
		} else {
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Profile preferences NOT saved on server! - ERROR");
		}
	}
}
