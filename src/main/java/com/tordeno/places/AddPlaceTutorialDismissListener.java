/*
 * Click handler for the add-place tutorial overlay: any click hides the fragment's
 * addPlaceTutorial view and removes it from layout.
 */
package com.tordeno.places;

import android.view.View;

final class AddPlaceTutorialDismissListener implements View.OnClickListener {
	final PlacesListFragment fragment;
	
	AddPlaceTutorialDismissListener(PlacesListFragment _fragment) {
		fragment = _fragment;
	}

	@Override
	public final void onClick(View v) {
		fragment.addPlaceTutorial.setVisibility(View.GONE);
	}
}
