/*
 * Builds the details model for a PlacesDetailsController and then asks it to show the result.
 * doInBackground copies the owner's placeSearch into a fresh owner.placeData, adding fields from
 * the Restaurant, Accommodation2, Attraction, Nightlife or Tour subtype picked by the activity's
 * placeType, and onPostExecute calls owner.showPlaceDetails. A progress dialog goes up when the
 * task is constructed and comes down after post-execute whether showing worked or not. All data
 * passes through the owner's fields, and the task's result is always null.
 */
package com.tordeno.places.details;

import android.app.Activity;
import android.os.Bundle;

import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.Accommodation2;
import com.tordeno.resources.Nightlife;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.ResourceImage;
import com.tordeno.resources.Tour;
import com.tordeno.resources.TranslationDao;

import java.util.ArrayList;

final class PlaceDetailsLoadTask extends BaseServerTask {
    /**
     * Controller whose placeSearch is read and whose placeData is replaced.
     */
    final PlacesDetailsController owner;
    /**
     * Activity the progress dialog is shown on and later hidden from.
     */
    private Activity activity;
    Bundle extras;

    /**
     * Constructor
     *
     * @param extras - Bundle
     * @param activity - Activity
     */
    public PlaceDetailsLoadTask(PlacesDetailsController placeDetailsPresenter, Activity activity, Bundle extras) {
        this.owner = placeDetailsPresenter;
        this.activity = activity;
        this.extras = extras;

        // The dialog is shown at construction, before the task is executed.
        showProgressDialog(activity, true, false);
    }

