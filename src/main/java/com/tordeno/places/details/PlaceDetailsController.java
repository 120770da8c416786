/*
 * Fills the place details screen of a PlacesDetailsOLD activity from its place and placeType. The
 * constructor binds click listeners back to this controller, starts the review picture load, shows
 * or hides each section by data and type, and fills the timetable either at once from ScheduleDao
 * or, when Applic's useCache is set, by starting a ScheduleLoadTask at its very end.
 * populateSchedule turns a week of Schedule entries into grouped rows through formatDayRange,
 * formatHours and addScheduleRows. The static helpers toggle the favorite and report the place,
 * cancelling their previous task before starting another; the activity's views and place must
 * exist before construction.
 */
package com.tordeno.places.details;

import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.CityHelper;
import com.tordeno.DrawableResources;
import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.FavoriteTask;
import com.tordeno.core.tasks.ReportResourceTask;
import com.tordeno.core.tasks.ScheduleLoadTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.maps.PlacesMap;
import com.tordeno.resources.RestaurantType;
import com.tordeno.resources.Schedule;
import com.tordeno.resources.ScheduleDao;
import com.tordeno.resources.UserPreferencesFavoritesDao;

import java.util.ArrayList;
import java.util.List;

/**
 * PlaceDetailsController
 *
 */
public final class PlaceDetailsController {

    /**
     * Last schedule list handed to or loaded by populateSchedule; the constructor reads it right
     * after the synchronous load to decide whether the timetable shows.
     */
    List<Schedule> weekSchedule = null;

    // FavoriteTask for mark item favorite
    public FavoriteTask favoriteTask;

    /**
     * Report request from reportResource, kept so the next report can cancel it first.
     */
    public ReportResourceTask fetchTask;

    // Loads the schedules of the place
    public ScheduleLoadTask placeInfoTask;

	/**
	 * Current review picture load; loadReviews cancels it before creating a replacement.
	 */
	private PicturesLoadTask reviewTask = null;

    /**
     * Activity whose views, place and placeType the constructor and instance methods read and
     * write; toggleFavorite and reportResource reach it through their controller argument.
     */
    PlacesDetailsOLD detailsView;

