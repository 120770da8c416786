/*
 * Handles the yes button of the logout dialog: it dismisses the dialog, then calls
 * TordenoUtils.logout with the presenter's activity.
 */
package com.tordeno.profile;

import android.view.View;

import com.tordeno.core.util.CustomDialogHelper;
import com.tordeno.core.util.TordenoUtils;

final class LogoutConfirmListener implements View.OnClickListener {
	
	final CustomDialogHelper dialog;
	final ProfilePresenter presenter;
	
	LogoutConfirmListener(ProfilePresenter presenter, CustomDialogHelper dialog) {
		this.presenter = presenter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try {
			// If dismissing throws, logout is skipped, because both calls share one try block.
			this.dialog.dialog.dismiss();
			TordenoUtils.logout(this.presenter.activity, true);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
