/*
 * Receives login button errors and logs the Facebook exception message at info level, with no
 * further handling.
 */
package com.tordeno.trips.list;

import com.facebook.FacebookException;
import com.facebook.widget.LoginButton;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class TripListLoginErrorListener implements LoginButton.OnErrorListener {
	final TripListV3 activity;

	TripListLoginErrorListener(TripListV3 a) {
		activity = a;
	}

	@Override
	public final void onError(FacebookException fE) {
		TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Error " + fE.getMessage());
	}
}
