/*
 * Handles the city info result loaded by HomePresenter's CityTask and fills the home screen with
 * it. When the response has a name and an actual city id is set, it saves a LastCityRecord, turns
 * the saved record into a City, marks public transit and caches that City in Applic before
 * rebinding the header. It then shows the city info block, the description and up to three photo
 * thumbnails, and stores the photo list on the presenter for the click listeners. A null result
 * leaves the screen unchanged.
 */
package com.tordeno.home;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.Callback;
import com.tordeno.resources.City;
import com.tordeno.resources.LastCityDao;
import com.tordeno.resources.LastCityRecord;

final class CityInfoCallback implements Callback
{

    final HomePresenter presenter;

    CityInfoCallback(final HomePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onResult(Object arg0)
    {
        // The result arrives as Object, so it is cast to the tasks' City type, which is a
        // different class from the resources City used below.
        com.tordeno.core.tasks.City response = (com.tordeno.core.tasks.City) arg0;

        if (response != null) {
            if (response.name != null && Applic.getActualCityId() != -1) {
                LastCityRecord cityRecord = new LastCityRecord();
                cityRecord.id = Applic.getActualCityId();

                cityRecord.name = response.name;
                cityRecord.bookingId = response.bookingId;
                cityRecord.imageId = response.imageId;
                cityRecord.countryName = response.countryName;
                cityRecord.stateName = response.stateName;
                cityRecord.description = response.description;
                cityRecord.latitude = response.latitude;
                cityRecord.longitude = response.longitude;

                // The record is saved first and the saved record is converted, so this City
                // reflects what the DAO returned. A null conversion skips transit marking, caching
                // and header binding.
                City city = LastCityRecord
                        .toPlaceItem(LastCityDao.getInstance().save(cityRecord));
                if (city != null) {
                    // Transit status
                    if (response.travelModes != null && response.travelModes.size() > 0) {
                        for (String tm : response.travelModes) {
                            if (tm != null) {
                                // Matching is case-sensitive and only ever sets the flag to 1;
                                // with no "TRANSIT" entry, the value from the converted record
                                // stays.
                                if (tm.equals("TRANSIT")) {
                                    city.publicTransit = 1;
                                }

                            }
                        }
                    }

                    Applic.getInstance().cachedCity = city;

                    // The header is bound from getCurrentCity() rather than from the local city,
                    // after cachedCity has been set just above.
                    CityHelper.bindHotelHeader(presenter.home.cityNameView,
                            presenter.home.cityDescView,
                            Applic.getInstance()
                                    .getCurrentCity(),
                                    presenter.home.cityBgImage,
                                    presenter.imageLoader,
                                    presenter.imageOptions,
                                    presenter.userLoggedIn);
                }
            }

            // This block runs whenever a response arrived, even if the name or city id check above
            // failed.
            presenter.home.cityInfoLayout.setVisibility(View.VISIBLE);
            String cityName = Applic.getInstance().getCurrentCity().name;
            presenter.home.cityNameText.setText(cityName);

            if (response.description != null) {
                // Long descriptions start at six lines: 450 characters gets six lines, while 400
                // keeps the view's own line limit. DescriptionToggleListener then switches between
                // six and unlimited lines.
                if (response.description.length() > 400) {
                    presenter.home.cityDescText.setMaxLines(6);
                }

                presenter.home.cityDescText.setText(response.description);
                presenter.home.cityDescText
                .setOnClickListener(new DescriptionToggleListener(this));
            }

            // A null photo list counts as zero, so the counter still shows "0".
            int photosCount = response.photos != null ? response.photos.size() : 0;

            presenter.home.photoCountText.setText(String.valueOf(photosCount));

            if (response.photos != null && photosCount > 0) {
                // The list is stored only when photos exist, so an empty response keeps any
                // earlier list on the presenter.
                presenter.photos = response.photos;

                String url;
                int cityId = Applic.getInstance().getCurrentCity().id;
                url = ServerApi.getCityPhotoUrl(cityId,
                        response.photos.get(0).id, "256_256");
                presenter.imageLoader.displayImage(url,
                        presenter.home.bigPhotoView,
                        presenter.imageOptions);

                // Each extra slot is filled only if that index exists. Two photos fill the big
                // view and the first right view; three photos fill all three views.
                if (response.photos.size() >= 2) {
                    url = ServerApi.getCityPhotoUrl(cityId,
                            response.photos.get(1).id,
                            "128_128");
                    presenter.imageLoader.displayImage(url,
                            presenter.home.rightPhotoOne,
                            presenter.imageOptions);
                }

                if (response.photos.size() >= 3) {
                    url = ServerApi.getCityPhotoUrl(cityId,
                            response.photos.get(2).id,
                            "128_128");
                    presenter.imageLoader.displayImage(url,
                            presenter.home.rightPhotoTwo,
                            presenter.imageOptions);
                }
            }
        }
    }
}
