/*
 * Opens the city photo grid through the presenter when the first right thumbnail is clicked;
 * without photos, nothing happens.
 */
package com.tordeno.home;

import android.view.View;

final class PhotoGalleryClickListener implements View.OnClickListener
{
    final HomePresenter presenter;

    PhotoGalleryClickListener(final HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View v)
    {
        presenter.openPhotoGallery();
    }
}
