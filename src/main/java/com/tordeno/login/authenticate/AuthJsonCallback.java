package com.tordeno.login.authenticate;

import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.login.LoginManager;
import com.tordeno.resources.User;
import com.tordeno.resources.UserDao;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Callback ejecutado cuando se recibe el objeto JSON con los datos enviados por
 * el servidor al hacer login.
 * 
 */
final class AuthJsonCallback implements Callback {

	/**
	 * Helper de la actividad que ejecuta el callback.
	 */
	final LoginAuthHelper helper;

	/**
	 * AuthJsonCallback
	 * 
	 * @param helper
	 *            Helper de la actividad que ejecuta el callback.
	 */
	AuthJsonCallback(LoginAuthHelper helper) {
		this.helper = helper;
	}

	@Override
	public final void onResult(final Object value) {
		/*
		 * Comprobar que el objeto obtenido no sea nulo
		 */
		JSONObject json = (JSONObject) value;
		// A null reply is ignored, and no message is shown.
		if (json != null) {
			try {
				// Obtener el código de status
				int status = json.getInt(ServerApi.statusKey);
				/*
				 * Comprobar si el status retornó un error, si no es así crear
				 * el usuario y guardarlo e iniciar la actividad principal,
				 * cerrando la clase Login
				 */
				if (status == ServerApi.failureCode) {
					/*
					 * Obtener el objeto que contiene la propiedad que indica el
					 * error
					 */
					JSONObject errors = json.getJSONObject(ServerApi.dataKey);
					// Validar que éste objeto no sea nulo
					if (errors != null && !errors.isNull(ServerApi.errorKey)) {
						// Only a failure reply with a non-null error code shows a toast, and the
						// server text is shown as is. Any other status is ignored.
						String message = errors.getString(ServerApi.errorKey);
						Toast.makeText(helper.activity, message, Toast.LENGTH_LONG).show();
					}
				} else if (status == ServerApi.successCode) {
					User user = LoginManager
							.parseUserFromJson(json);
					/*
					 * Comprobar que el objeto no sea nulo, e insertar el usuario
					 * en la DB
					 */
					if (json != null) {
						UserDao.getInstance();
						// From here on the saved user is used, not the parsed one. A null result
						// ends the flow silently.
						user = UserDao.saveUser(helper.activity, user);
						if (user != null) {
							// Abrir la actvidad principal y cerrar ésta
							if (Applic.getInstance().loadingState != null) {
								// If a loadingState is waiting, the user is saved and control
								// returns to it with true, instead of opening the main screen.
								LoginManager.saveUser(user);
								Applic.getInstance().loadingState.onResult(true);
								helper.activity.finish();
							} else {
								LoginManager.saveUserAndOpen(user,
										helper.activity);
							}
						}

					}
				}
			} catch (JSONException e) {
				// JSON errors, such as a missing status or data key, are only logged, and the form
				// stays open.
				TordenoUtils.logException(LogLevel.WARN, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}
}
