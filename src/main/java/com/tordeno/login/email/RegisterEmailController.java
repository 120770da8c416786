package com.tordeno.login.email;

import android.widget.Toast;

import com.tordeno.core.tasks.UserRegisterTask;

/**
 * The Class RegisterEmailController.
 * Listen the form clicks and start the {@link UserRegisterTask}.
 */
public final class RegisterEmailController {
	
	/** The form. */
	RegisterEmailForm form;
	
	/** The register task. */
	public UserRegisterTask registerTask;
	
	/**
	 * Instantiates a new register email controller.
	 *
	 * @param form the form
	 */
	public RegisterEmailController(RegisterEmailForm form) {
		this.form = form;

		// Needs form.registerButton and form.termsText to be set already. Both listeners keep a
		// reference to this controller.
		this.form.registerButton.setOnClickListener(new RegisterClickListener(this));
		this.form.termsText.setOnClickListener(new TermsClickListener(this));
	}
	
	/**
	 * Show toast.
	 *
	 * @param stringId the string id
	 */
	final void showToast(int stringId) {
		// stringId must be a string resource id. The toast uses the form as its context.
		Toast.makeText(this.form, this.form.getString(stringId), Toast.LENGTH_LONG).show();
	}
}
