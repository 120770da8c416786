/*
 * Click handler that finishes PlacesPhotoGalleryGridBigSize, so tapping the photo view it is
 * attached to closes the screen.
 */
package com.tordeno.places.photo;

import android.view.View;

final class GridBigSizeImageListener implements View.OnClickListener {

	final PlacesPhotoGalleryGridBigSize activity;
	
	GridBigSizeImageListener(final PlacesPhotoGalleryGridBigSize a) {
		this.activity = a;
	}
	
	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}
}
