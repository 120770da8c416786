/*
 * Caches a row's three child views so recycled rows skip findViewById.
 */
package com.tordeno.comments;

import android.widget.ImageView;
import android.widget.TextView;

final class ViewHolder
{
	ImageView photo;
	TextView name;
	TextView comment;
}
