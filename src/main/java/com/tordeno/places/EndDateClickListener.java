/*
 * Handles taps on the check-out date by playing the shared fade animation, clearing selectingStart
 * so openCalendar uses the check-out bounds, and then opening the picker.
 */
package com.tordeno.places;

import com.tordeno.core.util.TordenoUtils;
import android.view.View;


final class EndDateClickListener implements View.OnClickListener {
	final PlacesPresenter presenter;

	EndDateClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(final View view) {
		view.startAnimation(TordenoUtils.fadeAnimation);
		presenter.selectingStart = false;
		presenter.openCalendar();
	}
}
