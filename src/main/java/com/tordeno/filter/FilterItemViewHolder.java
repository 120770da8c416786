/*
 * Caches a filter row's name and checkbox views, so FilterItemAdapter looks them up only once per
 * inflated row.
 */
package com.tordeno.filter;

import android.widget.CheckBox;
import android.widget.TextView;

final class FilterItemViewHolder {

	TextView nameText;
	CheckBox checkBox;

}
