/*
 * First screen of the app. It starts a location client, resets the cached city and sets the
 * current city id from the project resource, then checks connectivity. Without a connection it
 * shows a dialog with OK and cancel listeners and starts nothing else. With a connection it either
 * starts a timer thread, when Applic already holds the default lists, or runs
 * LoadDefaultTablesTask with a result listener. Location fixes received meanwhile replace
 * Applic.lastLocation when better, and onDestroy removes updates and disconnects.
 */
package com.tordeno;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.location.LocationRequest;
import com.tordeno.core.database.LoadDefaultTablesTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CustomDialog;
import com.tordeno.core.util.CustomDialogHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.directions.LocationHelper;

/**
 * Project splash.
 */
public class Splash extends Activity implements com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks, com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener {
	/*
	 * Splash Members
	 */
	private com.google.android.gms.location.LocationClient googlePlayServicesClient;
	private LocationRequest locationRequest;
	protected boolean isStarted = false;
	protected int splashDelayMs = 1300;
	public TextView loadingText;
	public SplashResultListener connectionAlert;
	/** Task to load the default tables in background. */
	public LoadDefaultTablesTask splashTask;
	boolean finishOnResume = false;
	
	/**
	 * Opens the main screen on top of a cleared task and closes the splash.
	 */
	static void openMainActivity(Splash splash) {
		Intent intent = new Intent(splash, MainActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		splash.finishOnResume = true;
		splash.isStarted = false;
		splash.startActivity(intent);
		splash.finish();
	}
	
	/**
	 * Checks that Google Play services is available and connects the
	 * location client if so.
	 */
	private void checkPlayServices() {
		boolean playServicesConnected = false;
		try {
			int resultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
			if (resultCode == 0) {
				Log.d("Location Updates", "Google Play services is available.");
				playServicesConnected = true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			if (playServicesConnected && googlePlayServicesClient != null && !googlePlayServicesClient.isConnected()) {
				googlePlayServicesClient.connect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLocationChanged(final Location location) {
		// Keeps the fix only when LocationHelper judges it better than the one already stored
		// app-wide, so a worse, later fix does not overwrite it.
		if (LocationHelper.isBetterLocation(location, Applic.getInstance().lastLocation)) {
			Applic.getInstance().lastLocation = location;
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "-Location Changed111!-");
		}
	}

	@Override
	public void onConnected(Bundle connectionHint) {
		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Location Services - Connected");
		try {
			// Updates start only after the connection succeeds and use the request built in
			// onCreate.
			googlePlayServicesClient.requestLocationUpdates(locationRequest, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onConnectionFailed(final com.google.android.gms.common.ConnectionResult result) {
		
	}

	@Override
	public void onDisconnected() {
		try {
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Location Services - Disconnected. try re-connect");
			
			// Tries to reconnect through the same availability check used at start.
			checkPlayServices();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/*
	 * Splash life Cycle
	 */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Applic.splashDestroyed = false;
		locationRequest = LocationRequest.create();
		// High accuracy, with both the interval and the fastest interval at 22000 ms, so updates
		// arrive at most once every 22 seconds.
		locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
		locationRequest.setInterval(22000L);
		locationRequest.setFastestInterval(22000L);
		googlePlayServicesClient = new com.google.android.gms.location.LocationClient(this, this, this);
		
		checkPlayServices();
		
		isStarted = true;

		SharedPrefController.setSyncWithServer(true);
		
		
		// The cached city is cleared before the id is set, so the next getCurrentCity reloads from
		// the database; setActualCityId also persists the project city id to preferences.
		Applic.getInstance().resetCurrentLists();
		Applic.setActualCityId(Integer.valueOf(getString(R.string.tordeno_project_city_id)).intValue());
		TordenoUtils.initAppData();
		
		setContentView(R.layout.activity_splash);

		loadingText = (TextView) findViewById(R.id.splash_text_loading);
		loadingText.setVisibility(View.GONE);

		// The loading text appears only on the first run.
		if (SharedPrefController.isFirstAppRun()) {
			loadingText.setVisibility(View.VISIBLE);
		}
		ImageView iv = (ImageView) findViewById(R.id.splash_image_logo);
		iv.setVisibility(View.VISIBLE);

		if (!ConnectivityReceiver.isConnectedToInternet()) {
			int title = R.string.lost_conn_alert_title;
			int message = R.string.generic_splash_no_connection;

			CustomDialog customDialog = new CustomDialog(this);
			CustomDialogHelper helper = new CustomDialogHelper(this, customDialog);
			helper.setTitleAndMessage(title, message);

			helper.setOkListener(new DismissDialogAndFinishListener(helper, this));

			customDialog.setOnCancelListener(new FinishOnCancelListener(this));
			customDialog.show();
		} else {
			// The lists are already in memory, so only the timer thread runs and no tables are
			// reloaded.
			if (Applic.getInstance().hasAllLists()) {
				SplashTimerThread splashTimerThread = new SplashTimerThread(this);
				splashTimerThread.start();
			} else {
				/*
				 * Start loading the default tables
				 */
				connectionAlert = new SplashResultListener(this);
				
				// Cancels any task already held in splashTask before the reference is replaced.
				TordenoUtils.cancelTask(splashTask);
				splashTask = new LoadDefaultTablesTask(this, connectionAlert, false);
				splashTask.execute();
			}
		}
	}

	@Override
	protected void attachBaseContext(final Context newBase) {
		super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase));
	}

	@Override
	protected void onDestroy() {
		try {
			// Flags are cleared first so other code sees the splash as gone. Updates are removed
			// only while connected, but disconnect runs whenever a client exists.
			Applic.splashDestroyed = true;
			isStarted = false;
			if (googlePlayServicesClient != null && googlePlayServicesClient.isConnected()) {
				googlePlayServicesClient.removeLocationUpdates(this);
			}
			if (googlePlayServicesClient != null) {
				googlePlayServicesClient.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Set by openMainActivity, so the splash finishes as soon as it leaves the foreground.
		if (finishOnResume) {
			finish();
		}
	}
}
