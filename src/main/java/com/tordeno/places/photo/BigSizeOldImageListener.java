/*
 * Click handler that finishes PlacesPhotoBigSizeOLD; it is attached to the photo view, so tapping
 * the photo closes the screen.
 */
package com.tordeno.places.photo;

import android.view.View;

final class BigSizeOldImageListener implements View.OnClickListener {

	final PlacesPhotoBigSizeOLD activity;
	
	BigSizeOldImageListener(final PlacesPhotoBigSizeOLD a) {
		this.activity = a;
	}
	
	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}
}
