package com.tordeno.trips.load;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holds one saved-trip row's child views; it is stored as the row's tag.
 */
final class TripViewHolder
{
	ImageView imagePhoto;
	TextView textName;
	TextView textDestinyValue;
	TextView textDestinyTitle;
	TextView textDaysNumber;
	TextView textCreatedValue;
	TextView textCreatedTitle;
	TextView textModifiedTitle;
	TextView textModifiedValue;
	Button buttonLoadTrip;
	Button buttonRemove;
	LinearLayout linearFullWidget;
}
