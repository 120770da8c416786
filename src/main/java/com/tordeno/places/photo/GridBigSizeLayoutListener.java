/*
 * Finishes PlacesPhotoGalleryGridBigSize on click; it is attached to the photo layout, so a tap
 * anywhere in the layout closes the screen.
 */
package com.tordeno.places.photo;

import android.view.View;

final class GridBigSizeLayoutListener implements View.OnClickListener {

	final PlacesPhotoGalleryGridBigSize activity;
	
	GridBigSizeLayoutListener(final PlacesPhotoGalleryGridBigSize a) {
		this.activity = a;
	}
	
	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}
}
