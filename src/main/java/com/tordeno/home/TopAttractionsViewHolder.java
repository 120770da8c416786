/*
 * Holds one attraction row's views, meaning name, photo, distance row and text, check-in text and
 * five star images, so TopAttractionsAdapter looks them up only when the row is inflated.
 */
package com.tordeno.home;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class TopAttractionsViewHolder {

	// Adapter
	final TopAttractionsAdapter adapter;

	// Main components
	TextView nameText;
	ImageView image;

	TextView distanceText;
	TextView checkinText;

	LinearLayout distanceLayout;

	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;

	// ////////////////////////////////////////
	// Constructor
	// ////////////////////////////////////////

	TopAttractionsViewHolder(TopAttractionsAdapter adapter) {
		this.adapter = adapter;

	}

}
