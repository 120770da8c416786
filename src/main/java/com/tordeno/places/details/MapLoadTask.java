/*
 * Loads the place details on a background thread behind a progress dialog, then builds the map
 * when loading ends. onPostExecute picks the Google map or an offline map depending on the build,
 * centres it on the selected place and creates the details controller. It then wires map taps,
 * marker taps and map-view taps so that each opens the map. Any failure there is logged and the
 * task is cancelled, and the dialog is hidden in every case.
 */
package com.tordeno.places.details;

import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;
import android.os.Bundle;

import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.maps.TripMap;

/**
 * Loads the place details and sets up the map once they are there.
 */
final class MapLoadTask extends BaseServerTask {

    final PlacesDetailsOLD details;

	private Activity		execContext;

	Bundle					savedInstanceState;

	/**
	 * 
	 * @param details
	 * @param ctx
	 * @param savedInstanceState
	 */
	public MapLoadTask(PlacesDetailsOLD details, Activity ctx, Bundle savedInstanceState) {
		this.details = details;
		execContext = ctx;
		this.savedInstanceState = savedInstanceState;
		showProgressDialog(execContext, true, false);
	}

	private String loadDetails() {

		try {
			// Exceptions are printed and swallowed. onPostExecute therefore still runs and builds
			// the map with whatever details did load.
			details.loadPlaceDetails();
		}
		catch (Exception e) {

			e.printStackTrace();
		}

		return null;
	}

	@Override
	protected final Object doInBackground(Object... params) {

		return loadDetails();
	}

	@Override
	protected final void onPostExecute(Object result) {

		try {

			// Which map is built depends on the build type. An offline build only sets up the
			// offline map.
			if (com.tordeno.Applic.isNotOfflineBuild()) {
                details.setupMap(savedInstanceState);
			}
			else {
                details.setupOsmMap();
			}

			if (details.mapHelper != null) {
				details.mapHelper.showStop(
                        com.tordeno.Applic.getInstance().selectedPlace, details.placeType, TripMap.routeZoom);
			}

            // The controller must exist before any listener registered below can fire, since each
            // of them calls detailImages.openMap.
            details.detailImages = new PlaceDetailsController(details);

			if (details.googleMap != null) {
				details.googleMap.setOnMapClickListener(new MapReadyCallback(this));
				details.googleMap.setOnMarkerClickListener(new MapMarkerClickListener(this));
			}

			if (details.mapHelper != null) {

				if (details.mapHelper.mapView != null) {
					details.mapHelper.mapView.setOnClickListener(new MapButtonClickListener(this));
				}

				details.mapHelper.onResume();
			}
		}
		catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			cancel(true);
		}
		finally {

			// Hiding sits in finally so that the dialog opened by the constructor closes even
			// after a failure.
			try {
				hideProgress(execContext);
			}
			catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}
}
