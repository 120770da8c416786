/*
 * Stand-in written for this project from the app's calls. It replaces InfoWindow of osmbonuspack:
 * a view inflated from a layout that is placed on an osmdroid MapView at an item's point (its
 * bottom centre on the point, raised by the given offset) while the window is open.
 */
package org.osmdroid.bonuspack.overlays;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import org.osmdroid.views.MapView;

public abstract class InfoWindow {

	protected View mView;
	private final MapView mapView;

	public InfoWindow(int layoutResId, MapView mapView) {
		this.mapView = mapView;
		mView = LayoutInflater.from(mapView.getContext()).inflate(layoutResId, mapView, false);
	}

	public abstract void onOpen(ExtendedOverlayItem item);

	public abstract void onClose();

	void open(ExtendedOverlayItem item, int offsetY) {
		close();
		onOpen(item);
		mapView.addView(mView, new MapView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, item.getPoint(), MapView.LayoutParams.BOTTOM_CENTER, 0, offsetY));
	}

	public boolean isOpen() {
		return mView.getParent() == mapView;
	}

	public void close() {
		if (isOpen()) {
			mapView.removeView(mView);
			onClose();
		}
	}
}
