/*
 * Callback that sets HomeLoader.needsSync to false and then calls HomeLoader.checkPendingTasks; it
 * ignores the result data.
 */
package com.tordeno.home;

import com.tordeno.core.util.Callback;

public final class LoadingFlagResetCallback implements Callback {

	final HomeLoader state;

	public LoadingFlagResetCallback(HomeLoader state) {
		this.state = state;
	}
	
	@Override
	public void onResult(Object data) {
		state.needsSync=false;
		HomeLoader.checkPendingTasks(state);
	}
}
