package com.tordeno.login.email;

import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.login.LoginManager;
import com.tordeno.resources.User;
import com.tordeno.resources.UserDao;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Class RegisterResponseHandler.
 * Handles the register task callback: saves the registered user and closes the
 * {@link RegisterEmailForm}, or shows the validation error.
 */
final class RegisterResponseHandler implements Callback {
	
	/** The register controller. */
	final RegisterEmailController registerController;

	/**
	 * Instantiates a new register response handler.
	 *
	 * @param registerController the register controller
	 */
	RegisterResponseHandler(RegisterEmailController registerController) {
		this.registerController = registerController;
	}

	/*
	 * (non-Javadoc)
	 * @see com.tordeno.core.util.Callback#onResult(java.lang.Object)
	 */
	@Override
	public final void onResult(Object result) {
		// A null result does nothing, so the form stays open.
		JSONObject json = (JSONObject)result;
		if (json != null) {
			try {
				// A missing or non-integer status throws a JSONException, which is only logged
				// below.
				int status = json.getInt(ServerApi.statusKey);
				if (status == ServerApi.successCode) {
					
					// Get user data
					User user = LoginManager.parseUserFromJson(json);
					// If parsing gives no user, or the DAO returns null, nothing is saved and the
					// form stays open.
					if (user != null) {
						// Save user
						user = UserDao.getInstance().saveUser(this.registerController.form, user);
						if (null != user) {
							
							// If a loading state is waiting, it gets the login result and this
							// form just closes. Otherwise LoginManager saves the user and opens
							// the next screen itself.
							if(Applic.getInstance().loadingState != null){
								LoginManager.saveUser(user);
								Applic.getInstance().loadingState.onResult(true);
								this.registerController.form.finish();
							}
							else
								LoginManager.saveUserAndOpen(user, this.registerController.form);
						}
					}
					
				} else if (status == ServerApi.failureCode) {
					
					// Show validation errors
					JSONObject data = json.getJSONObject(ServerApi.dataKey);
					if (data != null) {						
						// Only the first message under "email" is shown. Errors for other fields,
						// and any status that is neither success nor failure, are ignored.
						JSONArray j = data.getJSONArray("email");
						if (j != null && j.length() > 0) {
							Toast.makeText(this.registerController.form, j.getString(0), Toast.LENGTH_LONG).show();
						}
					}
				}
			} catch (JSONException e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}
}
