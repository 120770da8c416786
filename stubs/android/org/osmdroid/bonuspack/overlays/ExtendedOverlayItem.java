/*
 * Stand-in written for this project from the app's calls. It replaces ExtendedOverlayItem of
 * osmbonuspack: an osmdroid OverlayItem that carries an object of the app's choice.
 */
package org.osmdroid.bonuspack.overlays;

import android.content.Context;

import org.osmdroid.util.GeoPoint;
import org.osmdroid.views.overlay.OverlayItem;

public class ExtendedOverlayItem extends OverlayItem {

	private Object relatedObject;

	/** The context is not needed here; null is fine. */
	public ExtendedOverlayItem(String title, String description, GeoPoint point, Context context) {
		super(title, description, point);
	}

	public void setRelatedObject(Object relatedObject) {
		this.relatedObject = relatedObject;
	}

	public Object getRelatedObject() {
		return relatedObject;
	}
}
