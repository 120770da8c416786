package com.tordeno.places;

import android.view.View;

import com.tordeno.core.util.CommonUtils;

final class EndDateClickListener implements View.OnClickListener {
	final PlacesPresenter presenter;

	EndDateClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(final View view) {
		view.startAnimation(CommonUtils.fadeAnimation);
		// Selects the check-out branch of openCalendar, so it is set first.
		presenter.selectingStart = false;
		presenter.openCalendar();
	}
}
