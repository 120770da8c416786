/*
 * Reverse-geocodes one Location into addresses with Android's Geocoder in the background. The
 * list, or null on failure, is handed to a Callback. The constructor fixes maxResults at 1 and
 * starts action-bar progress. onPostExecute calls the callback and always hides progress, logging
 * and cancelling the task if the callback throws.
 */
package com.tordeno.core.tasks;

import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;

import java.util.List;

/** Used to get address information for a location (reverse geocoding)
 */
public final class GeocodeTask extends BaseServerTask {
	//Fields
	private Activity activity;
	private Callback<List<Address>> callback;
	private Location location;
	private int maxResults;

	public GeocodeTask(Activity activity, Callback<List<Address>> callback, Location location) {
		super();
		this.activity = activity;
		this.useActionBarProgress = true;
		this.showErrors = false;
		this.callback = callback;
		this.location = location;
		this.maxResults = 1;
		showActionBarProgress(activity);
	}
	
	private List<Address> lookupAddresses() {
		List<Address> result = null;
		errorCode = 0;
		
		//Fetch
		try {
			Geocoder coder = new Geocoder(activity);
			// getFromLocation blocks during the lookup, which is why it runs from doInBackground.
			// It may return an empty list, and any exception leaves result null with errorCode
			// set.
			result = coder.getFromLocation(location.getLatitude(), location.getLongitude(), maxResults);
		} catch(Exception e) {
			errorCode = ErrorHelper.getErrorCode(e);
		}
		
		//Back
		return result;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return lookupAddresses();
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onPostExecute(Object object) {
		List<Address> result = (List<Address>) object;
		try {
			//Handle errors
			if (showErrors && errorCode > 0) {
				ErrorHelper.handleError(activity, errorCode);
			}

			//On result
			callback.onResult(result);

		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			cancel(true);
			
		} finally {
			try {
				hideProgress(activity);
				
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}
}
