/*
 * Click listener for the forgot-password link that opens a new EmailRecoveryFragment dialog on
 * LoginAuth's support fragment manager, under the tag EditEmailDialog.
 */
package com.tordeno.login.authenticate;

import android.view.View;

import com.tordeno.core.util.EmailRecoveryFragment;

final class ForgotPasswordClickListener implements View.OnClickListener {

	final LoginAuthHelper helper;
	
	ForgotPasswordClickListener(LoginAuthHelper helper){
		this.helper = helper;
	}
	
	@Override
	public final void onClick(View v) {
		//We Open the Recovery Dialog
		EmailRecoveryFragment emailDialog = new EmailRecoveryFragment();
		emailDialog.show(helper.activity.getSupportFragmentManager(), "EditEmailDialog");
	}
	
}
