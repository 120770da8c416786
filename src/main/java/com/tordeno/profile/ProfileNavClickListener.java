/*
 * Click handler that opens the places list from the presenter's activity with the fixed arguments
 * 6, true, -1 and null.
 */
package com.tordeno.profile;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class ProfileNavClickListener implements android.view.View.OnClickListener {
	final ProfileTripsPresenter presenter;

	ProfileNavClickListener(ProfileTripsPresenter tripsPresenter) {
		presenter = tripsPresenter;
	}

	@Override
	public final void onClick(View v) {
		TordenoUtils.openPlacesList(presenter.view.getActivity(),
			6, true, -1, null);
	}

}
