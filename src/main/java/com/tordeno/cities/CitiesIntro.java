/*
 * Shows the entry screen of the city flow, offering either the last chosen destination or the city
 * nearest to the device, plus a way to skip to the full city list. CitiesIntroController is built
 * in onCreate after the views are bound; it fills them and wires the clicks. Location callbacks
 * from Google Play services update the shared Applic lastLocation and ask the controller to
 * recompute the nearest city. A result of 'OK' confirms the shown city. The static finishOnResume
 * flag, set when the controller moves on, makes the screen close itself if it comes back to the
 * front.
 */
package com.tordeno.cities;

import android.content.IntentSender;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.location.LocationRequest;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.directions.LocationHelper;
import com.tordeno.home.HomeTabs_OLD;
import com.tordeno.resources.CityDao;

public class CitiesIntro extends SherlockFragmentActivity implements com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks,
		com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener, com.google.android.gms.location.LocationListener, Callback {

	public RelativeLayout chooseDestinyLayout;
	public RelativeLayout lastDestinyLayout;
	public TextView lastCityNameText;
	public TextView lastCityTitleText;
	public TextView chooseDestinyText;

	private CitiesIntroController controller;

	private com.google.android.gms.location.LocationClient locationClient;
	private LocationRequest locationRequest;
	
	/**
	 * Static, so the flag is shared by every instance; onCreate clears it and onResume finishes
	 * the activity while it is set.
	 */
	public static boolean finishOnResume = false;

	/**
	 * Logs the connection, then hands locationRequest and this activity to locationClient.requestLocationUpdates. Any
	 * exception is only printed.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag,
				"Location Services - Connected");
		try {
			locationClient.requestLocationUpdates(locationRequest, this);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onLocationChanged(Location location) {
		// The new fix is kept only when LocationHelper.isBetterLocation prefers it over the shared
		// last location. The nearest-city label is switched in only once the controller exists.
		if (LocationHelper.isBetterLocation(location, Applic.getInstance().lastLocation)) { 
			Applic.getInstance().lastLocation = location;
			if (controller != null && Applic.getInstance().lastLocation != null) {
				controller.updateNearestCity(Applic.getInstance().lastLocation);
				lastCityTitleText.setText(getString(StringResourceIds.cities_intro_destiny_closer_to_you));
				lastDestinyLayout.setVisibility(View.VISIBLE);
			}
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag,
					"-Location Changed111!-");
		}
	}

	@Override
	public void onConnectionFailed(com.google.android.gms.common.ConnectionResult connectionResult) {
		if (connectionResult.hasResolution()) {
			try {
				// Start an Activity that tries to resolve the error
				connectionResult.startResolutionForResult(this, 9000);
			} catch (IntentSender.SendIntentException e) {
				// Log the error
				e.printStackTrace();
			}
		} else {
			// If no resolution is available, display a dialog to the
			// user with the error.
			HomeTabs_OLD.showErrorDialog(connectionResult.getErrorCode(), this);
		}
	}

	@Override
	public void onResult(Object result) {
		// Only the string 'OK' counts as success. The downloaded flag is set on the current city
		// id before the lists are cleared and the destination is confirmed.
		if (result != null) {
			String data = (String) result;
			if (data.equals("OK")) {
				CityDao.getInstance().markDownloaded(Applic.getActualCityId());
				Applic.getInstance().clearLists();
				if (controller != null) {
					controller.confirmLastDestiny();
				}
			}
		}
	}

	@Override
	public void onDisconnected() {
		try {
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag,
					"Location Services - Disconnected. try re-connect");
			try {
				// Reconnects only when HomeTabs_OLD.checkLocationServices passes, a client exists
				// and its isConnected() returns false.
				if (HomeTabs_OLD.checkLocationServices(true, this)
						&& locationClient != null && !locationClient.isConnected()) {
					locationClient.connect();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Both flags are reset on each creation, so a finishOnResume left over from an earlier
		// screen cannot close a freshly started intro.
		Applic.cityFlowActive = false;
		finishOnResume = false;
		
		setContentView(LayoutResources.activity_cities_intro);

		chooseDestinyLayout = (RelativeLayout) findViewById(ViewIds.act_cities_intro_relative_choose_destiny);
		lastDestinyLayout = (RelativeLayout) findViewById(ViewIds.act_cities_intro_relative_last_destiny);
		lastCityNameText = (TextView) findViewById(ViewIds.act_cities_intro_text_last_city_name);
		lastCityTitleText = (TextView) findViewById(ViewIds.act_cities_intro_text_last_city_title);
		chooseDestinyText = (TextView) findViewById(ViewIds.act_cities_intro_textview_choose_destiny);

		// Must come after the findViewById calls, because its constructor sets listeners and texts
		// on these fields and may finish the activity at once.
		controller = new CitiesIntroController(this);
	}
	
	@Override
	protected void onDestroy() {
		try {
			// Updates are removed only while connected, then the client is disconnected either
			// way. Errors are printed so that super.onDestroy still runs.
			if(locationClient != null && locationClient.isConnected()) {
				locationClient.removeLocationUpdates(this);
			}
			if(locationClient != null) {
				locationClient.disconnect();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		default: {
			break;
		}
		case android.R.id.home: {
			try {
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
		}
		// Every item is reported as handled; only the home item closes the screen.
		return true;
	}

	@Override
	protected void onResume() {
		try {
			// Checked before super.onResume, so a screen the controller has already moved past
			// closes as soon as the user returns to it.
			if(finishOnResume) {
				finish();
			}			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		super.onResume();
	}
	
}
