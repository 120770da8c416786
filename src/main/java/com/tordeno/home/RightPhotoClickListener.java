/*
 * Opens the same photo grid through the presenter when the second right thumbnail is clicked,
 * doing nothing until photos load.
 */
package com.tordeno.home;

import android.view.View;

final class RightPhotoClickListener implements View.OnClickListener
{
    final HomePresenter presenter;

    RightPhotoClickListener(final HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View v)
    {
        presenter.openPhotoGallery();

    }
}
