/*
 * Reports the server's reply to a password reset request as toasts on LoginAuth. The reply is
 * checked first for a success marker and then for an unknown-email marker. Each marker produces a
 * message that includes the email LoginAuth stored when it sent the request. Any other string, or
 * null, shows nothing.
 */
package com.tordeno.login.authenticate;

import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.Callback;

/**
 * Callback to handle the result of password reset request
 * 
 */
final class AuthResultCallback implements Callback {

	/**
	 * Activity that execute the callback
	 */
	final LoginAuth loginAuth;

	/**
	 * AuthResultCallback constructor
	 * 
	 * @param loginAuth
	 *            activity that execute the callback
	 */
	AuthResultCallback(LoginAuth loginAuth) {
		this.loginAuth = loginAuth;
	}

	@Override
	public final void onResult(Object value) {
		String result = (String) value;
		if (result != null){
			try {
				// This is a case-sensitive substring match, so a reply such as "status: OK" counts
				// as success.
				if (result.contains("OK")){
					Toast.makeText(loginAuth, Applic.getInstance().getString(
							StringResourceIds.login_auth_email_sucess,""+loginAuth.email),
							Toast.LENGTH_LONG).show();
					Toast.makeText(loginAuth, Applic.getInstance().getString(
							StringResourceIds.login_auth_email_sucess,""+loginAuth.email),
							Toast.LENGTH_LONG).show();
				}else{
					//emailDoesntExist
					if (result.toLowerCase().contains("emaildoesntexist")){
						// The reply was lowercased before matching, so "EmailDoesntExist" and
						// "emaildoesntexist" both reach this branch.
						Toast.makeText(loginAuth, Applic.getInstance().getString(
								StringResourceIds.login_auth_email_not_exist,""+loginAuth.email),
								Toast.LENGTH_LONG).show();	
						Toast.makeText(loginAuth, Applic.getInstance().getString(
								StringResourceIds.login_auth_email_not_exist,""+loginAuth.email),
								Toast.LENGTH_LONG).show();        
					} 
				}
			} catch (Exception e) {
				// Any failure while building or showing a toast is printed and otherwise
				// swallowed.
				e.printStackTrace();
			}
		}
	}

}
