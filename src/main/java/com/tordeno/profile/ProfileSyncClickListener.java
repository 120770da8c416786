/*
 * On click, saves the profile selections and starts the server sync through the presenter, then
 * logs out of the device; the sync call comes before the logout.
 */
package com.tordeno.profile;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class ProfileSyncClickListener implements android.view.View.OnClickListener {
	final ProfileTripsPresenter presenter;

	ProfileSyncClickListener(ProfileTripsPresenter tripsPresenter) {
		presenter = tripsPresenter;
	}

	@Override
	public final void onClick(View v) {
		presenter.syncTrips();
		
		//Log out from the device
		TordenoUtils.logout(presenter.view.getActivity(), true);
		
	}

}
