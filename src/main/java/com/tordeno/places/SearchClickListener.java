/*
 * Handles the booking search button: after the fade animation, it calls fetchPlacesPage with no
 * price or category filter, not by dates, and with hideOnEmpty set.
 */
package com.tordeno.places;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


final class SearchClickListener implements View.OnClickListener {
	final PlacesPresenter presenter;

	SearchClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(final View view) {
		view.startAnimation(TordenoUtils.fadeAnimation);
		presenter.fetchPlacesPage(true, false, 0, 0, null, false, false);
	}
}
