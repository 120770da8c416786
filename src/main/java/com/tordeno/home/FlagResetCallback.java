/*
 * Callback that sets HomeLoader.needsLocation to false, calls HomeLoader.checkPendingTasks and
 * then logs the string result at WARN level. The flag is cleared first, so it is already false
 * when the check runs.
 */
package com.tordeno.home;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class FlagResetCallback implements Callback {

	final HomeLoader state;

	public FlagResetCallback(HomeLoader state) {
		this.state = state;
	}
	
	@Override
	public void onResult(Object data) {
		String result=(String)data;
		state.needsLocation=false;
		HomeLoader.checkPendingTasks(state);
		TordenoUtils.logMessage(LogLevel.WARN, TordenoUtils.logTag, result);
	}
}