    /**
     * Constructor
     *
     * @param placeDetailsOLD
     */
	public PlaceDetailsController(PlacesDetailsOLD placeDetailsOLD) {
        // Steps run in a fixed order: image options, listeners, review load, then the sections one
        // by one, with the cached schedule task started last after every view has been set.
        super();

        this.detailsView = placeDetailsOLD;

        // Shared Universal Image Loader instance; the options built below go with it.
        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

        // The fallback image is picked by the activity's placeType.
        int noImageRsId = TordenoUtils.notAvailableImageId(detailsView.placeType);
        com.nostra13.universalimageloader.core.DisplayImageOptions.Builder defaultOptionsBuilder =
                new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
        defaultOptionsBuilder.showStubImage(noImageRsId);
        defaultOptionsBuilder.showImageForEmptyUri(noImageRsId);
        defaultOptionsBuilder.showImageOnFail(noImageRsId);
        defaultOptionsBuilder.resetViewBeforeLoading(true);
        defaultOptionsBuilder.cacheInMemory(true);
        imageOptions = defaultOptionsBuilder.build();

        placeDetailsOLD.buttonLoadReviews.setOnClickListener(new LoadReviewsClickListener(this));
        placeDetailsOLD.bookingButton.setOnClickListener(new OpenTextClickListener(this));
        placeDetailsOLD.favoriteLayout.setOnClickListener(new OuterActionClickListener(this));

        placeDetailsOLD.locationIcon.setOnClickListener(new RefreshClickListener(this));
        placeDetailsOLD.reportButton.setOnClickListener(new LocationClickListener(this));
        placeDetailsOLD.openWithText.setOnClickListener(new MapIntentClickListener(this));

        // In cache mode while offline this only shows the no-connection alert; otherwise it starts
        // a PicturesLoadTask.
        loadReviews();

        // Shown by default; hidden again further down when the place has no city.
        placeDetailsOLD.locationLayout.setVisibility(View.VISIBLE);

        // Show button "Mapa"
        if (placeDetailsOLD.place != null
                && placeDetailsOLD.place.latitude != 0 && placeDetailsOLD.place.longitude != 0) {
        	// Reached only when both coordinates are non-zero, so a place at latitude 0 or
        	// longitude 0 gets no map button.
        	placeDetailsOLD.openWithText.setVisibility(View.VISIBLE);
        } else {
        	placeDetailsOLD.openWithText.setVisibility(View.GONE);
        }

        // Duration, start time, notes, refresh, booking and reviews start hidden; the type- and
        // data-specific blocks below reveal only what applies.
        placeDetailsOLD.durationLayout.setVisibility(View.GONE);
        placeDetailsOLD.beginsLayout.setVisibility(View.GONE);
        placeDetailsOLD.layoutNotes.setVisibility(View.GONE);

        placeDetailsOLD.locationIcon.setVisibility(View.VISIBLE);
        placeDetailsOLD.layoutRefresh.setVisibility(View.GONE);

        placeDetailsOLD.layoutDetails.setVisibility(View.VISIBLE);

        placeDetailsOLD.bookingLayout.setVisibility(View.GONE);
        placeDetailsOLD.bookingButton.setVisibility(View.GONE);

        placeDetailsOLD.reviewsLayout.setVisibility(View.GONE);

        // The favorite button's label and background follow the place's stored flag.
        setFavoriteState(placeDetailsOLD.place.favorite);

        placeDetailsOLD.scrollView.setVisibility(View.VISIBLE);

        placeDetailsOLD.starsPartsLayout.setVisibility(View.VISIBLE);
        placeDetailsOLD.nameText.setText(placeDetailsOLD.place.name);

        // Stars
		placeDetailsOLD.reviewStarImage1.setImageResource(DrawableResources.ico_star_empty);
		// Both star rows are reset to empty icons before showRatingStars paints the rating into
		// them.
		placeDetailsOLD.reviewStarImage2.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.reviewStarImage3.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.reviewStarImage4.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.reviewStarImage5.setImageResource(DrawableResources.ico_star_empty);

		placeDetailsOLD.starImage1.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.starImage2.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.starImage3.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.starImage4.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.starImage5.setImageResource(DrawableResources.ico_star_empty);

        // placeType 5 passes false for useHalf to both rating rows; every other type passes true.
        boolean useHalf = true;
        if (placeDetailsOLD.placeType == 5) {
            useHalf = false;
        }

        // Only this first row gets ratingNumberText; the second call passes null there, with the
        // same rating and reviewCount.
        TordenoUtils.showRatingStars(Float.valueOf(placeDetailsOLD.place.rating),
        		placeDetailsOLD.reviewStarImage1, placeDetailsOLD.reviewStarImage2, placeDetailsOLD.reviewStarImage3,
        		placeDetailsOLD.reviewStarImage4, placeDetailsOLD.reviewStarImage5, placeDetailsOLD.ratingNumberText,
                placeDetailsOLD.place.reviewCount, useHalf, placeDetailsOLD.reviewStarsPartsLayout);

        TordenoUtils.showRatingStars(Float.valueOf(placeDetailsOLD.place.rating),
        		placeDetailsOLD.starImage1, placeDetailsOLD.starImage2, placeDetailsOLD.starImage3,
        		placeDetailsOLD.starImage4, placeDetailsOLD.starImage5, null, placeDetailsOLD.place.reviewCount,
                useHalf, placeDetailsOLD.starsPartsLayout);

        // Type
        placeDetailsOLD.typeTitleText.setText(placeDetailsOLD.place.typeLabel);

        // typeDescriptionText may be set up to three times below, first type title, then
        // starsText, then first category name, so the last available one wins; an accommodation
        // with starsText and a category shows the category name.
        List<RestaurantType> typeList = placeDetailsOLD.place.types;

        if (typeList != null && typeList.size() > 0
                && typeList.get(0).title != null) {
        	placeDetailsOLD.typeDescriptionText.setText(typeList.get(0).title);
        }

        if (placeDetailsOLD.place.starsText != null) {
        	placeDetailsOLD.typeDescriptionText.setText(placeDetailsOLD.place.starsText);
        } else if (placeDetailsOLD.placeType == 3) {
        	// With no starsText, placeType 3 hides the title as INVISIBLE, which keeps its space
        	// in the layout.
        	placeDetailsOLD.typeTitleText.setVisibility(View.INVISIBLE);
        }

        if (placeDetailsOLD.place.categories != null
                && placeDetailsOLD.place.categories.size() > 0 && placeDetailsOLD.place.categories.get(0) != null) {
        	placeDetailsOLD.typeDescriptionText.setText(placeDetailsOLD.place.categories.get(0).name);
        }

        // Where
        if (placeDetailsOLD.place.city == null) {
        	// Without a city the location block is hidden.
        	placeDetailsOLD.locationLayout.setVisibility(View.GONE);
        } else {
            // The city name goes through CityHelper.formatTitle before display.
            String title = CityHelper.formatTitle(placeDetailsOLD.place.city.name);
            placeDetailsOLD.locationText.setText(title);
        }

        // Phone
        if (placeDetailsOLD.place.phone != null && !"".equals(placeDetailsOLD.place.phone)) {
        	// Reached only for a non-null, non-empty phone; the number gets its click listener
        	// only here.
        	placeDetailsOLD.phoneLayout.setVisibility(View.VISIBLE);
            placeDetailsOLD.phoneNumberText.setText(placeDetailsOLD.place.phone);
            placeDetailsOLD.phoneNumberText.setOnClickListener(new FirstFieldClickListener(this));
        } else {
        	placeDetailsOLD.phoneLayout.setVisibility(View.GONE);
        }

        // Web
        if (placeDetailsOLD.place.website != null && !"".equals(placeDetailsOLD.place.website)) {
        	placeDetailsOLD.websiteLayout.setVisibility(View.VISIBLE);
        	placeDetailsOLD.siteUrlText.setVisibility(View.VISIBLE);
        	placeDetailsOLD.siteUrlText.setText(placeDetailsOLD.place.website);
        } else {
        	// A null or empty website hides the row, the URL text and the website separator.
        	placeDetailsOLD.websiteLayout.setVisibility(View.GONE);
        	placeDetailsOLD.siteUrlText.setVisibility(View.GONE);
        	placeDetailsOLD.separatorWebsite.setVisibility(View.GONE);
        }

        // The address is underlined and clickable even when missing; only a null address hides its
        // layout, while an empty string is still shown.
        placeDetailsOLD.addressText.setPaintFlags(placeDetailsOLD.addressText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        placeDetailsOLD.addressText.setClickable(true);

        if (placeDetailsOLD.place.address != null) {
        	placeDetailsOLD.addressText.setText(placeDetailsOLD.place.address);
        	// Click handling is attached only when an address exists.
        	placeDetailsOLD.addressText.setOnClickListener(new SecondFieldClickListener(this));
        } else {
        	placeDetailsOLD.addressText.setText("");
        	placeDetailsOLD.layoutAddress.setVisibility(View.GONE);
        }

        // All info blocks are hidden first, then one set is shown: accommodation for type 3, tour
        // for type 5, otherwise general info, city info outside US and European cities, and
        // attraction info for type 2.
        placeDetailsOLD.layoutCityInfo.setVisibility(View.GONE);
        placeDetailsOLD.layoutGeneralInfo.setVisibility(View.GONE);
        placeDetailsOLD.layoutAttractionInfo.setVisibility(View.GONE);
        placeDetailsOLD.layoutAccommodationInfo.setVisibility(View.GONE);
        placeDetailsOLD.layoutTourInfo.setVisibility(View.GONE);
        placeDetailsOLD.layoutExtraInfo.setVisibility(View.GONE);
        placeDetailsOLD.layoutFooterInfo.setVisibility(View.GONE);

        if (placeDetailsOLD.placeType == 3) {
        	placeDetailsOLD.layoutAccommodationInfo.setVisibility(View.VISIBLE);
        } else if (placeDetailsOLD.placeType == 5) {
        	placeDetailsOLD.layoutTourInfo.setVisibility(View.VISIBLE);
        } else {
			// A US or European city gets general info only; any other city also gets the city
			// block.
			if (CityHelper.isUsCity() || CityHelper.isEuropeanCity()) {
				placeDetailsOLD.layoutGeneralInfo.setVisibility(View.VISIBLE);
			} else {
				placeDetailsOLD.layoutCityInfo.setVisibility(View.VISIBLE);
				placeDetailsOLD.layoutGeneralInfo.setVisibility(View.VISIBLE);
			}

			if (placeDetailsOLD.placeType == 2) {
				placeDetailsOLD.layoutAttractionInfo.setVisibility(View.VISIBLE);
			}
		}

        // Reviews
        placeDetailsOLD.reviewsText.setPaintFlags(placeDetailsOLD.reviewsText.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        placeDetailsOLD.reviewsText.setClickable(true);

        // The reviews row needs a non-empty reviewsUrl, at least one review and a placeType other
        // than 3; anything else blanks the text and hides the row.
        if (placeDetailsOLD.place.reviewsUrl != null && !"".equals(placeDetailsOLD.place.reviewsUrl)
                && placeDetailsOLD.place.reviewCount > 0 && placeDetailsOLD.placeType != 3) {

        	placeDetailsOLD.reviewsLayout.setVisibility(View.VISIBLE);

            // The provider name comes from the first matching substring of the URL, checked in the
            // order shown; a URL matching none passes an empty provider into the message.
            String provider = "";
            if (placeDetailsOLD.place.reviewsUrl.contains("kekanto")) {
                provider = "Kekanto";
            } else if (placeDetailsOLD.place.reviewsUrl.contains("foursquare")) {
                provider = "Foursquare";
            } else if (placeDetailsOLD.place.reviewsUrl.contains("booking")) {
                provider = "Booking";
            }

            String reportText = "";

            // Exactly one review uses the singular message; any other count uses the plural one
            // with the count as text, e.g. 12 passes "12" and the provider.
            if (placeDetailsOLD.place.reviewCount == 1) {
                reportText = Applic.getInstance().getString(
                        StringResourceIds.place_details_review_message_sing, provider);
            } else {
                reportText = Applic.getInstance().getString(
                        StringResourceIds.place_details_review_message_plural,
                        "" + placeDetailsOLD.place.reviewCount, provider);
            }

            placeDetailsOLD.reviewsText.setText(reportText);
            placeDetailsOLD.reviewsText.setOnClickListener(new ThirdFieldClickListener(this));

        } else {
            placeDetailsOLD.reviewsText.setText("");
            placeDetailsOLD.reviewsLayout.setVisibility(View.GONE);
        }

        // Opening hours
        if (placeDetailsOLD.place.openingHours != null) {
        	// Opening hours are shown as given whenever non-null, even if empty.
        	placeDetailsOLD.textOpeningHours.setVisibility(View.VISIBLE);
        	placeDetailsOLD.textOpeningHours.setText(placeDetailsOLD.place.openingHours);
        } else {
        	placeDetailsOLD.textOpeningHours.setVisibility(View.GONE);
        }

        // Schedules
        placeDetailsOLD.timeTableLayout.setVisibility(View.GONE);

        // Without cache mode the schedule is read at once from ScheduleDao; with it, the
        // ScheduleLoadTask at the end of this constructor is started instead.
        if (!Applic.getInstance().useCache) {
            populateSchedule(null);

            // The timetable becomes visible only when that load left a non-empty weekSchedule.
            if (weekSchedule != null && weekSchedule.size() > 0) {
            	placeDetailsOLD.timeTableLayout.setVisibility(View.VISIBLE);
            }
        }

        // Description
        if (placeDetailsOLD.place.description != null && !"".equals(placeDetailsOLD.place.description)) {
            // Reached only for non-null, non-empty description text.
            placeDetailsOLD.descriptionLayout.setVisibility(View.VISIBLE);
            placeDetailsOLD.descriptionValueText.setText(placeDetailsOLD.place.description);
        } else {
        	placeDetailsOLD.descriptionLayout.setVisibility(View.GONE);
        }

        // Tour
        if (placeDetailsOLD.placeType == 5) {
        	// Tours drop the website separator, refresh layout and location icon; duration and
        	// start time appear only when present.
        	placeDetailsOLD.separatorWebsite.setVisibility(View.GONE);
        	placeDetailsOLD.layoutRefresh.setVisibility(View.GONE);
        	placeDetailsOLD.locationIcon.setVisibility(View.GONE);

            if (placeDetailsOLD.place.tourDuration != null) {
            	placeDetailsOLD.durationLayout.setVisibility(View.VISIBLE);
            	placeDetailsOLD.durationText.setText(placeDetailsOLD.place.tourDuration);
            }

            if (placeDetailsOLD.place.tourSchedule != null) {
            	placeDetailsOLD.beginsLayout.setVisibility(View.VISIBLE);
            	placeDetailsOLD.beginsText.setText(placeDetailsOLD.place.tourSchedule);
            }
        }

        // Booking link and price
        if (placeDetailsOLD.placeType == 3
                || placeDetailsOLD.placeType == 5) {
            // The booking row exists only for types 3 and 5 with a non-empty bookingUrl; otherwise
            // it stays hidden from the reset above.
            if (placeDetailsOLD.place.bookingUrl != null && !"".equals(placeDetailsOLD.place.bookingUrl)) {
            	placeDetailsOLD.bookingLayout.setVisibility(View.VISIBLE);
            	placeDetailsOLD.bookingButton.setVisibility(View.VISIBLE);

                // A price of zero or less hides the low-rate row; a positive price is shown as a
                // whole number after the money sign from TordenoUtils.
                if (placeDetailsOLD.place.price > 0) {
                	placeDetailsOLD.lowRateLayout.setVisibility(View.VISIBLE);
                	placeDetailsOLD.moneySignText.setText(TordenoUtils
                            .getBrazilMoneySign());
                	placeDetailsOLD.lowRateText.setText(TordenoUtils
                            .formatWholeNUmber(placeDetailsOLD.place.price));
                } else {
                	placeDetailsOLD.lowRateLayout.setVisibility(View.GONE);
                }
            }
        }

        if (Applic.getInstance().useCache) {
            // Built only in cache mode, after every view is set; the task's results go to
            // ListResultCallback created with this controller.
            ListResultCallback resultCallback = new ListResultCallback(this, (byte) 0);
            placeInfoTask = new ScheduleLoadTask(detailsView, resultCallback,
            		placeDetailsOLD.place.id);
            placeInfoTask.execute();
        }
    }

    /**
     * Builds "opening <at> closing", where <at> is generic_time_at. The opening is the first
     * filled slot in the order first, third, second. The closing is that slot's own closing if
     * filled, else another slot's in a fixed fallback order. E.g. startMorning "08:00", no
     * endMorning and endEvening "22:00" give "08:00 <at> 22:00". No opening gives ""; an
     * opening with no closing ends with the separator.
     */
    private static String formatHours(Schedule scheduleItem) {
        String scheduleTitle = "";
        String hours = "";
        // The separator is the localized generic_time_at word padded with one space on each side.
        String daySep = " " + Applic.getInstance().getString(StringResourceIds.generic_time_at) + " ";

        // A slot counts as filled only when non-null and non-empty.
        if (scheduleItem.startMorning != null && !"".equals(scheduleItem.startMorning)) {
            hours = scheduleItem.startMorning + daySep;
            if (scheduleItem.endMorning != null && !"".equals(scheduleItem.endMorning)) {
                hours = hours + scheduleItem.endMorning;
            } else if (scheduleItem.endEvening != null && !"".equals(scheduleItem.endEvening)) {
                hours = hours + scheduleItem.endEvening;
            } else if (scheduleItem.endAfternoon != null && !"".equals(scheduleItem.endAfternoon)) {
                hours = hours + scheduleItem.endAfternoon;
            }
        } else if (scheduleItem.startEvening != null && !"".equals(scheduleItem.startEvening)) {
            hours = scheduleItem.startEvening + daySep;
            if (scheduleItem.endEvening != null && !"".equals(scheduleItem.endEvening)) {
                hours = hours + scheduleItem.endEvening;
            } else if (scheduleItem.endAfternoon != null && !"".equals(scheduleItem.endAfternoon)) {
                hours = hours + scheduleItem.endAfternoon;
            } else if (scheduleItem.endMorning != null && !"".equals(scheduleItem.endMorning)) {
                hours = hours + scheduleItem.endMorning;
            }
        } else if (scheduleItem.startAfternoon != null && !"".equals(scheduleItem.startAfternoon)) {
            hours = scheduleItem.startAfternoon + daySep;
            if (scheduleItem.endAfternoon != null && !"".equals(scheduleItem.endAfternoon)) {
                hours = hours + scheduleItem.endAfternoon;
            } else if (scheduleItem.endMorning != null && !"".equals(scheduleItem.endMorning)) {
                hours = hours + scheduleItem.endMorning;
            } else if (scheduleItem.endEvening != null && !"".equals(scheduleItem.endEvening)) {
                hours = hours + scheduleItem.endEvening;
            }
        }
        scheduleTitle = hours;
        return scheduleTitle;
    }

    /**
     * Names the range from the first to the last entry's weekday joined by the localized
     * generic_day_at word, e.g. weekdays 1 and 5 put the Monday and Friday names around it.
     * Entries in between are not checked; values must be non-empty and weekdays 1 to 7, since
     * daysArray is indexed by weekday minus one.
     */
    private static String formatDayRange(List<Schedule> values,
            List<PlaceItem> daysArray) {
        String scheduleTitle = "";
        String daySep = " " + Applic.getInstance().getString(
                StringResourceIds.generic_day_at) + " ";

        Schedule dayStartSchedule = values.get(0);
        Schedule dayEndSchedule = values.get(values.size() - 1);
        int indexStart = dayStartSchedule.weekday - 1;
        int indexEnd = dayEndSchedule.weekday - 1;

        scheduleTitle = daysArray.get(indexStart).dayName
                + daySep
                + daysArray.get(indexEnd).dayName;

        return scheduleTitle;
    }

    /**
     * Toggle the favorite state of the place, locally and on the server when connected
     *
     * @param controller - PlaceDetailsController
     */
    static void toggleFavorite(PlaceDetailsController controller) {
        // The new state is the opposite of the place's current favorite flag.
        boolean isFavorite;
        if (!controller.detailsView.place.favorite) {
            isFavorite = true;
        } else {
            isFavorite = false;
        }

        // The local store is updated first, so the change holds even when no request is sent
        // below.
        UserPreferencesFavoritesDao.getInstance().updateFavorite(isFavorite,
                controller.detailsView.place.id, 1);
        controller.detailsView.place.favorite = isFavorite;

        // Keeps the app-wide selected place's visible flag equal to the new favorite state.
        if (Applic.getInstance().selectedPlace != null) {
            Applic.getInstance().selectedPlace.visible = controller.detailsView.place.favorite;
        }

        controller.setFavoriteState(controller.detailsView.place.favorite);

        int placeId = controller.detailsView.place.id;
        // The server is told only when online; offline the change stays local.
        if (ConnectivityReceiver.isConnectedToInternet()) {
            int favoriteValue = isFavorite ? 1 : 0;
            // The id passed as the user id is the current city config's id.
            int userId = Applic.getInstance().getCityConfig().id;

            // Any earlier favorite request is cancelled before the new one starts;
            // FavoriteCommitCallback receives the state this toggle set.
            TordenoUtils.cancelTask(controller.favoriteTask);
            FavoriteCommitCallback listener = new FavoriteCommitCallback(controller, isFavorite);
            controller.favoriteTask = new FavoriteTask(controller.detailsView, listener,
                    userId, favoriteValue, placeId);
            controller.favoriteTask.execute();
        }
    }

    /**
     * Entry point for an already loaded list: a non-null list replaces weekSchedule without
     * touching ScheduleDao, while null makes populateSchedule load from ScheduleDao itself.
     */
    static void showSchedules(PlaceDetailsController controller, List<Schedule> schedules) {
        controller.populateSchedule(schedules);
    }

    /**
     * Populate schedule
     *
     * @param daysSchedules List<Schedule>
     */
    private void populateSchedule(List<Schedule> daysSchedules) {

        // Any exception is logged and ends the method, leaving rows already added in place.
        try {
            if (daysSchedules == null) {
                ScheduleDao.getInstance();
                // The list is read for the current place's id.
                weekSchedule = ScheduleDao.findByResourceId(detailsView.place.id);
            } else {
                weekSchedule = daysSchedules;
            }

            // Collects the entries for which the first entry's hasSameId is true; prevScheduleItem
            // never advances, so every entry is compared with the first.
            List<Schedule> filterSchedules = new ArrayList<Schedule>();

            if (weekSchedule != null && weekSchedule.size() > 0) {
                Schedule prevScheduleItem = weekSchedule.get(0);
                for (int i = 0; i < weekSchedule.size(); i++) {
                    if (prevScheduleItem.hasSameId(weekSchedule.get(i))) {
                        filterSchedules.add(weekSchedule.get(i));
                    }
                }
            }

            // daysArray maps weekday minus one to a localized day name, Monday at index 0 through
            // Sunday at 6; each item is built from baseDay's panel.
            PlaceItem baseDay = new PlaceItem(this);
            List<PlaceItem> daysArray = new ArrayList<PlaceItem>();

            PlaceItem day1 = new PlaceItem(baseDay.panel);
            day1.dayNumber = 1;
            day1.dayName = Applic.getInstance().getString(StringResourceIds.week_day_monday);
            daysArray.add(day1);

            PlaceItem day2 = new PlaceItem(baseDay.panel);
            day2.dayNumber = 2;
            day2.dayName = Applic.getInstance().getString(StringResourceIds.week_day_tuesday);
            daysArray.add(day2);

            PlaceItem day3 = new PlaceItem(baseDay.panel);
            day3.dayNumber = 3;
            day3.dayName = Applic.getInstance().getString(StringResourceIds.week_day_wednesday);
            daysArray.add(day3);

            PlaceItem day4 = new PlaceItem(baseDay.panel);
            day4.dayNumber = 4;
            day4.dayName = Applic.getInstance().getString(StringResourceIds.week_day_thursday);
            daysArray.add(day4);

            PlaceItem day5 = new PlaceItem(baseDay.panel);
            day5.dayNumber = 5;
            day5.dayName = Applic.getInstance().getString(StringResourceIds.week_day_friday);
            daysArray.add(day5);

            PlaceItem day6 = new PlaceItem(baseDay.panel);
            day6.dayNumber = 6;
            day6.dayName = Applic.getInstance().getString(StringResourceIds.week_day_saturday);
            daysArray.add(day6);

            PlaceItem day7 = new PlaceItem(baseDay.panel);
            day7.dayNumber = 7;
            day7.dayName = Applic.getInstance().getString(StringResourceIds.week_day_sunday);
            daysArray.add(day7);

            // Every entry matched the first, so one row only: seven entries give the every-day
            // title, fewer give a first-to-last range, e.g. five matching weekdays 1 to 5 give one
            // Monday-to-Friday row with the first entry's hours.
            if (filterSchedules.size() == weekSchedule.size()
                    && filterSchedules.size() > 0) {

                String scheduleTitle = "";
                if (filterSchedules.size() == 7) {
                    scheduleTitle = Applic.getInstance().getString(
                            StringResourceIds.generic_every_day);
                } else {
                    scheduleTitle = formatDayRange(filterSchedules, daysArray);
                }

                String hours = formatHours(filterSchedules.get(0));

                TimeTableItemView row = new TimeTableItemView(detailsView);
                row.getCompTextTitle().setText(scheduleTitle);
                row.getCompTextTime().setText(hours);

                detailsView.timeTableContainer.addView(row);
            } else if (filterSchedules.size() > 2) {
                // More than two but not all matched: a range row for the matches, then single rows
                // from index equal to the match count, e.g. seven entries with five matches give
                // the range row plus rows for entries 5 and 6.
                String scheduleTitle = formatDayRange(filterSchedules, daysArray);
                String hours = formatHours(filterSchedules.get(0));

                TimeTableItemView row = new TimeTableItemView(detailsView);
                row.getCompTextTitle().setText(scheduleTitle);
                row.getCompTextTime().setText(hours);

                detailsView.timeTableContainer.addView(row);

                addScheduleRows(weekSchedule, daysArray, filterSchedules.size());

            } else if (filterSchedules.size() == 2) {

                // Exactly two matched: their two day names joined by generic_day_and share one row
                // with the first entry's hours, and entries from index 2 on get their own rows.
                String scheduleTitle = "";
                String daySep = " "
                        + Applic.getInstance().getString(StringResourceIds.generic_day_and)
                        + " ";

                scheduleTitle = daysArray.get(filterSchedules.get(0).weekday - 1).dayName
                        + daySep
                        + daysArray.get(filterSchedules.get(1).weekday - 1).dayName;

                String hours = formatHours(filterSchedules.get(0));

                TimeTableItemView row = new TimeTableItemView(detailsView);
                row.getCompTextTitle().setText(scheduleTitle);
                row.getCompTextTime().setText(hours);

                detailsView.timeTableContainer.addView(row);

                if (weekSchedule.size() > 2) {
                    addScheduleRows(weekSchedule, daysArray, 2);
                }

            } else {
                // Zero or one match: every entry gets its own row, and an empty list adds none.
                addScheduleRows(weekSchedule, daysArray, 0);
            }

        } catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e
                    .getMessage(), e);
        }
    }

