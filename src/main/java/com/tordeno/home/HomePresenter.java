/*
 * Connects the home fragment's views to data and actions. Its constructor needs the fragment's
 * views already bound. It sets up image loading options, attaches the click listeners, binds the
 * city header, places five HomeFragment children into their containers, and starts the CityTask
 * whose CityInfoCallback fills in the city info and photos. The photo list and description state
 * kept here are shared with those listeners and that callback.
 */
package com.tordeno.home;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.CityPhoto;
import com.tordeno.core.tasks.CityTask;
import com.tordeno.places.photo.PlacesPhotoGalleryGrid;

import java.util.List;

public final class HomePresenter
{
    /**
     * These options are shared with CityInfoCallback and the header binding, so every image uses
     * memory and disc caching.
     */
    com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;
    com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    Activity activity;
    HomeFragment2 home;
    boolean userLoggedIn = false;
    /**
     * Stays null until CityInfoCallback stores a non-empty list; the photo listeners check for
     * this.
     */
    List<CityPhoto> photos = null;
    public CityTask photoLoadTask;
    boolean descriptionExpanded = false;

    public HomePresenter(final HomeFragment2 home)
    {
        this.home = home;
        // The activity is read once here, because the presenter is built in onCreateView, when the
        // fragment is attached.
        this.activity = home.getActivity();

        // The login flag given to the header binding is Applic's cache mode, which HomeLoader sets
        // from the city's offline value.
        this.userLoggedIn = Applic.getInstance().useCache;

        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder b = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        b.cacheInMemory(true);
        b.cacheOnDisc(true);
        imageOptions = b.build();
        home.createTripButton.setOnClickListener(new CreateTripClickListener(this));
        home.bigPhotoView.setOnClickListener(new BigPhotoClickListener(this));
        // Both right photos open the grid gallery through openPhotoGallery, while the big photo
        // opens a single large image.
        home.rightPhotoOne.setOnClickListener(new PhotoGalleryClickListener(this));
        home.rightPhotoTwo.setOnClickListener(new RightPhotoClickListener(this));

        CityHelper.bindHotelHeader(home.cityNameView,
                home.cityDescView,
                Applic.getInstance().getCurrentCity(),
                home.cityBgImage,
                imageLoader,
                imageOptions,
                userLoggedIn);

        // Children go through the child fragment manager, so they belong to this fragment's view.
        android.support.v4.app.FragmentManager childFm = home.getChildFragmentManager();

        HomeFragment restaurantsFrg = new HomeFragment();
        Bundle restaurantsBundle = new Bundle();
        restaurantsBundle.putInt("extraPlaceType", 3);
        restaurantsBundle.putBoolean("user_inside_city", false);
        restaurantsFrg.setArguments(restaurantsBundle);

        HomeFragment nightlifeFrg = new HomeFragment();
        Bundle nightlifeBundle = new Bundle();
        nightlifeBundle.putInt("extraPlaceType", 5);
        nightlifeBundle.putBoolean("user_inside_city", false);
        nightlifeFrg.setArguments(nightlifeBundle);

        HomeFragment hotelsFrg = new HomeFragment();
        Bundle hotelsBundle = new Bundle();
        hotelsBundle.putInt("extraPlaceType", 2);
        hotelsBundle.putBoolean("user_inside_city", false);
        hotelsFrg.setArguments(hotelsBundle);

        // This bundle sets only the place type and leaves out user_inside_city.
        HomeFragment comingsoonFrg = new HomeFragment();
        Bundle comingsoonPlaceTypeBundle = new Bundle();
        comingsoonPlaceTypeBundle.putInt("extraPlaceType", 8);
        comingsoonFrg.setArguments(comingsoonPlaceTypeBundle);

        HomeFragment sightseeingFrg = new HomeFragment();
        Bundle sightseeingPlaceTypeBundle = new Bundle();
        sightseeingPlaceTypeBundle.putInt("extraPlaceType", 1);
        sightseeingPlaceTypeBundle.putBoolean("user_inside_city", false);
        sightseeingFrg.setArguments(sightseeingPlaceTypeBundle);

        // All five replacements are applied in one transaction, each HomeFragment in its own
        // container.
        childFm.beginTransaction().replace(ViewIds.frame_places_frag_container, comingsoonFrg)
        .replace(ViewIds.frame_places_frag_container2, restaurantsFrg)
        .replace(ViewIds.frame_places_frag_container3, hotelsFrg)
        .replace(ViewIds.frame_places_frag_container4, nightlifeFrg)
        .replace(ViewIds.frame_places_frag_container5, sightseeingFrg)
        .commit();

        int cityId = Applic.getActualCityId();
        int applicId = Applic.getInstance().getCityConfig().id;
        photoLoadTask = new CityTask(activity, new CityInfoCallback(this), cityId, applicId);
        // The task runs on the thread pool executor, so the city load does not wait behind other
        // AsyncTasks on the default serial executor.
        photoLoadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

    }

    /**
     * Does nothing until at least one photo is loaded. The list is handed to the gallery through
     * Applic.cityPhotos, not through the intent.
     */
    public final void openPhotoGallery() {
        if (photos != null && photos.size() > 0) {
            Applic.getInstance().cityPhotos = photos;
            Intent i = new Intent(activity, PlacesPhotoGalleryGrid.class);
            i.putExtra("TYPE_EXTRA", 99);
            activity.startActivity(i);
        }
    }
}
