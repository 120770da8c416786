/*
 * Handles a click on the register button. It hides the soft keyboard and checks the form fields in
 * a fixed order, showing a toast for the first problem it finds. If every check passes and the
 * device is online, it starts a new UserRegisterTask whose result goes to a
 * RegisterResponseHandler. All input comes from the RegisterEmailForm held by the controller, and
 * the started task is stored back in the controller's registerTask field, which the form's
 * onDestroy later cancels.
 */
package com.tordeno.login.email;

import android.app.Service;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.UserRegisterTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.TordenoUtils;

/**
 * Validates the register form and, when the input is correct, starts the
 * {@link UserRegisterTask}.
 */
final class RegisterClickListener implements View.OnClickListener {
	
	/** The register controller. */
	final RegisterEmailController registerController;
	
	/**
	 * Instantiates a new register click listener.
	 *
	 * @param registerController the register controller
	 */
	RegisterClickListener(RegisterEmailController registerController) {
		this.registerController = registerController;
	}

	/*
	 * (non-Javadoc)
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
	@Override
	public final void onClick(View button) {

		// The form is the Activity, so it serves as the Context for looking up the input method
		// service.
		InputMethodManager imm = (InputMethodManager)registerController.form.getSystemService(Service.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(registerController.form.nameEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(registerController.form.emailEdit.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(registerController.form.passwordEdit.getWindowToken(), 0);

		// The checks form one else-if chain, so at most one toast is shown per click, and
		// isInputOk stays true only when no branch matches.
		boolean isInputOk = true;
		String password = registerController.form.passwordEdit.getText().toString();
		// The name is trimmed first, so a name of only spaces counts as empty.
		if (registerController.form.nameEdit.getText().toString().trim().equals("")) {
			isInputOk = false;
			this.registerController.showToast(StringResourceIds.login_email_obligatory_field_name);
		} else if (registerController.form.emailEdit.getText().toString().trim().equals("")) {
			isInputOk = false;
			this.registerController.showToast(StringResourceIds.login_email_obligatory_field_email);
		} else if (!TordenoUtils.isValidEmail(registerController.form.emailEdit.getText().toString().trim())) {
			isInputOk = false;
			this.registerController.showToast(StringResourceIds.login_email_invalid_email);
		} else if (password.trim().equals("")) {
			isInputOk = false;
			this.registerController.showToast(StringResourceIds.login_email_obligatory_field_password);
		} else if (!password.trim().equals("") && (password.indexOf(" ") > 0 || password.trim().indexOf(" ") > 0)) {
			isInputOk = false;
			this.registerController.showToast(StringResourceIds.login_email_password_can_not_contain_spaces);
		}

		if (isInputOk) {
			RegisterResponseHandler registerResponseHandler = new RegisterResponseHandler(this.registerController);
	        // The previous task is null before the first valid click and is handed to cancelTask
	        // before a new one replaces it.
	        TordenoUtils.cancelTask(this.registerController.registerTask);
	        
	        // The last name is never validated, so it may be sent as an empty string.
	        String name = this.registerController.form.nameEdit.getText().toString().trim();
	        String lastName = this.registerController.form.lastNameEdit.getText().toString().trim();
	        String email = this.registerController.form.emailEdit.getText().toString().trim();
	        // The password is sent trimmed, not exactly as typed.
	        String userPassword = this.registerController.form.passwordEdit.getText().toString().trim();
	        
	        // When offline, only an alert is shown and registerTask keeps the task that was just
	        // cancelled.
	        if (ConnectivityReceiver.isConnectedToInternet()) {
			    this.registerController.registerTask = new UserRegisterTask(this.registerController.form, registerResponseHandler, name, lastName, email, userPassword);
			    this.registerController.registerTask.execute();
		    } else {
		    	ConnectivityReceiver.showNoConnectionAlert(this.registerController.form);
		    }
		}	
	}
}