    /**
     * Appends one row per entry from index start to the end, titled by the weekday's name and
     * filled by formatHours; nothing here clears existing rows, so each call adds to
     * timeTableContainer.
     */
    private void addScheduleRows(List<Schedule> values,
            List<PlaceItem> daysArray, int start) {
        for (int i = start; i < values.size(); i++) {
            Schedule timeItem = values.get(i);
            int dayId = timeItem.weekday;
            String scheduleTitle = daysArray.get(dayId - 1).dayName;
            String hours = formatHours(values.get(i));

            TimeTableItemView row = new TimeTableItemView(detailsView);
            row.getCompTextTitle().setText(scheduleTitle);
            row.getCompTextTime().setText(hours);

            detailsView.timeTableContainer.addView(row);
        }
    }

    // Image loader
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    /**
     * Built in the constructor with the place type's fallback image for stub, empty URI and
     * failure, the view reset before loading, and memory caching on.
     */
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    /**
     * Set favorite state
     *
     * @param isFavorite - boolean
     */
    private void setFavoriteState(boolean isFavorite) {
        // Only the label text and background change here; toggleFavorite sets place.favorite
        // before calling.
        if (isFavorite) {
        	detailsView.favoriteText
                    .setText(detailsView.getString(
                            StringResourceIds.places_details_button_remove_favorite));

        	detailsView.favoriteLayout
                    .setBackgroundResource(DrawableResources.bt_red_full_selector);
        } else {
        	detailsView.favoriteText
                    .setText(detailsView.getString(StringResourceIds.places_details_button_favorite));

        	detailsView.favoriteLayout
                    .setBackgroundResource(DrawableResources.bt_blue_light_full_selector);

        }
    }

