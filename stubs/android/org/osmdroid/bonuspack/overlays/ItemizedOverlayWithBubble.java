/*
 * Stand-in written for this project from the app's calls. It replaces ItemizedOverlayWithBubble of
 * osmbonuspack: osmdroid's ItemizedIconOverlay draws the items, and a tap on an
 * ExtendedOverlayItem opens the info window ("bubble") on it, above its marker. Without a given
 * window it uses a DefaultInfoWindow on the app's layout named bonuspack_bubble.
 */
package org.osmdroid.bonuspack.overlays;

import android.content.Context;
import android.graphics.drawable.Drawable;

import org.osmdroid.views.MapView;
import org.osmdroid.views.overlay.ItemizedIconOverlay;
import org.osmdroid.views.overlay.OverlayItem;

import java.util.List;

public class ItemizedOverlayWithBubble<Item extends OverlayItem> extends ItemizedIconOverlay<Item> {

	private final InfoWindow bubble;

	public ItemizedOverlayWithBubble(Context context, List<Item> items, MapView mapView) {
		this(context, items, mapView, new DefaultInfoWindow(
				context.getResources().getIdentifier("bonuspack_bubble", "layout", context.getPackageName()), mapView));
	}

	public ItemizedOverlayWithBubble(Context context, List<Item> items, MapView mapView, InfoWindow bubble) {
		super(context, items, null);
		this.bubble = bubble;
	}

	@Override
	protected boolean onSingleTapUpHelper(int index, Item item, MapView mapView) {
		if (!(item instanceof ExtendedOverlayItem))
			return false;
		Drawable marker = item.getMarker(0);
		if (marker == null)
			marker = mDefaultMarker;
		bubble.open((ExtendedOverlayItem) item, -marker.getIntrinsicHeight());
		return true;
	}

	@Override
	protected boolean onLongPressHelper(int index, Item item) {
		return false;
	}
}
