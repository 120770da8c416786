package com.tordeno.profile;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tordeno.core.util.ImageUtils;

/**
 * Callbacks for the header photo load started by ProfilePresenter.loadImage.
 */
final class ProfilePhotoLoadListener implements com.b.a.b.a.d_2 {
	
	final ProfilePresenter presenter;
	
	ProfilePhotoLoadListener(ProfilePresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public void a() {

	}

	@Override
	public void a(String pictureURL) {
		// Starts a new load for the given URL, and that load registers a fresh listener.
		this.presenter.loadImage(pictureURL);
	}

	@Override
	public void a(Bitmap loadedImage) {
		// A null bitmap is ignored. If resizing fails, the stack trace is printed and the header
		// keeps its current image.
		if (loadedImage != null) {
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
	public void b() {

	}
}
