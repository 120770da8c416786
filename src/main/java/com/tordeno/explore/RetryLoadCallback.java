/*
 * HomeLoader.checkLogin calls it back from PlacesAroundMeClickListener; it ignores the result and
 * always starts the places search.
 */
package com.tordeno.explore;

import com.tordeno.core.util.Callback;

public final class RetryLoadCallback implements Callback {

	final ExploreHomeController controller;
	
	public RetryLoadCallback(ExploreHomeController controller) {
		this.controller = controller;
	}
	@Override
	public final void onResult(Object result) {
			this.controller.startPlacesSearch();
	}
}
