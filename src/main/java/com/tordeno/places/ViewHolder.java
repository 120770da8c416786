/*
 * Caches the child views of one inflated place row so that getView can rebind recycled rows
 * without repeating findViewById. One holder is created per inflation and stored as the row's tag;
 * a field stays null if its lookup finds no view.
 */
package com.tordeno.places;

import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

final class ViewHolder {
	ImageView photo;
	TextView name;
	TextView location;
	ImageView star1;
	ImageView star2;
	ImageView star3;
	ImageView star4;
	ImageView star5;
	LinearLayout priceLayout;
	TextView moneySign;
	TextView value;
	TextView valueDescBottom;
	ImageView favorite;
	ImageView locationIcon;
	LinearLayout locationLayout;
	LinearLayout starsLayout;
	LinearLayout fullWidget;
	Button selectButton;
	CheckBox selectCheck;
	LinearLayout nameFinalSpace;
	TextView ratingNumber;
	LinearLayout starsParts;
	TextView valuesAsFrom;
	TextView address;
	LinearLayout textCenter;
	LinearLayout durationLayout;
	TextView durationValue;
	LinearLayout checkSelectLayout;
}
