package com.tordeno.login;

import android.app.Activity;
import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.login.authenticate.LoginAuth;
import com.tordeno.login.email.RegisterEmailForm;
import com.tordeno.resources.UserDao;

/**
 * 
 * Controlador responsable de la lógica cuando se inicia a la actividad principal de logging
 * comprueba si el usuario está o no logueado, y si corresponde contiene la lógica que envía a los
 * usuarios a las actividades apropiadas
 * 
 */
public final class LoginLauncher {

	/**
	 * Actividad que pertenece a éste controlador.
	 * 
	 */
	LoginHome home;

	/**
	 * Inicializar el controlador en la actividad
	 * 
	 * @param loginActivity
	 *            Actividad que pertenece al controlador.
	 */
	public LoginLauncher(LoginHome loginActivity) {
		// Drops any pending callback before deciding where to send the user.
		Applic.getInstance().pendingCallback = null;
		/*
		 * Cargar la referencia a la actividad que pertenece a ésta, para poder
		 * ejecutar acciones en la misma
		 */
		home = loginActivity;
		/*
		 * Comprobar si en la aplicacion hay un usuario guardado, si lo hay abrir el 
		 * Main directamente.
		 */
		try {
			// The user counts as logged in only when both checks pass: a stored user id of zero or
			// more, and a loaded city config. Otherwise the login screen stays.
			if (SharedPrefController.getLoggedUserId() >= 0
					&& Applic.getInstance().getCityConfig() != null) {
				TordenoUtils.openMainAndFinish(this.home);
			} 
		} catch (Exception e) {
			// Failures here are only logged. The screen still gets its click listeners below.
			TordenoUtils.logException(LogLevel.WARN, TordenoUtils.logTag, e.getMessage(), e);
		} finally {
			// The user database is closed whether the check passed, failed or threw.
			try {
				// cerrar la Base de Datos
				UserDao.getInstance().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		// Iniciar los listeners necesarios para el click de cada botón
		loginActivity.signupEmailButton
				.setOnClickListener(new OpenLoginAuthListener(this));

		loginActivity.guestText.setOnClickListener(new GuestLoginClickListener(
				this));

		loginActivity.registerButton
				.setOnClickListener(new RegisterClickListener(this));
	}

	/**
	 * Open activity to do a register using email and password
	 */
	public static void openRegisterEmail(Activity activity) {
		// Launch failures are printed and swallowed, so a click never crashes the calling screen.
		try {
			activity.startActivity(new Intent(activity, RegisterEmailForm.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Open activity to do a login using email and password
	 */
	public static void openLoginAuth(Activity activity) {
		try {
			activity.startActivity(new Intent(activity, LoginAuth.class));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
