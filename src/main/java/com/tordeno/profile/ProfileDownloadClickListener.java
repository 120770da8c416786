/*
 * Click handler for the download row: when online it shows a DownloadFileFragmentDialog through
 * the activity's support fragment manager, otherwise the shared no-connection alert.
 */
package com.tordeno.profile;

import android.view.View;

import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.DownloadFileFragmentDialog;

final class ProfileDownloadClickListener implements android.view.View.OnClickListener {
	final ProfileTripsPresenter presenter;

	ProfileDownloadClickListener(ProfileTripsPresenter tripsPresenter) {
		presenter = tripsPresenter;
	}

	@Override
	public final void onClick(View v) {
		// The connectivity check comes first, so the dialog is never opened offline.
		if(ConnectivityReceiver.isConnectedToInternet()){
			// Launch the download alert
			new DownloadFileFragmentDialog().show(presenter.view.getActivity().getSupportFragmentManager(), "Download");
		}else{
			ConnectivityReceiver.showNoConnectionAlert(presenter.view.getActivity());
		}
	}

}
