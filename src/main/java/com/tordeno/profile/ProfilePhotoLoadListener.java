/*
 * Listens to the header photo load started by ProfilePresenter.loadImage. A loaded bitmap is
 * resized and shown centre-cropped in the fragment's header image, and a failure goes through a
 * guarded reload.
 */
package com.tordeno.profile;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tordeno.core.util.ImageUtils;

final class ProfilePhotoLoadListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingListener {
	
	final ProfilePresenter presenter;
	/**
	 * Set on the first failure. The same instance is passed to the retry, so the flag still holds
	 * during the second attempt.
	 */
	private boolean retried;
	
	ProfilePhotoLoadListener(ProfilePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {

	}

	@Override
	public void onLoadingFailed(String pictureURL, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
		// Starts the same load once more with this listener; a second failure is not retried.
		if (!retried) {
			retried = true;
			this.presenter.fragment.imageLoader.loadImage(pictureURL, this.presenter.fragment.imageOptions, this);
		}
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
		// A null bitmap is ignored and the header keeps its current image.
		if (loadedImage != null) {
			// Resize or display errors are printed, and the header keeps its previous image.
			try {
				Bitmap resizedBitmap = ImageUtils.resizeBitmap(this.presenter.activity, loadedImage);
				this.presenter.fragment.headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
				this.presenter.fragment.headerImage.setImageBitmap(resizedBitmap);
				this.presenter.fragment.headerImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {

	}
}
