/*
 * Handles taps on the check-in date. It plays the fade animation, sets selectingStart so
 * openCalendar uses the check-in bounds, opens the picker and then records an analytics event for
 * the hotel search.
 */
package com.tordeno.places;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;

import com.tordeno.core.util.Analytics;

final class StartDateClickListener implements View.OnClickListener {
	final PlacesPresenter presenter;

	StartDateClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(final View view) {
		view.startAnimation(TordenoUtils.fadeAnimation);
		presenter.selectingStart = true;
		presenter.openCalendar();
		Analytics.trackEvent(presenter.fragment.getActivity(), "CityGuide", "accommodations", "Hotel-Search");
	}
}
