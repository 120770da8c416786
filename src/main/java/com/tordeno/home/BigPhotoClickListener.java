/*
 * Opens the first loaded city photo in the big-size gallery screen when the big photo view is
 * clicked. It reads the photo list that CityInfoCallback stores on the shared HomePresenter. A
 * click before that list arrives, or with an empty list, does nothing.
 */
package com.tordeno.home;

import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.tasks.CityPhoto;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.places.photo.PlacesPhotoGalleryGridBigSize;

final class BigPhotoClickListener implements View.OnClickListener
{
    final HomePresenter presenter;

    BigPhotoClickListener(final HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(final View v)
    {

        if (presenter.photos != null && presenter.photos.size() > 0) {
            CityPhoto photo = presenter.photos.get(0);
            if (photo != null) {
                Intent i = new Intent(presenter.home.getActivity(),
                        PlacesPhotoGalleryGridBigSize.class);
                // The URL is rebuilt from the actual city id and the photo id, with a different
                // size string from the thumbnail that CityInfoCallback loads into this view.
                i.putExtra("image_url_extra",
                        ServerApi.getCityPhotoUrl(Applic.getActualCityId(), photo.id,
                                "650_475"));
                i.putExtra("image_date_extra", photo.dateTaken);
                i.putExtra("image_owner_extra", photo.ownerName);
                presenter.home.startActivity(i);
            }

        }
    }
}
