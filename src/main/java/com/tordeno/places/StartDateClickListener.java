package com.tordeno.places;

import android.view.View;

import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.CommonUtils;

final class StartDateClickListener implements View.OnClickListener {
	final PlacesPresenter presenter;

	StartDateClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(final View view) {
		view.startAnimation(CommonUtils.fadeAnimation);
		// Must be set before openCalendar, which reads it to choose the check-in branch.
		presenter.selectingStart = true;
		presenter.openCalendar();
		Analytics.trackEvent(presenter.fragment.getActivity(), "CityGuide", "accommodations", "Hotel-Search");
	}
}
