/*
 * Plain holder for the views of one trip list row, kept as package-visible fields, with no
 * behavior of its own.
 */
package com.tordeno.trips.list;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

final class TripItemViewHolder {
	RelativeLayout mapRow;
	ImageView iconImage;
	TextView titleText;
	TextView subtitleText;
	TextView noteText;
	TextView timeText;
	TextView durationText;
	LinearLayout extraRow;
	RelativeLayout mapContainer;
	LinearLayout noteRow;
	LinearLayout titleRow;
	LinearLayout timeRow;
	LinearLayout detailRow;
	LinearLayout durationRow;
	LinearLayout actionRow;
	LinearLayout footerRow;
	ImageView transportIcon1;
	ImageView walkIcon;
	ImageView busIcon;
	ImageView carIcon;
	ImageView statusIcon;
	ImageView mapIcon;
	ImageView arrowIcon;
}