    /**
     * Report the place to the server
     *
     * @param controller - PlaceDetailsController
     */
    static void reportResource(PlaceDetailsController controller) {
        ReportResultCallback listener = new ReportResultCallback(controller);
        // The previous report request is cancelled before a new one starts for the city config id
        // and the place id; the outcome goes to ReportResultCallback.
        TordenoUtils.cancelTask(controller.fetchTask);
        controller.fetchTask = new ReportResourceTask(controller.detailsView, listener,
                Applic.getInstance().getCityConfig().id, controller.detailsView.place.id);
        controller.fetchTask.execute();
    }

    /**
     * Open Map Activity
     */
    public final void openMap() {
        // PlacesMap opens with the place type, a true map_place_location_extra flag and the
        // activity's selectHotel value.
        Intent intent = new Intent(detailsView, PlacesMap.class);
        intent.putExtra("TYPE_EXTRA", detailsView.placeType);
        intent.putExtra("map_place_location_extra", true);
        intent.putExtra("TYPE_EXTRA_SELECT_HOTEL", detailsView.selectHotel);
        detailsView.startActivity(intent);
    }

    /**
     * Load reviews to place visit
     */
    final void loadReviews() {
        try {
            // Only cache mode while offline stops the load with the no-connection alert; without
            // cache mode the load starts even when offline.
            if (Applic.getInstance().useCache && !ConnectivityReceiver.isConnectedToInternet()) {
                ConnectivityReceiver.showNoConnectionAlert(detailsView);

            } else {
                // The previous review task is cancelled before the new one is created and started.
                TordenoUtils.cancelTask(reviewTask);
                reviewTask = new PicturesLoadTask(this, detailsView);
                reviewTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
