/*
 * Validates the LoginAuth email and password form, then starts a login request. On click it hides
 * the keyboard and checks the fields in order, showing a toast for the first rule that fails. When
 * every check passes, it replaces the helper's LoginTask with a new one that reports to an
 * AuthJsonCallback. When offline, it shows a no-connection alert instead. Storing the task on the
 * helper lets a later click or LoginAuth.onDestroy cancel it.
 */
package com.tordeno.login.authenticate;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.LoginTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.TordenoUtils;

final class LoginSubmitClickListener implements View.OnClickListener {

	final LoginAuthHelper helper;
	
	LoginSubmitClickListener(LoginAuthHelper helper){
		this.helper = helper;
	}
	
	@Override
	public final void onClick(View view) { 
		//Hide the keyboard
		InputMethodManager imm = (InputMethodManager)helper.activity.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The keyboard is hidden for both fields' windows; flag 0 adds no extra conditions.
		imm.hideSoftInputFromWindow(helper.activity.emailField.getWindowToken(), 0);
		imm.hideSoftInputFromWindow(helper.activity.passwordField.getWindowToken(), 0);
		boolean isValid = true;
		String confirmedPassword = helper.activity.passwordField.getText().toString();
		if (helper.activity.emailField.getText().toString().trim().equals("")) {
			helper.showMessage(StringResourceIds.login_email_obligatory_field_email);
			isValid = false;
		} else if (confirmedPassword.trim().equals("")) {
			helper.showMessage(StringResourceIds.login_email_obligatory_field_password);
			isValid = false;
		} else if (!confirmedPassword.trim().equals("")
				&& (confirmedPassword.indexOf(" ") > 0 || confirmedPassword.trim().indexOf(" ") > 0)) {
			// A password fails this check if the raw text has a space after its first character or
			// the trimmed text has one inside. For example, "ab cd" fails, while " abcd " passes
			// and is trimmed before it is sent.
			helper.showMessage(StringResourceIds.login_email_password_can_not_contain_spaces);
			isValid = false;
		}
		if (isValid) {
			AuthJsonCallback callback = new AuthJsonCallback(helper);
			// Any earlier task is cancelled before a new one may take its place on the helper.
			TordenoUtils.cancelTask(helper.loginTask);
			// Obtener los datos necesarios del componente de UI
			String email = helper.activity.emailField.getText().toString()
					.trim();
			// Both values are trimmed, so surrounding spaces never reach the login request.
			String password = helper.activity.passwordField.getText()
					.toString().trim();
			/*
			 * Comprobar si está conectado para iniciar una sesión de usuario, si
			 * lo está iniciar la tarea sino mostrar un mensaje para que se
			 * conecte.
			 */
			if (ConnectivityReceiver.isConnectedToInternet()) {
				// Lanzar el hilo asíncrono
				helper.loginTask = new LoginTask(helper.activity, callback,
						email, password);
				helper.loginTask.execute();
			} else {
				ConnectivityReceiver.showNoConnectionAlert(helper.activity);
			}
		}
	}

}
