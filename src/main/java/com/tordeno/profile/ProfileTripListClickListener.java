/*
 * Click handler that starts LoadTripList for a result with request code 1, so the result comes
 * back to the presenter's activity.
 */
package com.tordeno.profile;

import android.content.Intent;
import android.view.View;

import com.tordeno.trips.load.LoadTripList;

final class ProfileTripListClickListener implements android.view.View.OnClickListener {
	final ProfileTripsPresenter presenter;

	ProfileTripListClickListener(ProfileTripsPresenter tripsPresenter) {
		presenter = tripsPresenter;
	}

	@Override
	public final void onClick(View v) {
		Intent tripListIntent = new Intent(presenter.view.getActivity(), LoadTripList.class);

		presenter.view.getActivity().startActivityForResult(tripListIntent, 1);  
	}

}
