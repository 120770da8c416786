/*
 * Callback for the user-preferences update. It logs a non-null result, clears HomeLoader.needsCity
 * and calls checkPendingTasks.
 */
package com.tordeno.home;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class PreferencesUpdateCallback implements Callback {

	final HomeLoader state;

	public PreferencesUpdateCallback(HomeLoader state) {
		this.state = state;
	}
	
	@Override
	public void onResult(Object data) {
		String result=(String)data;
		// With no activity, or one that is finishing, it returns before clearing needsCity and
		// without calling checkPendingTasks.
		if (state.tabs == null || state.tabs.isFinishing()) return;
		if (result != null) {
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag,"UpdateUserPreferences: "+result);
		}
		state.needsCity=false;
		HomeLoader.checkPendingTasks(state);
	}
}
