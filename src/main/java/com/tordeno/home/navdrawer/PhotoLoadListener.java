package com.tordeno.home.navdrawer;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.tordeno.core.util.ImageUtils;

final class PhotoLoadListener implements com.b.a.b.a.d_2 {

    final LeftMenuBinder binder;

    PhotoLoadListener(LeftMenuBinder binder) {
        this.binder = binder;
    }

    public final void a() {
    }

    /**
     * Hands the given string straight back to loadPhotoUrl, which starts a new load with the same
     * options and a fresh listener.
     */
    public final void a(String str) {
        this.binder.loadPhotoUrl(str);
    }

    public final void b() {
    }

    /**
     * A null bitmap leaves the current photo as it is. If processing throws, the error is printed
     * and the view is not updated.
     */
    public final void a(Bitmap bitmap) {
        if (bitmap != null) {
            try {
                Bitmap bgPhoto = ImageUtils.processPhoto(this.binder.home, bitmap);
                this.binder.home.userPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                this.binder.home.userPhotoView.setImageBitmap(bgPhoto);
                this.binder.home.userPhotoView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}
