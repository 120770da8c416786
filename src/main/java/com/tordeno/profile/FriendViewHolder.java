/*
 * Caches a friend row's photo and name views so a recycled row skips repeated lookups.
 */
package com.tordeno.profile;

import android.widget.ImageView;
import android.widget.TextView;

final class FriendViewHolder {
	ImageView photo;
	TextView name;
}
