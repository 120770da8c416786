/*
 * Maps a caught exception to a numeric error code, logging a localized message and the exception
 * along the way. It also turns such a code into a no-connection alert for an activity.
 */
package com.tordeno.core.util;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;

import java.io.FileNotFoundException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.TimeoutException;

public final class ErrorHelper {

	/**
	 * Checks go in order and the first instanceof match wins, so subclasses share their parent's
	 * code; a ConnectException, being a SocketException, yields 12. Codes: 11 timeout, 10 unknown
	 * host, 12 socket, 13 socket timeout, 14 file not found, 1 anything else.
	 */
	public static int getErrorCode(final Exception e) {
		if (e instanceof TimeoutException) {
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,
				Applic.getInstance().getApplicationContext().getString(StringResourceIds.error_message_timeout));
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			return 11;
		}
		if (e instanceof UnknownHostException) {
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,
				Applic.getInstance().getApplicationContext().getString(StringResourceIds.error_message_connection_fail));
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			return 10;
		}
		if (e instanceof SocketException) {
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,
				Applic.getInstance().getApplicationContext().getString(StringResourceIds.error_message_connection_fail));
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			return 12;
		}
		if (e instanceof SocketTimeoutException) {
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,
				Applic.getInstance().getApplicationContext().getString(StringResourceIds.error_message_connection_fail));
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			return 13;
		}
		if (e instanceof FileNotFoundException) {
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,
				Applic.getInstance().getApplicationContext().getString(StringResourceIds.error_message_connection_error));
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			return 14;
		}
		
		// Fallback for every exception type not matched above.
		TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,
				Applic.getInstance().getApplicationContext().getString(StringResourceIds.error_message_connection_error));
		TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		return 1;
	}
	
	/**
	 * Shows the no-connection alert for codes 1 and 10 to 14. Every code getErrorCode can return
	 * is in that set, while any other value does nothing.
	 */
	public static void handleError(final Activity activity, final int errorCode) {
		if(errorCode==10 || errorCode==11 || 
				errorCode==12 || errorCode==14 || 
				errorCode==13 || errorCode==1){
			ConnectivityReceiver.showNoConnectionAlert(activity);
		}
	}
}
