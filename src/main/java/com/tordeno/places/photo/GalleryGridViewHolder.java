/*
 * Holds a grid cell's ImageView so that recycled cells skip findViewById.
 */
package com.tordeno.places.photo;

import android.widget.ImageView;

final class GalleryGridViewHolder {

	ImageView imageView;
	
	GalleryGridViewHolder() {
	}
}
