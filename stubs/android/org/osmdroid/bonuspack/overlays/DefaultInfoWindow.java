/*
 * Stand-in written for this project from the app's calls. It replaces DefaultInfoWindow of
 * osmbonuspack: it shows the item's title and description in the layout's TextViews with the ids
 * bubble_title and bubble_description (looked up by name in the map's package), where present.
 */
package org.osmdroid.bonuspack.overlays;

import android.content.Context;
import android.widget.TextView;

import org.osmdroid.views.MapView;

public class DefaultInfoWindow extends InfoWindow {

	public DefaultInfoWindow(int layoutResId, MapView mapView) {
		super(layoutResId, mapView);
	}

	@Override
	public void onOpen(ExtendedOverlayItem item) {
		show("bubble_title", item.getTitle());
		show("bubble_description", item.getSnippet());
	}

	@Override
	public void onClose() {
	}

	private void show(String idName, String text) {
		Context context = mView.getContext();
		int id = context.getResources().getIdentifier(idName, "id", context.getPackageName());
		TextView view = id == 0 ? null : (TextView) mView.findViewById(id);
		if (view != null)
			view.setText(text);
	}
}
