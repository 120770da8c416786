package com.tordeno.places.photo;

import android.content.DialogInterface;

final class GridBigSizeCancelListener implements DialogInterface.OnCancelListener {

	final GridBigSizeLoadingListener loadingListener;
	
	GridBigSizeCancelListener(final GridBigSizeLoadingListener l) {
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
