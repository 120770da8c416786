/*
 * Callback that builds the tabs through setupTabs when the activity exists and is not finishing.
 * It does not call checkPendingTasks.
 */
package com.tordeno.home;

import com.tordeno.core.util.Callback;

public final class TabsRefreshCallback implements Callback {

	final HomeLoader state;

	public TabsRefreshCallback(HomeLoader state) {
		this.state = state;
	}

	@Override
	public void onResult(Object data) {
		if (state.tabs != null && !state.tabs.isFinishing()) {
			state.tabs.setupTabs();
		}
	}
}
