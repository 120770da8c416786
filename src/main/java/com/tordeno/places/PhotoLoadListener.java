/*
 * Listener passed with each thumbnail request from the adapter's getView to the Universal Image
 * Loader; its start, completion, failure and cancellation callbacks take no action, so the loader
 * alone decides what the ImageView shows.
 */
package com.tordeno.places;

import android.graphics.Bitmap;
import android.view.View;

final class PhotoLoadListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingListener {

	final PlaceAdapter adapter;

	PhotoLoadListener(PlaceAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public final void onLoadingCancelled(String imageUri, View view) {}

	@Override
	public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}

	@Override
	public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {}

	@Override
	public final void onLoadingStarted(String imageUri, View view) {}
}
