/*
 * Stand-in written for this project from the app's calls. It replaces MapView of Google Play
 * services: an empty FrameLayout that holds one in-memory GoogleMap. It draws no map, so the
 * lifecycle calls have nothing to do. A tap on it is a click on the map.
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

	private final GoogleMap map = new GoogleMap();

	public MapView(Context context) {
		super(context);
		setClickable(true);
	}

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setClickable(true);
	}

	@Override
	public boolean performClick() {
		super.performClick();
		if (map.onMapClickListener != null)
			map.onMapClickListener.onMapClick(map.camera.target);
		return true;
	}

	public void onCreate(Bundle savedInstanceState) {
	}

	public void onResume() {
	}

	public void onPause() {
	}

	public void onDestroy() {
	}

	public GoogleMap getMap() {
		return map;
	}

	/** A tap on the map reaches the map's click listener, at the point the camera shows. */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (map.onMapClickListener == null) {
			return super.onTouchEvent(event);
		}
		if (event.getActionMasked() == MotionEvent.ACTION_UP) {
			map.onMapClickListener.onMapClick(map.camera.target);
		}
		return true;
	}
}
