package com.tordeno.places.photo;

import android.content.DialogInterface;

final class BigSizeOldCancelListener implements DialogInterface.OnCancelListener {

	final BigSizeOldLoadingListener loadingListener;
	
	BigSizeOldCancelListener(final BigSizeOldLoadingListener l) {
		this.loadingListener = l;
	}
	
	/**
	 * Reaches the activity through the loading listener, calls stop() on its image loader, then
	 * closes the screen.
	 */
	@Override
	public final void onCancel(final DialogInterface dialog) {
		this.loadingListener.activity.imageLoader.stop();
		this.loadingListener.activity.finish();
	}
}
