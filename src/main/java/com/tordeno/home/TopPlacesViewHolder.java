/*
 * Holds one accommodation or tour row's views, meaning name, photo, off badge and text, distance
 * icon and text, price value and five stars, so TopPlacesAdapter looks them up only when the row
 * is inflated.
 */
package com.tordeno.home;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TopPlacesViewHolder {

	// Adapter
	final TopPlacesAdapter adapter;

	// Main components
	TextView nameText;
	ImageView image;
	TextView offText;

	TextView distanceText;
	ImageView distanceIcon;
	TextView valueText;
	RelativeLayout offLayout;

	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;

	// ////////////////////////////////////////
	// Constructor
	// ////////////////////////////////////////

	TopPlacesViewHolder(TopPlacesAdapter adapter) {
		this.adapter = adapter;
	}

}
