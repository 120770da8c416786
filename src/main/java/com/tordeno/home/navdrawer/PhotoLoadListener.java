package com.tordeno.home.navdrawer;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.tordeno.core.util.ImageUtils;

final class PhotoLoadListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingListener {

    final LeftMenuBinder binder;

    static boolean retried;

    PhotoLoadListener(LeftMenuBinder binder) {
        this.binder = binder;
    }

    public final void onLoadingStarted(String imageUri, View view) {
    }

    /**
     * Hands the given string back to loadPhotoUrl once, which starts a new load with the same
     * options and a fresh listener; a further failure of that photo is not retried.
     */
    public final void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
        if (!retried) {
            retried = true;
            this.binder.loadPhotoUrl(imageUri);
        }
    }

    public final void onLoadingCancelled(String imageUri, View view) {
    }

    /**
     * A null bitmap leaves the current photo as it is. If processing throws, the error is printed
     * and the view is not updated.
     */
    public final void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
        retried = false;
        if (bitmap != null) {
            try {
                Bitmap bgPhoto = ImageUtils.resizeBitmap(this.binder.home, bitmap);
                this.binder.home.headerBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.binder.home.headerBackground.setImageBitmap(bgPhoto);
                this.binder.home.headerBackground.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
