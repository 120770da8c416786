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
     * Last schedule list shown. It stays null until populateSchedule runs, and the constructor
     * checks it to decide whether the schedule section appears.
     */
    List<Schedule> weekSchedule = null;

    // FavoriteTask for mark item favorite
    public FavoriteTask favoriteTask;

    /**
     * Current report request; each reportResource call cancels it and replaces it.
     */
    public ReportResourceTask fetchTask;

    // Loads the schedules of the place
    public ScheduleLoadTask placeInfoTask;

	private PicturesLoadTask reviewTask = null;

    PlacesDetailsOLD detailsView;

    /**
     * Constructor
     *
     * @param placeDetailsOLD
     */
	public PlaceDetailsController(PlacesDetailsOLD placeDetailsOLD) {
        super();

        // Wires the buttons and fills every section from detailsView.place, hiding sections whose
        // data is missing. Review loading starts at once. Schedules come from ScheduleDao
        // directly, or from a ScheduleLoadTask when useCache is set.
        this.detailsView = placeDetailsOLD;

        imageLoader = com.nostra13.universalimageloader.core.ImageLoader.getInstance();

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
        placeDetailsOLD.buttonBooking.setOnClickListener(new OpenTextClickListener(this));
        placeDetailsOLD.buttonFavorite.setOnClickListener(new OuterActionClickListener(this));

        placeDetailsOLD.buttonRefresh.setOnClickListener(new RefreshClickListener(this));
        placeDetailsOLD.buttonLocation.setOnClickListener(new LocationClickListener(this));
        placeDetailsOLD.buttonMap.setOnClickListener(new MapIntentClickListener(this));

        loadReviews();

        placeDetailsOLD.layoutCity.setVisibility(View.VISIBLE);

        // Show button "Mapa"
        if (placeDetailsOLD.place != null
                && placeDetailsOLD.place.latitude != 0 && placeDetailsOLD.place.longitude != 0) {
        	// Reached only when both coordinates are non-zero; a coordinate of exactly 0 counts as
        	// missing and hides the button.
        	placeDetailsOLD.buttonMap.setVisibility(View.VISIBLE);
        } else {
        	placeDetailsOLD.buttonMap.setVisibility(View.GONE);
        }

        placeDetailsOLD.layoutTourDuration.setVisibility(View.GONE);
        placeDetailsOLD.layoutTourSchedule.setVisibility(View.GONE);
        placeDetailsOLD.layoutNotes.setVisibility(View.GONE);

        placeDetailsOLD.buttonRefresh.setVisibility(View.VISIBLE);
        placeDetailsOLD.layoutRefresh.setVisibility(View.GONE);

        placeDetailsOLD.layoutDetails.setVisibility(View.VISIBLE);

        placeDetailsOLD.layoutBooking.setVisibility(View.GONE);
        placeDetailsOLD.buttonBooking.setVisibility(View.GONE);

        placeDetailsOLD.layoutReviews.setVisibility(View.GONE);

        setFavoriteState(placeDetailsOLD.place.favorite);

        placeDetailsOLD.layoutContent.setVisibility(View.VISIBLE);

        placeDetailsOLD.layoutHeaderRating.setVisibility(View.VISIBLE);
        placeDetailsOLD.textName.setText(placeDetailsOLD.place.name);

        // Stars
		placeDetailsOLD.imageStar1.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.imageStar2.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.imageStar3.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.imageStar4.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.imageStar5.setImageResource(DrawableResources.ico_star_empty);

		placeDetailsOLD.imageHeaderStar1.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.imageHeaderStar2.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.imageHeaderStar3.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.imageHeaderStar4.setImageResource(DrawableResources.ico_star_empty);
		placeDetailsOLD.imageHeaderStar5.setImageResource(DrawableResources.ico_star_empty);

        // Tours (type 5) get whole stars only.
        boolean useHalf = true;
        if (placeDetailsOLD.placeType == 5) {
            useHalf = false;
        }

        TordenoUtils.showRatingStars(Float.valueOf(placeDetailsOLD.place.rating),
        		placeDetailsOLD.imageStar1, placeDetailsOLD.imageStar2, placeDetailsOLD.imageStar3,
        		placeDetailsOLD.imageStar4, placeDetailsOLD.imageStar5, placeDetailsOLD.textReviewCount,
                placeDetailsOLD.place.reviewCount, useHalf, placeDetailsOLD.layoutRating);

        // The header row passes no review-count view.
        TordenoUtils.showRatingStars(Float.valueOf(placeDetailsOLD.place.rating),
        		placeDetailsOLD.imageHeaderStar1, placeDetailsOLD.imageHeaderStar2, placeDetailsOLD.imageHeaderStar3,
        		placeDetailsOLD.imageHeaderStar4, placeDetailsOLD.imageHeaderStar5, null, placeDetailsOLD.place.reviewCount,
                useHalf, placeDetailsOLD.layoutHeaderRating);

        // Type
        placeDetailsOLD.textTypeLabel.setText(placeDetailsOLD.place.typeLabel);

        // The type name is set in up to three steps, and the last value present wins: first the
        // restaurant type title, then the accommodation star text, then the first category name.
        List<RestaurantType> typeList = placeDetailsOLD.place.types;

        if (typeList != null && typeList.size() > 0
                && typeList.get(0).title != null) {
        	placeDetailsOLD.textTypeName.setText(typeList.get(0).title);
        }

        if (placeDetailsOLD.place.starsText != null) {
        	placeDetailsOLD.textTypeName.setText(placeDetailsOLD.place.starsText);
        } else if (placeDetailsOLD.placeType == 3) {
        	// An accommodation without star text hides its type label but keeps its space, since
        	// INVISIBLE still takes layout room.
        	placeDetailsOLD.textTypeLabel.setVisibility(View.INVISIBLE);
        }

        if (placeDetailsOLD.place.categories != null
                && placeDetailsOLD.place.categories.size() > 0 && placeDetailsOLD.place.categories.get(0) != null) {
        	placeDetailsOLD.textTypeName.setText(placeDetailsOLD.place.categories.get(0).name);
        }

        // Where
        if (placeDetailsOLD.place.city == null) {
        	placeDetailsOLD.layoutCity.setVisibility(View.GONE);
        } else {
            String title = CityHelper.formatTitle(placeDetailsOLD.place.city.name);
            placeDetailsOLD.textCity.setText(title);
        }

        // Phone
        if (placeDetailsOLD.place.phone != null && !"".equals(placeDetailsOLD.place.phone)) {
        	// Shown only for a non-empty phone, and the click listener is attached only then.
        	placeDetailsOLD.layoutPhone.setVisibility(View.VISIBLE);
            placeDetailsOLD.textPhone.setText(placeDetailsOLD.place.phone);
            placeDetailsOLD.textPhone.setOnClickListener(new FirstFieldClickListener(this));
        } else {
        	placeDetailsOLD.layoutPhone.setVisibility(View.GONE);
        }

        // Web
        if (placeDetailsOLD.place.website != null && !"".equals(placeDetailsOLD.place.website)) {
        	placeDetailsOLD.layoutWebsite.setVisibility(View.VISIBLE);
        	placeDetailsOLD.textWebsite.setVisibility(View.VISIBLE);
        	placeDetailsOLD.textWebsite.setText(placeDetailsOLD.place.website);
        } else {
        	placeDetailsOLD.layoutWebsite.setVisibility(View.GONE);
        	placeDetailsOLD.textWebsite.setVisibility(View.GONE);
        	placeDetailsOLD.separatorWebsite.setVisibility(View.GONE);
        }

        placeDetailsOLD.textAddress.setPaintFlags(placeDetailsOLD.textAddress.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        placeDetailsOLD.textAddress.setClickable(true);

        // Only null hides the address; an empty string still shows the underlined, clickable row.
        if (placeDetailsOLD.place.address != null) {
        	placeDetailsOLD.textAddress.setText(placeDetailsOLD.place.address);
        	placeDetailsOLD.textAddress.setOnClickListener(new SecondFieldClickListener(this));
        } else {
        	placeDetailsOLD.textAddress.setText("");
        	placeDetailsOLD.layoutAddress.setVisibility(View.GONE);
        }

        // Every info block is hidden first, then one group is shown. Type 3 gets accommodation
        // info and type 5 tour info. Other types get general info, plus city info unless the
        // layout is simple or compact, plus attraction info for type 2.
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
			if (CityHelper.isSimpleLayout() || CityHelper.isCompactLayout()) {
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
        placeDetailsOLD.textReviews.setPaintFlags(placeDetailsOLD.textReviews.getPaintFlags()
                | Paint.UNDERLINE_TEXT_FLAG);
        placeDetailsOLD.textReviews.setClickable(true);

        // Reviews show only with a non-empty URL, at least one review, and a type other than
        // accommodation.
        if (placeDetailsOLD.place.reviewsUrl != null && !"".equals(placeDetailsOLD.place.reviewsUrl)
                && placeDetailsOLD.place.reviewCount > 0 && placeDetailsOLD.placeType != 3) {

        	placeDetailsOLD.layoutReviews.setVisibility(View.VISIBLE);

            // The provider name is picked by substring of the URL; an unmatched URL passes an
            // empty name.
            String provider = "";
            if (placeDetailsOLD.place.reviewsUrl.contains("kekanto")) {
                provider = "Kekanto";
            } else if (placeDetailsOLD.place.reviewsUrl.contains("foursquare")) {
                provider = "Foursquare";
            } else if (placeDetailsOLD.place.reviewsUrl.contains("booking")) {
                provider = "Booking";
            }

            String reportText = "";

            // Exactly one review uses the singular message. Otherwise the count goes in as text,
            // e.g. 12 Foursquare reviews pass "12" and "Foursquare".
            if (placeDetailsOLD.place.reviewCount == 1) {
                reportText = Applic.getInstance().getString(
                        StringResourceIds.place_details_review_message_sing, provider);
            } else {
                reportText = Applic.getInstance().getString(
                        StringResourceIds.place_details_review_message_plural,
                        "" + placeDetailsOLD.place.reviewCount, provider);
            }

            placeDetailsOLD.textReviews.setText(reportText);
            placeDetailsOLD.textReviews.setOnClickListener(new ThirdFieldClickListener(this));

        } else {
            placeDetailsOLD.textReviews.setText("");
            placeDetailsOLD.layoutReviews.setVisibility(View.GONE);
        }

        // Opening hours
        if (placeDetailsOLD.place.openingHours != null) {
        	placeDetailsOLD.textOpeningHours.setVisibility(View.VISIBLE);
        	placeDetailsOLD.textOpeningHours.setText(placeDetailsOLD.place.openingHours);
        } else {
        	placeDetailsOLD.textOpeningHours.setVisibility(View.GONE);
        }

        // Schedules
        placeDetailsOLD.layoutSchedule.setVisibility(View.GONE);

        // Without cache, schedules are read synchronously from ScheduleDao, and the section shows
        // only when at least one entry exists.
        if (!Applic.getInstance().useCache) {
            populateSchedule(null);

            if (weekSchedule != null && weekSchedule.size() > 0) {
            	placeDetailsOLD.layoutSchedule.setVisibility(View.VISIBLE);
            }
        }

        // Description
        if (placeDetailsOLD.place.description != null && !"".equals(placeDetailsOLD.place.description)) {
            placeDetailsOLD.layoutDescription.setVisibility(View.VISIBLE);
            placeDetailsOLD.textDescription.setText(placeDetailsOLD.place.description);
        } else {
        	placeDetailsOLD.layoutDescription.setVisibility(View.GONE);
        }

        // Tour
        if (placeDetailsOLD.placeType == 5) {
        	// Tours hide the website separator and the refresh controls set visible earlier.
        	placeDetailsOLD.separatorWebsite.setVisibility(View.GONE);
        	placeDetailsOLD.layoutRefresh.setVisibility(View.GONE);
        	placeDetailsOLD.buttonRefresh.setVisibility(View.GONE);

            if (placeDetailsOLD.place.tourDuration != null) {
            	placeDetailsOLD.layoutTourDuration.setVisibility(View.VISIBLE);
            	placeDetailsOLD.textTourDuration.setText(placeDetailsOLD.place.tourDuration);
            }

            if (placeDetailsOLD.place.tourSchedule != null) {
            	placeDetailsOLD.layoutTourSchedule.setVisibility(View.VISIBLE);
            	placeDetailsOLD.textTourSchedule.setText(placeDetailsOLD.place.tourSchedule);
            }
        }

        // Booking link and price
        if (placeDetailsOLD.placeType == 3
                || placeDetailsOLD.placeType == 5) {
            // Booking needs a non-empty URL, and only accommodations and tours reach here. A price
            // of 0 or less keeps the button but hides the price row. A positive price is shown as
            // a whole number with the Brazilian currency sign.
            if (placeDetailsOLD.place.bookingUrl != null && !"".equals(placeDetailsOLD.place.bookingUrl)) {
            	placeDetailsOLD.layoutBooking.setVisibility(View.VISIBLE);
            	placeDetailsOLD.buttonBooking.setVisibility(View.VISIBLE);

                if (placeDetailsOLD.place.price > 0) {
                	placeDetailsOLD.layoutPrice.setVisibility(View.VISIBLE);
                	placeDetailsOLD.textCurrency.setText(TordenoUtils
                            .getBrazilMoneySign());
                	placeDetailsOLD.textPrice.setText(TordenoUtils
                            .formatWholeNumber(placeDetailsOLD.place.price));
                } else {
                	placeDetailsOLD.layoutPrice.setVisibility(View.GONE);
                }
            }
        }

        // With cache, schedules for this place id come from a background ScheduleLoadTask instead
        // of the synchronous read above.
        if (Applic.getInstance().useCache) {
            ListResultCallback resultCallback = new ListResultCallback(this);
            placeInfoTask = new ScheduleLoadTask(detailsView, resultCallback,
            		placeDetailsOLD.place.id);
            placeInfoTask.execute();
        }
    }

    /**
     * Builds "opening <at> closing", where <at> is generic_time_at. The opening is the first
     * filled slot in the order first, third, second. The closing is that slot's own closing if
     * filled, else another slot's in a fixed fallback order. E.g. firstOpening "08:00", no
     * firstClosing and thirdClosing "22:00" give "08:00 <at> 22:00". No opening gives ""; an
     * opening with no closing ends with the separator.
     */
    private static String formatHours(Schedule scheduleItem) {
        String scheduleTitle = "";
        String hours = "";
        String daySep = " " + Applic.getInstance().getString(StringResourceIds.generic_time_at) + " ";

        if (scheduleItem.firstOpening != null && !"".equals(scheduleItem.firstOpening)) {
            hours = scheduleItem.firstOpening + daySep;
            if (scheduleItem.firstClosing != null && !"".equals(scheduleItem.firstClosing)) {
                hours = hours + scheduleItem.firstClosing;
            } else if (scheduleItem.thirdClosing != null && !"".equals(scheduleItem.thirdClosing)) {
                hours = hours + scheduleItem.thirdClosing;
            } else if (scheduleItem.secondClosing != null && !"".equals(scheduleItem.secondClosing)) {
                hours = hours + scheduleItem.secondClosing;
            }
        } else if (scheduleItem.thirdOpening != null && !"".equals(scheduleItem.thirdOpening)) {
            hours = scheduleItem.thirdOpening + daySep;
            if (scheduleItem.thirdClosing != null && !"".equals(scheduleItem.thirdClosing)) {
                hours = hours + scheduleItem.thirdClosing;
            } else if (scheduleItem.secondClosing != null && !"".equals(scheduleItem.secondClosing)) {
                hours = hours + scheduleItem.secondClosing;
            } else if (scheduleItem.firstClosing != null && !"".equals(scheduleItem.firstClosing)) {
                hours = hours + scheduleItem.firstClosing;
            }
        } else if (scheduleItem.secondOpening != null && !"".equals(scheduleItem.secondOpening)) {
            hours = scheduleItem.secondOpening + daySep;
            if (scheduleItem.secondClosing != null && !"".equals(scheduleItem.secondClosing)) {
                hours = hours + scheduleItem.secondClosing;
            } else if (scheduleItem.firstClosing != null && !"".equals(scheduleItem.firstClosing)) {
                hours = hours + scheduleItem.firstClosing;
            } else if (scheduleItem.thirdClosing != null && !"".equals(scheduleItem.thirdClosing)) {
                hours = hours + scheduleItem.thirdClosing;
            }
        }
        scheduleTitle = hours;
        return scheduleTitle;
    }

    /**
     * Names only the first and last entries, joined by generic_day_at, and the days in between are
     * not checked. So Monday, Wednesday, Friday reads as a Monday-to-Friday range. dayOfWeek must
     * be 1 to 7 (1 is Monday in daysArray) and the list non-empty, or get throws.
     */
    private static String formatDayRange(List<Schedule> values,
            List<PlaceItem> daysArray) {
        String scheduleTitle = "";
        String daySep = " " + Applic.getInstance().getString(
                StringResourceIds.generic_day_at) + " ";

        Schedule dayStartSchedule = values.get(0);
        Schedule dayEndSchedule = values.get(values.size() - 1);
        int indexStart = dayStartSchedule.dayOfWeek - 1;
        int indexEnd = dayEndSchedule.dayOfWeek - 1;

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
        // Local state changes first: the favorites table, this place, the app-wide selectedPlace
        // if any, and the button. The server call follows only when connected; offline the change
        // stays local. A pending FavoriteTask is cancelled so only the latest toggle is sent.
        boolean isFavorite;
        if (!controller.detailsView.place.favorite) {
            isFavorite = true;
        } else {
            isFavorite = false;
        }

        UserPreferencesFavoritesDao.getInstance().setFavorite(isFavorite,
                controller.detailsView.place.id, 1);
        controller.detailsView.place.favorite = isFavorite;

        if (Applic.getInstance().selectedPlace != null) {
            Applic.getInstance().selectedPlace.favorite = controller.detailsView.place.favorite;
        }

        controller.setFavoriteState(controller.detailsView.place.favorite);

        int placeId = controller.detailsView.place.id;
        if (ConnectivityReceiver.isConnectedToInternet()) {
            int favoriteValue = isFavorite ? 1 : 0;
            int userId = Applic.getInstance().getCityConfig().id;

            TordenoUtils.cancelTask(controller.favoriteTask);
            FavoriteResultListener listener = new FavoriteResultListener(controller, isFavorite);
            controller.favoriteTask = new FavoriteTask(controller.detailsView, listener,
                    userId, favoriteValue, placeId);
            controller.favoriteTask.execute();
        }
    }

    static void showSchedules(PlaceDetailsController controller, List<Schedule> schedules) {
        controller.populateSchedule(schedules);
    }

    /**
     * Populate schedule
     *
     * @param daysSchedules List<Schedule>
     */
    private void populateSchedule(List<Schedule> daysSchedules) {

        try {
            // null means read the place's schedules from ScheduleDao; a list given by the caller
            // is used as is. Rows are appended to layoutScheduleRows, and existing rows are not
            // removed.
            if (daysSchedules == null) {
                ScheduleDao.getInstance();
                weekSchedule = ScheduleDao.findByResourceId(detailsView.place.id);
            } else {
                weekSchedule = daysSchedules;
            }

            List<Schedule> filterSchedules = new ArrayList<Schedule>();

            // Collects every entry whose hours equal the first entry's, including the first itself
            // and any non-adjacent matches.
            if (weekSchedule != null && weekSchedule.size() > 0) {
                Schedule prevScheduleItem = weekSchedule.get(0);
                for (int i = 0; i < weekSchedule.size(); i++) {
                    if (prevScheduleItem.hasSameHours(weekSchedule.get(i))) {
                        filterSchedules.add(weekSchedule.get(i));
                    }
                }
            }

            PlaceItem baseDay = new PlaceItem(this);
            List<PlaceItem> daysArray = new ArrayList<PlaceItem>();

            PlaceItem day1 = new PlaceItem(baseDay.controller);
            day1.dayNumber = 1;
            day1.dayName = Applic.getInstance().getString(StringResourceIds.week_day_monday);
            daysArray.add(day1);

            PlaceItem day2 = new PlaceItem(baseDay.controller);
            day2.dayNumber = 2;
            day2.dayName = Applic.getInstance().getString(StringResourceIds.week_day_tuesday);
            daysArray.add(day2);

            PlaceItem day3 = new PlaceItem(baseDay.controller);
            day3.dayNumber = 3;
            day3.dayName = Applic.getInstance().getString(StringResourceIds.week_day_wednesday);
            daysArray.add(day3);

            PlaceItem day4 = new PlaceItem(baseDay.controller);
            day4.dayNumber = 4;
            day4.dayName = Applic.getInstance().getString(StringResourceIds.week_day_thursday);
            daysArray.add(day4);

            PlaceItem day5 = new PlaceItem(baseDay.controller);
            day5.dayNumber = 5;
            day5.dayName = Applic.getInstance().getString(StringResourceIds.week_day_friday);
            daysArray.add(day5);

            PlaceItem day6 = new PlaceItem(baseDay.controller);
            day6.dayNumber = 6;
            day6.dayName = Applic.getInstance().getString(StringResourceIds.week_day_saturday);
            daysArray.add(day6);

            PlaceItem day7 = new PlaceItem(baseDay.controller);
            day7.dayNumber = 7;
            day7.dayName = Applic.getInstance().getString(StringResourceIds.week_day_sunday);
            daysArray.add(day7);

            // All entries share hours: a single row, titled "every day" for exactly 7 entries and
            // a first-to-last day range otherwise. A null weekSchedule throws here and is only
            // logged, so no rows are added.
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

                detailsView.layoutScheduleRows.addView(row);
            } else if (filterSchedules.size() > 2) {
                // More than two matches: one range row, then one row per entry from index N, where
                // N is the match count. This relies on the matches being the leading N entries.
                // E.g. Monday to Friday 08 to 18, then Saturday and Sunday 10 to 14, gives a
                // Monday-Friday row plus Saturday and Sunday rows.
                String scheduleTitle = formatDayRange(filterSchedules, daysArray);
                String hours = formatHours(filterSchedules.get(0));

                TimeTableItemView row = new TimeTableItemView(detailsView);
                row.getCompTextTitle().setText(scheduleTitle);
                row.getCompTextTime().setText(hours);

                detailsView.layoutScheduleRows.addView(row);

                addScheduleRows(weekSchedule, daysArray, filterSchedules.size());

            } else if (filterSchedules.size() == 2) {

                // Exactly two matches give one "day and day" row. Any further entries are listed
                // from index 2.
                String scheduleTitle = "";
                String daySep = " "
                        + Applic.getInstance().getString(StringResourceIds.generic_day_and)
                        + " ";

                scheduleTitle = daysArray.get(filterSchedules.get(0).dayOfWeek - 1).dayName
                        + daySep
                        + daysArray.get(filterSchedules.get(1).dayOfWeek - 1).dayName;

                String hours = formatHours(filterSchedules.get(0));

                TimeTableItemView row = new TimeTableItemView(detailsView);
                row.getCompTextTitle().setText(scheduleTitle);
                row.getCompTextTime().setText(hours);

                detailsView.layoutScheduleRows.addView(row);

                if (weekSchedule.size() > 2) {
                    addScheduleRows(weekSchedule, daysArray, 2);
                }

            } else {
                // With one or no shared entry, every day gets its own row.
                addScheduleRows(weekSchedule, daysArray, 0);
            }

        } catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e
                    .getMessage(), e);
        }
    }

    /**
     * Adds one row per entry from index start on; each dayOfWeek must be 1 to 7.
     */
    private void addScheduleRows(List<Schedule> values,
            List<PlaceItem> daysArray, int start) {
        for (int i = start; i < values.size(); i++) {
            Schedule timeItem = values.get(i);
            int dayId = timeItem.dayOfWeek;
            String scheduleTitle = daysArray.get(dayId - 1).dayName;
            String hours = formatHours(values.get(i));

            TimeTableItemView row = new TimeTableItemView(detailsView);
            row.getCompTextTitle().setText(scheduleTitle);
            row.getCompTextTime().setText(hours);

            detailsView.layoutScheduleRows.addView(row);
        }
    }

    // Image loader
    private com.nostra13.universalimageloader.core.ImageLoader imageLoader;
    private com.nostra13.universalimageloader.core.DisplayImageOptions imageOptions;

    /**
     * Set favorite state
     *
     * @param isFavorite - boolean
     */
    private void setFavoriteState(boolean isFavorite) {
        // A favourite shows the red remove button; otherwise the light blue add button.
        if (isFavorite) {
        	detailsView.textFavorite
                    .setText(detailsView.getString(
                            StringResourceIds.places_details_button_remove_favorite));

        	detailsView.buttonFavorite
                    .setBackgroundResource(DrawableResources.bt_red_full_selector);
        } else {
        	detailsView.textFavorite
                    .setText(detailsView.getString(StringResourceIds.places_details_button_favorite));

        	detailsView.buttonFavorite
                    .setBackgroundResource(DrawableResources.bt_blue_light_full_selector);

        }
    }

    /**
     * Report the place to the server
     *
     * @param controller - PlaceDetailsController
     */
    static void reportResource(PlaceDetailsController controller) {
        // Cancels a pending report before sending a new one for the current user and place.
        ReportResultListener listener = new ReportResultListener(controller);
        TordenoUtils.cancelTask(controller.fetchTask);
        controller.fetchTask = new ReportResourceTask(controller.detailsView, listener,
                Applic.getInstance().getCityConfig().id, controller.detailsView.place.id);
        controller.fetchTask.execute();
    }

    /**
     * Open Map Activity
     */
    public final void openMap() {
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
        // With cache enabled and no connection, only the no-connection alert is shown. Otherwise
        // any running PicturesLoadTask is cancelled before a new one starts, so only the newest
        // task is kept.
        try {
            if (Applic.getInstance().useCache && !ConnectivityReceiver.isConnectedToInternet()) {
                ConnectivityReceiver.showNoConnectionAlert(detailsView);

            } else {
                TordenoUtils.cancelTask(reviewTask);
                reviewTask = new PicturesLoadTask(this, detailsView);
                reviewTask.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
