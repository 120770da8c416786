/*
 * Feeds image loader callbacks into PlacesPhotoGalleryGridBigSize. The start of loading opens a
 * cancelable progress dialog saved on the activity. A finished load dismisses the dialog, swaps
 * the loading text for the photo layout and sets the decoded bitmap. GridBigSizeCancelListener
 * reaches the activity and its loader through this listener's activity field.
 */
package com.tordeno.places.photo;

import com.tordeno.StringResourceIds;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class GridBigSizeLoadingListener extends com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener {

	final PlacesPhotoGalleryGridBigSize activity;
	
	GridBigSizeLoadingListener(final PlacesPhotoGalleryGridBigSize a) {
		this.activity = a;
	}
	
	@Override
	public final void onLoadingStarted(final String imageUri, final View view) {
		try {
			// The dialog is indeterminate and cancelable, so pressing back invokes
			// GridBigSizeCancelListener; if showing it throws, the exception is printed and
			// loading continues without a dialog.
			this.activity.progressDialog  = ProgressDialog.show(this.activity, "", this.activity.getString(StringResourceIds.generic_loading_image), true, true);
			this.activity.progressDialog.setOnCancelListener(new GridBigSizeCancelListener(this)); 
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public final void onLoadingComplete(final String imageUri, final View view, final Bitmap loadedImage) {
		try {
			// The dialog is dismissed first, so an exception in the view updates that follow still
			// leaves it closed.
			TordenoUtils.dismissSafely(this.activity.progressDialog);
			this.activity.loadingText.setVisibility(View.GONE);
			this.activity.photoLayout.setVisibility(View.VISIBLE);
			this.activity.photoView.setImageBitmap(loadedImage);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * This and onLoadingCancelled() only dismiss the dialog, so the loading text stays and the photo layout stays
	 * hidden.
	 */
	@Override
	public final void onLoadingFailed(final String imageUri, final View view, final com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		TordenoUtils.dismissSafely(this.activity.progressDialog);
	}

	@Override
	public final void onLoadingCancelled(final String imageUri, final View view) {
		TordenoUtils.dismissSafely(this.activity.progressDialog);
	}
}
