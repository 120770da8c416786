/*
 * Holds the five child views of one trip row so BestTripAdapter.getView looks them up only when
 * the row is first inflated.
 */
package com.tordeno.home;

import android.widget.ImageView;
import android.widget.TextView;

final class BestTripViewHolder {

	// Adapter
	final BestTripAdapter adapter;

	ImageView image;
	TextView titleText;
	TextView userNameText;
	TextView daysText;
	TextView tagText;

	// ////////////////////////////////////////
	// Constructor
	// ////////////////////////////////////////

	BestTripViewHolder(BestTripAdapter adapter) {
		this.adapter = adapter;
	}

}
