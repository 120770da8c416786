package com.tordeno.core.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;

/**
 * Receives connectivity changes for the screen that registered it, and holds the static "is
 * online" check and the "no connection" alert used across the app.
 */
public final class ConnectivityReceiver extends BroadcastReceiver {

	/**
	 * The screen that registered the last receiver. Only set here for other code to use; the
	 * checks below read the application context.
	 */
	public static Context appContext;

	/** Screen the alert is shown on when the connection is lost. */
	final Activity activity;

	public ConnectivityReceiver(final Activity activity) {
		this.activity = activity;
	}

	/**
	 * A sticky broadcast, so it also arrives right after registering. Only a lost connection is
	 * reported; a restored one shows nothing.
	 */
	@Override
	public void onReceive(final Context context, final Intent intent) {
		if (!isConnectedToInternet()) {
			showNoConnectionAlert(activity);
		}
	}

	/**
	 * True when the active network is connected. Needs the ACCESS_NETWORK_STATE permission; any
	 * failure counts as not connected.
	 */
	public static boolean isConnectedToInternet() {
		boolean connected = false;
		try {
			ConnectivityManager manager = (ConnectivityManager) Applic.getInstance().getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			connected = info != null && info.isConnected();
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
		return connected;
	}

	/**
	 * One-button alert; OK only closes it. Nothing is shown for a missing or finishing activity.
	 */
	public static void showNoConnectionAlert(final Activity activity) {
		if (activity != null && !activity.isFinishing()) {
			CustomDialog dialog = new CustomDialog(activity);
			CustomDialogHelper helper = new CustomDialogHelper(activity, dialog);
			helper.setTitleAndMessage(StringResourceIds.lost_conn_alert_title, StringResourceIds.lost_conn_alert_message);
			dialog.show();
		}
	}
}
