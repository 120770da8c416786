/*
 * Click listener that finishes the given PlacesPhotoBigSizeOLD activity, closing the big-size
 * photo screen.
 */
package com.tordeno.places.photo;

import android.view.View;

final class BigSizeOldCloseListener implements View.OnClickListener {

	final PlacesPhotoBigSizeOLD activity;
	
	BigSizeOldCloseListener(final PlacesPhotoBigSizeOLD a) {
		this.activity = a;
	}
	
	@Override
	public final void onClick(final View v) {
		this.activity.finish();
	}
}
