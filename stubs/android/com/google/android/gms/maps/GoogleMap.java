/*
 * Stand-in written for this project from the app's calls. It replaces GoogleMap of Google Play
 * services: a map kept in memory. It holds the markers and polylines added since the last clear(),
 * the camera position that the camera updates move, and the listeners (package fields, so a test
 * can fire them). Like the real map it tells the camera-change listener after each camera move,
 * finishes animations at once, and calls the loaded callback as soon as it is set, as nothing has
 * to be drawn. Callbacks arrive on the main looper.
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public interface OnCameraChangeListener {

		void onCameraChange(CameraPosition position);
	}

	public interface OnInfoWindowClickListener {

		void onInfoWindowClick(Marker marker);
	}

	public interface OnMapClickListener {

		void onMapClick(LatLng point);
	}

	public interface OnMapLoadedCallback {

		void onMapLoaded();
	}

	public interface OnMarkerClickListener {

		boolean onMarkerClick(Marker marker);
	}

	public interface CancelableCallback {

		void onFinish();

		void onCancel();
	}

	final List<Marker> markers = new ArrayList<Marker>();
	final List<Polyline> polylines = new ArrayList<Polyline>();
	CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
	OnCameraChangeListener onCameraChangeListener;
	OnInfoWindowClickListener onInfoWindowClickListener;
	OnMapClickListener onMapClickListener;
	OnMapLoadedCallback onMapLoadedCallback;
	OnMarkerClickListener onMarkerClickListener;

	private final UiSettings uiSettings = new UiSettings();
	private final Handler handler = new Handler(Looper.getMainLooper());

	GoogleMap() {
	}

	/** The stand-in draws no location dot. */
	public void setMyLocationEnabled(boolean enabled) {
	}

	public UiSettings getUiSettings() {
		return uiSettings;
	}

	public void clear() {
		markers.clear();
		polylines.clear();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		return marker;
	}

	public Polyline addPolyline(PolylineOptions options) {
		Polyline polyline = new Polyline(options);
		polylines.add(polyline);
		return polyline;
	}

	public void moveCamera(CameraUpdate update) {
		final CameraPosition position = update.applyTo(camera);
		camera = position;
		handler.post(() -> {
			if (onCameraChangeListener != null)
				onCameraChangeListener.onCameraChange(position);
		});
	}

	public void animateCamera(CameraUpdate update) {
		animateCamera(update, null);
	}

	public void animateCamera(CameraUpdate update, final CancelableCallback callback) {
		moveCamera(update);
		if (callback != null)
			handler.post(callback::onFinish);
	}

	public void setOnCameraChangeListener(OnCameraChangeListener listener) {
		onCameraChangeListener = listener;
	}

	public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
		onInfoWindowClickListener = listener;
	}

	public void setOnMapClickListener(OnMapClickListener listener) {
		onMapClickListener = listener;
	}

	public void setOnMapLoadedCallback(final OnMapLoadedCallback callback) {
		onMapLoadedCallback = callback;
		handler.post(() -> {
			if (callback != null && onMapLoadedCallback == callback)
				callback.onMapLoaded();
		});
	}

	public void setOnMarkerClickListener(OnMarkerClickListener listener) {
		onMarkerClickListener = listener;
	}
}
