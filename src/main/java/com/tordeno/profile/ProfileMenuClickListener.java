/*
 * Routes taps on the profile menu by comparing the tapped position with the fragment's index
 * fields for created trips, friends, places, favorites, settings and logout. Each matched row
 * starts a different screen, message or dialog. Logout builds a confirmation dialog whose buttons
 * are LogoutConfirmListener and LogoutCancelListener, sharing one CustomDialogHelper.
 */
package com.tordeno.profile;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.tordeno.StringResourceIds;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CustomDialog;
import com.tordeno.core.util.CustomDialogHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class ProfileMenuClickListener implements AdapterView.OnItemClickListener {
	final ProfilePresenter presenter;
	
	ProfileMenuClickListener(ProfilePresenter presenter) {
		this.presenter = presenter;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		view.startAnimation(TordenoUtils.fadeAnimation);
		
		// Fields left at -1 never match, so rows absent from a friend's profile can never be
		// chosen.
		if (position == this.presenter.fragment.createdTripsIndex) {
			try {
				// The shown user is passed along; a failure to open the trip list is logged as a
				// warning.
				TordenoUtils.openTripList(this.presenter.fragment.getActivity(), true, this.presenter.fragment.user);
			} catch (Exception e) {
				TordenoUtils.logMessage(LogLevel.WARN, TordenoUtils.logTag, e.getMessage());
			}
		} else if (position == this.presenter.fragment.friendsIndex) {
			// Friends needs a connection; offline, an alert is shown instead of opening the list.
			if (ConnectivityReceiver.isConnectedToInternet()) {
				Intent intent = new Intent(this.presenter.activity, ActFragFriendsList.class);
				this.presenter.activity.startActivity(intent);
			} else {
				ConnectivityReceiver.showNoConnectionAlert(this.presenter.activity);
			}
		} else if (position == this.presenter.fragment.placesIndex) {
			// Places and favorites both open the places list for the shown user's id, and differ
			// only in the numeric and boolean arguments.
			TordenoUtils.openPlacesList(this.presenter.activity, 11, false, this.presenter.fragment.user.id, null);
		} else if (position == this.presenter.fragment.favoritesIndex) {
			TordenoUtils.openPlacesList(this.presenter.activity, 7, true, this.presenter.fragment.user.id, null);
		} else if (position == this.presenter.fragment.settingsIndex) {
			Toast.makeText(this.presenter.activity, "Coming soon... " + position, Toast.LENGTH_SHORT).show();
		} else if (position == this.presenter.fragment.logoutIndex) {
			// Both listeners get the same helper so either button can dismiss the dialog it
			// belongs to.
			CustomDialog custom = new CustomDialog(this.presenter.activity);
			CustomDialogHelper helper = new CustomDialogHelper(this.presenter.activity, custom, (byte) 0);
			
			LogoutConfirmListener okListener = new LogoutConfirmListener(this.presenter, helper);
			LogoutCancelListener cancelListener = new LogoutCancelListener(this.presenter, helper);
			
			helper.setOkListener(okListener);
			helper.setCancelListener(cancelListener);
			
			helper.setCancelText(StringResourceIds.generic_button_no);
			helper.setOkText(StringResourceIds.generic_button_yes);
			helper.setTitleAndMessage(StringResourceIds.profile_logout_dialog_title, StringResourceIds.profile_logout_dialog_desc);
			
			// The helper is fully configured with listeners and texts before the dialog is shown.
			custom.show();
		}
	}
}
