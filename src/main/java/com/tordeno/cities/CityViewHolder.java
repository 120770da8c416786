/*
 * Keeps a grid row's photo and name views in the row's tag, so recycled rows skip findViewById.
 */
package com.tordeno.cities;

import android.widget.ImageView;
import android.widget.TextView;

final class CityViewHolder {
	ImageView photo;
	TextView name;
}
