/*
 * Closes the logout confirmation dialog without logging out; an exception while dismissing is
 * printed and ignored.
 */
package com.tordeno.profile;

import android.view.View;

import com.tordeno.core.util.CustomDialogHelper;

final class LogoutCancelListener implements View.OnClickListener {
	
	final CustomDialogHelper dialog;
	final ProfilePresenter presenter;
	
	LogoutCancelListener(ProfilePresenter presenter, CustomDialogHelper dialog) {
		this.presenter = presenter;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		try {
			this.dialog.dialog.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