    /**
     * Retrieve place details
     */
	private String fillDetailsFromSource() {
        // With no placeSearch nothing is built and placeData is left as it was; an exception, such
        // as a subtype cast that does not match placeType, is printed and leaves placeData partly
        // filled.
        try {
            if (owner.placeSearch != null) {

                //Fill data of selected item
                owner.placeData = new PlaceData();
                owner.placeData.id = owner.placeSearch.id;
                owner.placeData.externalId = owner.placeSearch.externalId;
                owner.placeData.source = owner.placeSearch;
                owner.placeData.extraData = owner.placeSearch.extraInfo;
                owner.placeData.searchInfo = owner.placeSearch.searchInfo;

                owner.placeData.description = owner.placeSearch.description;
                // Unless check-in is allowed, the description comes from TranslationDao: null
                // falls back to placeSearch's own description, and a text of six characters or
                // fewer becomes null, e.g. "Museum" gives null while "Museums" is kept.
                if (!owner.allowCheckIn) {
                    String titleName = TranslationDao.getDescription(
                            owner.placeSearch.id);
                    if (titleName == null) {
                        titleName = owner.placeSearch.description;
                    } else if (titleName.length() <= 6) {
                        titleName = null;
                    }
                    owner.placeData.description = titleName;
                }
                owner.placeData.website = owner.placeSearch.getPhone();
                owner.placeData.latitude = owner.placeSearch.latitude;
                owner.placeData.distance = owner.placeSearch.distanceMeters;
                owner.placeData.longitude = owner.placeSearch.longitude;
                owner.placeData.name = owner.placeSearch.name;
                owner.placeData.rating = owner.placeSearch.getRating();
                // The city is the owner's userLocation, not a field of the place.
                owner.placeData.city = owner.userLocation;
                owner.placeData.reviewCount = owner.placeSearch.getPriceLevel();
                owner.placeData.images = owner.placeSearch.reviews;
                // The place's picture (a user-added place shows only this one); no image id gives no URL.
                owner.placeData.imageUrl = owner.placeSearch.photoId > 0 ? ServerApi.getResourcePhotoUrl(owner.placeSearch.cityId, owner.placeSearch.photoId) : null;
                // The favorite flag is taken from placeSearch's visible field.
                owner.placeData.favorite = owner.placeSearch.visible;
                owner.placeData.address = owner.placeSearch.getAddress();

                //If Restaurant
                if (owner.activity.placeType == 1) {
                    // placeType 1 casts placeSearch to Restaurant; each branch below casts to its
                    // own subtype the same way.
                    Restaurant extra = (Restaurant) owner.placeSearch;
                    owner.placeData.openingHours = extra.openingHours;
                    owner.placeData.phone = extra.phone;
                    // A missing phone falls back to the cellphone; every branch repeats this.
                    if (owner.placeData.phone == null) {
                        owner.placeData.phone = extra.cellphone;
                    }
                    owner.placeData.address = extra.address;
                    owner.placeData.typeLabel = owner.activity.getString(
                            StringResourceIds.places_list_text_type);
                    owner.placeData.reviewsUrl = extra.providerUrl;
                    owner.placeData.types = extra.items;
                    owner.placeData.bookingUrl = extra.bookingUrl;
                    owner.placeData.price = extra.price;
                    owner.placeData.additionalInfo = extra.additionalInfo;
                    //If Accommodation
                } else if (owner.activity.placeType == 3) {
                    // Accommodation adds a formatted star rating, uses lowRate as the price and
                    // keeps priceInfo.
                    Accommodation2 extra = (Accommodation2) owner.placeSearch;
                    owner.placeData.openingHours = extra.openingHours;
                    owner.placeData.phone = extra.phone5;
                    if (owner.placeData.phone == null) {
                        owner.placeData.phone = extra.cellphone;
                    }
                    owner.placeData.address = extra.address5;
                    owner.placeData.typeLabel = owner.activity.getString(
                            StringResourceIds.places_list_text_category);
                    owner.placeData.reviewsUrl = extra.providerUrl;
                    owner.placeData.starsText = AccommodationDao.formatStars(extra.starRating);
                    owner.placeData.bookingUrl = extra.bookingUrl;
                    owner.placeData.price = extra.lowRate;
                    owner.placeData.priceInfo = extra.priceInfo;
                    //If Attraction
                } else if (owner.activity.placeType == 2) {
                    // Attraction keeps its categories and additional info.
                    Attraction extra = (Attraction) owner.placeSearch;
                    owner.placeData.openingHours = extra.openingHours;
                    owner.placeData.phone = extra.phone;
                    if (owner.placeData.phone == null) {
                        owner.placeData.phone = extra.cellphone;
                    }
                    owner.placeData.address = extra.address;
                    owner.placeData.typeLabel = owner.activity.getString(
                            StringResourceIds.places_list_text_category);
                    owner.placeData.reviewsUrl = extra.providerUrl;
                    owner.placeData.attractionCategories = extra.categories;
                    owner.placeData.additionalInfo = extra.additionalInfo;
                    owner.placeData.price = extra.price;
                    //If Nightlife
                } else if (owner.activity.placeType == 4) {
                    // Nightlife reads phone2 and address2 and sets no price.
                    Nightlife extra = (Nightlife) owner.placeSearch;
                    owner.placeData.openingHours = extra.openingHours;
                    owner.placeData.phone = extra.phone2;
                    if (owner.placeData.phone == null) {
                        owner.placeData.phone = extra.cellphone;
                    }
                    owner.placeData.address = extra.address2;
                    owner.placeData.typeLabel = owner.activity.getString(
                            StringResourceIds.places_list_text_category);
                    owner.placeData.reviewsUrl = extra.providerUrl;
                    //If tour
                } else if (owner.activity.placeType == 5) {
                    // Tour images are replaced by a single ResourceImage of type 1 tied to the
                    // tour id, and the type label is empty.
                    Tour extra = (Tour) owner.placeSearch;
                    ResourceImage resourceImage = new ResourceImage();
                    resourceImage.type = 1;
                    resourceImage.resourceId = extra.id;
                    owner.placeData.images = new ArrayList<ResourceImage>();
                    owner.placeData.images.add(resourceImage);
                    owner.placeData.openingHours = extra.openingHours;
                    owner.placeData.phone = extra.phone;
                    if (owner.placeData.phone == null) {
                        owner.placeData.phone = extra.cellphone;
                    }
                    owner.placeData.address = extra.address;
                    owner.placeData.typeLabel = "";
                    owner.placeData.reviewsUrl = extra.providerUrl;
                    owner.placeData.tourInfo = extra.label;
                    // tourSchedule is set only when the tour has a start time; otherwise it is
                    // left untouched.
                    if (extra.startTime != null) {
                        owner.placeData.tourSchedule = extra.startTime;
                    }
                    owner.placeData.price = extra.lowRate;
                    owner.placeData.priceInfo = extra.priceInfo;
                    owner.placeData.tourExtras = extra.tourExtras;
                }
            }

        } catch (

        Exception e) {
            e.printStackTrace();
        }

        // Always null; the built data lives in owner.placeData.
        return null;
    }

	/**
	 * Returns the copy's null result for onPostExecute.
	 */
	@Override
	protected final Object doInBackground(Object[] params) {	    
        return fillDetailsFromSource();
	}

    @Override
    protected final void onPostExecute(Object result) {
        try {
            // Shows whatever placeData now holds; a failure is logged and the task cancelled.
            owner.showPlaceDetails();
        } catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e
                    .getMessage(), e);
            PlaceDetailsLoadTask.this.cancel(true);
        } finally {
            // The progress dialog is hidden in every case, and an error while hiding is only
            // logged.
            try {
                hideProgress(activity);
            } catch (Exception e2) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e2
                        .getMessage(), e2);
            }
        }
    }
}
