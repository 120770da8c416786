/*
 * Caches a trip row's child views, stored as the row's tag, so TripAdapter.getView skips
 * findViewById when reusing rows.
 */
package com.tordeno.trips.fraglistview;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
	ImageView userPhoto;
	ImageView topImage;
	ImageView favoriteImage;

	LinearLayout tagsContainer;

	TextView nameText;
	TextView descText;
	TextView visualsText;
	TextView replanText;

	LinearLayout classLayout;
	TextView classText;
}
