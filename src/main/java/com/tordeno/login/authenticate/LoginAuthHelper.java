package com.tordeno.login.authenticate;

import android.widget.Toast;

import com.tordeno.core.tasks.LoginTask;

public final class LoginAuthHelper {
	/**
	 * Task that comprobate if account is valid or no
	 */
	public LoginTask loginTask;
	
	/**
	 * The activity where the helper works
	 */
	LoginAuth activity;
	
	/**
	 * The activity's loginButton and forgotPasswordView must already be found when this runs, or
	 * attaching the listeners throws.
	 */
	public LoginAuthHelper(LoginAuth activity){
		this.activity = activity;
		this.activity.loginButton.setOnClickListener(new LoginSubmitClickListener(this));
        this.activity.forgotPasswordView.setOnClickListener(new ForgotPasswordClickListener(this));
	}
	
	//show the message toas
	final void showMessage(int strId) {
		Toast.makeText(activity, activity.getString(strId), Toast.LENGTH_LONG)
				.show();
	}
	
}
