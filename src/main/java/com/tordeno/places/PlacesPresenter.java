/*
 * Drives the places list screen for a PlacesListFragment. It wires the date, search, sort and
 * filter bars to listener objects, starts the background tasks that fetch places, and renders what
 * their callbacks deliver through a PlaceAdapter. There are two load paths: loadPlaces fetches a
 * list type directly, while for booking lists fetchPlacesPage first fetches place ids, which
 * PageResultCallback and PlacesPageTask then page through 30 at a time with nextPageIds. The
 * loading and appending flags are shared with the callbacks: loadPlaces sets loading and clears
 * appending, paging sets both, and PlacesLoadCallback clears loading when it finishes.
 */
package com.tordeno.places;

import com.tordeno.core.util.TordenoUtils;
import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.database.ItemLoadTask;
import com.tordeno.core.database.LoadCitiesTask;
import com.tordeno.core.database.LoadCombinedItemsTask;
import com.tordeno.core.database.LoadGroupsTask;
import com.tordeno.core.database.LoadItemsTask;
import com.tordeno.core.database.LoadRecordsTask;
import com.tordeno.core.tasks.DistrictTask;
import com.tordeno.core.tasks.ProgressTask;
import com.tordeno.core.tasks.ResourceListTask;
import com.tordeno.core.util.CalendarPicker;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.filter.FilterController;
import com.tordeno.filter.FilterItem;
import com.tordeno.filter.FilterItemView;
import com.tordeno.filter.FilterListV3;
import com.tordeno.home.HomeLoader;
import com.tordeno.resources.City;
import com.tordeno.resources.Feature;
import com.tordeno.resources.FeaturedPlace;
import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * Presenter for the PlacesListFragment.
 */
public final class PlacesPresenter {

    /**
     * Kept so loadAuxData can pass the running count task to cancelTask before it starts another
     * one.
     */
    private PlaceCountTask placeCountTask;
    /** The adapter. */
    public PlaceAdapter adapter;
    /** The list task. */
    protected ResourceListTask listTask;
    /** all places. */
    List<Place> allPlaces;
    /** last places. */
    List<Place> lastPlaces;
    public DistrictTask filterTask;
    RegisteredTypesTask resultHandler;
    /**
     * restaurantTask through placesTask, together with listTask, are each passed to cancelTask at
     * the start of loadPlaces; filterTask and resultHandler are not.
     */
    public LoadCitiesTask restaurantTask;
    public LoadItemsTask accommodationTask;
    public LoadGroupsTask attractionTask;
    public LoadRecordsTask nightlifeTask;
    public ItemLoadTask tourTask;
    public LoadCombinedItemsTask favoritesTask;
    public ProgressTask placesTask;

    /** appending. */
    boolean appending = false;
    /** loading. */
    boolean loading = false;
    /** city id. */
    private String cityId = null;
    /**
     * Ids returned by the booking search. nextPageIds hands them out in blocks of 30, with
     * pageOffset as the next index to read and allPagesLoaded set once the last block has been
     * taken.
     */
    List<Integer> pageIds = null;
    private int pageOffset = 0;
    private boolean allPagesLoaded = false;

    /** sort requested. */
    boolean sortRequested = false;
    /** displayed places. */
    List<Place> displayedPlaces = null;
    /**
     * PlacesLoadCallback sets this to true after it sorts the list, and sortByDistance decides
     * whether that sort runs.
     */
    boolean sortable = true;
    boolean sortByDistance = false;

    /** category filter ids. */
    private List<Integer> categoryFilterIds = null;
    /** type filter ids. */
    private List<Integer> typeFilterIds = null;
    /** tour filter ids. */
    private List<Integer> tourFilterIds = null;
    /** price filter ids. */
    private List<Integer> priceFilterIds = null;
    /** classification filter ids. */
    private List<Integer> classificationFilterIds = null;

    /** search query. */
    public String searchQuery = null;

    /** filtered. */
    private boolean filtered = false;

    boolean mapMode = false;

    /** hide empty. */
    boolean hideEmpty = false;

    boolean pageLoaded = false;

    /**
     * selectingStart chooses which date openCalendar edits. initView sets the two dates to the
     * fragment's arrival and departure dates, or else to today and tomorrow.
     */
    boolean selectingStart = false;
    Date checkInDate = null;
    Date checkOutDate = null;

    /**
     * Persons and rooms counts sent with the booking search. initView sets both to 1, and
     * fetchPlacesPage reads them from the spinners as position plus one.
     */
    private int fromIndex = 0;
    private int toIndex = 0;

    PlacesListFragment fragment;

    private City cityInfo;

    /**
     * Instantiates a new places presenter.
     *
     * @param placesListFragment the places list fragment
     */
    public PlacesPresenter(final PlacesListFragment placesListFragment) {
        // The listeners, cityInfo and cityId are all set before initView runs, because initView
        // reads cityInfo and may start a load at once.
        this.fragment = placesListFragment;
        cityInfo = Applic.getInstance().getCurrentCity();
        fragment.checkinDateLayout.setOnClickListener(new StartDateClickListener(this));
        fragment.checkoutDateLayout.setOnClickListener(new EndDateClickListener(this));
        fragment.filterButton.setOnClickListener(new SearchClickListener(this));
        fragment.sortLayout.setOnClickListener(new OrderListClickListener(this));
        fragment.filterLayout.setOnClickListener(new FilterClickListener(this));
        // cityId is taken from the current city's imageUrl, which holds its booking id.
        // fetchPlacesPage starts nothing while it is null.
        cityId = cityInfo != null ? cityInfo.imageUrl : null;

        initView();
    }

    /**
     * Opens the calendar for the check-in or the check-out date, depending on selectingStart.
     */
    final void openCalendar() {
        // Both dates must be set, as initView does for booking lists. Check-in can start from
        // today's midnight. For check-out the minimum is check-in, and a stored check-out before
        // check-in opens the picker at check-in; for example, check-in on the 12th with check-out
        // left on the 10th opens on the 12th.
        if (selectingStart) {
            Applic.pickerSelectedDate = checkInDate;
            Applic.pickerMinDate = TordenoUtils.getTodayMidnight();
        } else {
            Date startDate = checkOutDate;
            if (checkOutDate.before(checkInDate)) {
                startDate = checkInDate;
            }
            Applic.pickerSelectedDate = startDate;
            Applic.pickerMinDate = checkInDate;
        }
        // The picker covers six months, and its result returns to the fragment under request code
        // 10.
        Intent intent = new Intent(fragment.getActivity(), CalendarPicker.class);
        intent.putExtra("months_period_extra", 6);
        fragment.startActivityForResult(intent, 10);
    }

    /**
     * Counts how often each feature occurs in the given places and stores the totals on the global feature list.
     *
     * @param places the places
     */
    static void countFeatures(final List places) {
        // Any failure, such as a place that is not a FeaturedPlace, ends the whole count and is
        // only logged.
        try {
            final HashMap<Object, Integer> counts = new HashMap<>();
            if (places != null && places.size() != 0) {
                for (Place place : (List<Place>) places) {
                    final FeaturedPlace featuredPlace = (FeaturedPlace) place;
                    if (featuredPlace != null) {
                        final List<Feature> features = featuredPlace.features;
                        if (features != null && features.size() != 0) {
                            final Iterator<Feature> iterator = features.iterator();
                            while (iterator.hasNext()) {
                                final Feature feature = iterator.next();
                                if (feature != null) {
                                    Integer count;
                                    try {
                                        count = counts.get(feature.id);
                                    } catch (Exception e) {
                                        count = null;
                                    }
                                    if (count == null) {
                                        count = 0;
                                    }
                                    counts.put(feature.id, count + 1);
                                }
                            }
                        }
                    }
                }
                // The global totals are rewritten only when at least one feature was counted;
                // otherwise they keep their earlier values. For example, places with features {1,
                // 2} and {2} give id 1 a count of 1 and id 2 a count of 2, and a global feature
                // with id 3 gets 0.
                if (counts.size() > 0) {
                    final List<Feature> allFeatures = Applic.getInstance().features;
                    if (allFeatures != null && allFeatures.size() != 0) {
                        for (Feature feature : allFeatures) {
                            int count;
                            try {
                                // For an id missing from counts, get returns null, unboxing it
                                // into the int throws, and the catch turns that into 0.
                                count = counts.get(feature.id);
                            } catch (Exception e) {
                                count = 0;
                            }
                            feature.count = count;
                        }
                    }
                }
            }
        } catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
        }
    }

    /**
     * The texts are cleared first, so a list type with no message of its own shows blank texts.
     * The checks run in order: an open search wins over filters, and filters win over the list
     * type 7 and 11 messages.
     */
    private void showEmptyState(final boolean empty) {
        if (empty) {
            fragment.emptyTitleText.setText("");
            fragment.emptyDescText.setText("");
            if (fragment.searchExpanded) {
                fragment.emptyTitleText.setText(StringResourceIds.places_list_empty_title_search);
                fragment.emptyDescText.setText(StringResourceIds.places_list_empty_desc_search);
            } else if (filtered) {
                fragment.emptyTitleText.setText(StringResourceIds.places_list_empty_title_filter);
                fragment.emptyDescText.setText(StringResourceIds.places_list_empty_desc_filter);
            } else if (fragment.listType == 7) {
                fragment.emptyTitleText.setText(StringResourceIds.places_list_empty_title_favorite);
                fragment.emptyDescText.setText(StringResourceIds.places_list_empty_desc_favorite);
            } else if (fragment.listType == 11) {
                fragment.emptyTitleText.setText(StringResourceIds.places_list_empty_title_checkins);
                fragment.emptyDescText.setText(StringResourceIds.places_list_empty_desc_checkins);
            }
            fragment.placesListView.setVisibility(View.GONE);
            fragment.emptyListLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.placesListView.setVisibility(View.VISIBLE);
            fragment.emptyListLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the next block of at most 30 ids from pageIds.
     *
     * @param restart start again from the first id
     * @return the ids
     */
    final List<Integer> nextPageIds(final boolean restart) {
        // Example with 65 ids: a restart gives indexes 0–29 and an offset of 30, and the next call
        // gives 30–59. The third call finds 90 past the end, cuts the block to 60–64 and sets
        // allPagesLoaded, and later calls return an empty list until a restart. With exactly 60
        // ids, the third call returns an empty list and sets allPagesLoaded.
        if (restart) {
            pageOffset = 0;
            allPagesLoaded = false;
        }
        final List<Integer> ids = new ArrayList<>();
        // An empty result tells PlacesPageTask there is nothing left to request.
        if (pageIds != null && pageIds.size() > 0 && !allPagesLoaded) {
            int end = pageOffset + 30;
            if (pageIds.size() < end) {
                end = pageIds.size();
                allPagesLoaded = true;
            }
            for (int i = pageOffset; i < end; i++) {
                ids.add(pageIds.get(i));
            }
            pageOffset += 30;
        }
        return ids;
    }

    public final void initView() {
        // Booking lists show the bars and an empty list first and load nothing here; their places
        // come from fetchPlacesPage once a search starts.
        if (fragment.bookingAccommodation) {
            if (fragment.bookingAccommodation || fragment.listType == 3) {
                fragment.filterBarLayout.setVisibility(View.VISIBLE);
                fragment.sortLayout.setVisibility(View.VISIBLE);
                fragment.filterLayout.setVisibility(View.VISIBLE);
            }
            showPlaces(new ArrayList<Place>());
            if (cityInfo != null) {
                fragment.cityText.setText(cityInfo.name);
            }
            fromIndex = 1;
            toIndex = 1;


            fragment.topFilterContainer.setVisibility(View.VISIBLE);
            // These placeholder texts remain only if showDate gets a null date.
            fragment.checkinDayText.setText("-");
            fragment.checkinMonthText.setText("-");
            fragment.checkinDayNumberText.setText("0");

            fragment.checkoutDayText.setText("-");
            fragment.checkoutMonthText.setText("-");
            fragment.checkoutDayNumberText.setText("0");
            // The dates come from the fragment's ISO arrival and departure strings only when both
            // are present; otherwise the stay runs from today's midnight to the next day.
            if (fragment.arrivalDate != null && fragment.departureDate != null) {
                checkInDate = TordenoUtils.parseIsoDate(fragment.arrivalDate);
                checkOutDate = TordenoUtils.parseIsoDate(fragment.departureDate);
            } else {
                checkInDate = TordenoUtils.getTodayMidnight();
                checkOutDate = TordenoUtils.getTomorrow(checkInDate);
            }

            showDate(true, checkInDate);
            showDate(false, checkOutDate);
        } else {
            fragment.topFilterContainer.setVisibility(View.GONE);
        }

        // While the global lists are not loaded, the first load waits for HomeLoader.checkLogin,
        // whose HomeReadyCallback makes the same loadPlaces call.
        if (!Applic.getInstance().hasAllLists()) {
            final Callback readyCallback = new HomeReadyCallback(this);
            HomeLoader.checkLogin(fragment.getActivity(), readyCallback);
        } else {
            if (!fragment.bookingAccommodation) {
                loadPlaces(false, null, fragment.orderExtra, null, null, null, null, null, null, false);
            }
        }
    }

    /**
     * Select place.
     *
     * @param itemPosition the item position
     */
    public final void selectPlace(int itemPosition) {
        // In the hotel pick tab, the tapped place is stored on Applic and the activity finishes
        // with listType as its result code. In other tabs, the tap toggles the place's open flag,
        // which getSelectedPlaces and the restore step in PlacesLoadCallback read.
        try {
            if (adapter != null) {
                if (fragment.selectedTab == PlacesListFragment.SELECT_HOTEL_TAB) {
                    Applic.getInstance().selectedPlace = adapter.getPlace(itemPosition);
                    fragment.getActivity().setResult(fragment.listType);
                    fragment.getActivity().finish();
                } else {
                    adapter.getPlace(itemPosition).open = !adapter.getPlace(itemPosition).open;
                    adapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Search.
     *
     * @param orderName the order name
     * @param useCache  the use cache
     */
    public final void search(final String orderName, final boolean useCache) {
        // The current list is remembered before reloading. Filter id fields whose source list is
        // null keep their previous values.
        lastPlaces = allPlaces;
        // The filters are re-read on every call: restaurant types go out as types, districts as
        // district, attraction and tour categories as categories.
        if (Applic.getInstance().typeFilters != null) {
            categoryFilterIds = FilterController.getSelectedIds(Applic.getInstance().typeFilters);
        }
        // Tours read their own categories, whose ids and names are not the attractions'.
        ArrayList<FilterItem> categoryFilters = fragment.listType == 5 ? Applic.getInstance().tourCategoryFilters : Applic.getInstance().categoryFilters;
        if (categoryFilters != null) {
            tourFilterIds = FilterController.getSelectedIds(categoryFilters);
        }
        // Tours read their own prices, whose ids 1–3 are other bands than the other types' 0–4.
        ArrayList<FilterItem> priceFilters = fragment.listType == 5 ? Applic.getInstance().tourPriceFilters : Applic.getInstance().priceFilters;
        if (priceFilters != null) {
            priceFilterIds = FilterController.getSelectedIds(priceFilters);
        }
        if (Applic.getInstance().districtFilters != null) {
            typeFilterIds = FilterController.getSelectedIds(Applic.getInstance().districtFilters);
        }
        if (Applic.getInstance().classificationFilterItems != null) {
            classificationFilterIds = FilterController.getSelectedIds(Applic.getInstance().classificationFilterItems);
        }
        // hasFilters is true here, so an empty result shows the filter empty message unless a
        // search is open.
        loadPlaces(useCache, typeFilterIds, orderName, categoryFilterIds,
                tourFilterIds, priceFilterIds, classificationFilterIds, searchQuery, null, true);
    }

    /**
     * places shown on list.
     *
     * @param places the places
     */
    final void showPlaces(final List<Place> places) {
        // A copy of the shown list is kept in displayedPlaces.
        if (places != null) {
            displayedPlaces = new ArrayList<Place>(places);
        }
        showEmptyState(false);
        // While paging, the adapter already exists and is only told to refresh. A fresh load
        // builds a new adapter when there are places and otherwise shows the empty state.
        if (appending && adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            if (places.size() > 0) {
                adapter = new PlaceAdapter(fragment.getActivity(), places,
                        fragment.listType, fragment.isSelectMode,
                        fragment.selectedTab, this);
            } else {
                showEmptyState(true);
            }
            fragment.placesListView.setAdapter(adapter);
        }
    }

    final void showDate(final boolean checkin, final Date date) {
        // A null date leaves the labels unchanged.
        if (date != null) {
            final String monthText = TordenoUtils.getMonthName(date);
            final String dayText = TordenoUtils.getWeekdayName(date);
            final String numberText = TordenoUtils.formatDayOfMonth(date);

            if (checkin) {
                fragment.checkinMonthText.setText(monthText);
                fragment.checkinDayText.setText(dayText);
                fragment.checkinDayNumberText.setText(numberText);
            } else {
                fragment.checkoutMonthText.setText(monthText);
                fragment.checkoutDayText.setText(dayText);
                fragment.checkoutDayNumberText.setText(numberText);
            }
        }
    }

    public final void loadWithFilters(boolean byDates, boolean requestRate) {
        final List<FilterItemView> classificationFilterItems = Applic.getInstance().selectedStarFilters;
        final List<FilterItemView> priceFilterItems = Applic.getInstance().selectedPriceFilters;
        // Outside booking, the selected star and price views are turned into checked FilterItems
        // on Applic, where an empty list means no filter, and search then reads them again.
        if (!fragment.bookingAccommodation) {
            if (classificationFilterItems != null && classificationFilterItems.size() > 0) {
                ArrayList<FilterItem> selectedItems = new ArrayList<FilterItem>();
                for (int i = 0; i < classificationFilterItems.size(); i++) {
                    FilterItemView item = classificationFilterItems.get(i);
                    if (item.isSelected()) {
                        FilterItem newItem = new FilterItem();
                        newItem.checked = true;
                        newItem.itemId = item.getClassificationValue();
                        selectedItems.add(newItem);
                    }
                }
                Applic.getInstance().classificationFilterItems = selectedItems;
            } else {
                Applic.getInstance().classificationFilterItems = new ArrayList<FilterItem>();
            }
            if (priceFilterItems != null && priceFilterItems.size() > 0) {
                ArrayList<FilterItem> selectedItems = new ArrayList<FilterItem>();
                for (FilterItemView item : priceFilterItems) {
                    if (item.isSelected()) {
                        FilterItem newItem = new FilterItem();
                        newItem.checked = true;
                        newItem.itemId = item.getId();
                        selectedItems.add(newItem);
                    }
                }
                Applic.getInstance().priceFilters = selectedItems;
            } else {
                Applic.getInstance().priceFilters = new ArrayList<FilterItem>();
            }
            search(null, false);
        } else {
            // With requestRate set, the list reloads in ranking order over the first block of the
            // ids already fetched.
            if (requestRate) {
                loadPlaces(false, null,
                        "ranking", null, null, null, null, null,
                        nextPageIds(true), true);
            } else {
                int priceMin = 0;
                int priceMax = 0;
                boolean lowerPriceBound = false;
                if (priceFilterItems != null) {
                    List<FilterItemView> selectedItems = new ArrayList<FilterItemView>();
                    for (int i = 0; i < priceFilterItems.size(); i++) {
                        if (priceFilterItems.get(i).isSelected()) {
                            selectedItems.add(priceFilterItems.get(i));
                        }
                    }
                    // The range runs from the first selected view's minimum to the last selected
                    // view's maximum, in list order; with views 0 and 2 selected, the range covers
                    // view 1 as well.
                    if (selectedItems.size() > 0) {
                        lowerPriceBound = true;
                        priceMin = selectedItems.get(0).getMinPrice();
                        priceMax = selectedItems.get(selectedItems.size() - 1).getMaxPrice();
                    }
                }
                // categoryIds stays null when there are no star views and is an empty list when
                // none of them is selected.
                List<Integer> categoryIds = null;
                if (classificationFilterItems != null && classificationFilterItems.size() > 0) {
                    categoryIds = new ArrayList<Integer>();
                    for (int i = 0; i < classificationFilterItems.size(); i++) {
                        FilterItemView item = classificationFilterItems.get(i);
                        if (item.isSelected()) {
                            categoryIds.add(item.getClassificationValue());
                        }
                    }
                }
                fetchPlacesPage(false, lowerPriceBound, priceMin, priceMax, categoryIds, byDates, requestRate);
            }
        }
    }

    final void fetchPlacesPage(boolean hideOnEmpty, boolean lowerPriceBound, int priceMin, int priceMax, List<Integer> categories, boolean byDates, boolean requestRate) {
        if (ConnectivityReceiver.isConnectedToInternet()) {
            try {
                // The chosen dates are written back to the fragment in ISO form, so the fragment
                // keeps them.
                fragment.arrivalDate = TordenoUtils.formatIsoDate(checkInDate);
                fragment.departureDate = TordenoUtils.formatIsoDate(checkOutDate);
                fromIndex = fragment.personsSpinner.getSelectedItemPosition() + 1;
                toIndex = fragment.roomsSpinner.getSelectedItemPosition() + 1;
                final Callback callback = new PageResultCallback(this, hideOnEmpty);
                // Without a city id, no search starts and no callback runs.
                if (cityId != null) {
                    placesTask = new ProgressTask(fragment.getActivity(), callback, cityId,
                            fragment.arrivalDate, fragment.departureDate, fromIndex, toIndex,
                            lowerPriceBound, priceMin, priceMax, categories, byDates, requestRate);
                    placesTask.execute("");
                }
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        } else {
            ConnectivityReceiver.showNoConnectionAlert(fragment.getActivity());
        }
    }

    /**
     * Loads the places.
     *
     * @param useCache             the use cache
     * @param typeIds              the type ids
     * @param orderName            the order name
     * @param categoryIds          the category ids
     * @param tourIds              the tour ids
     * @param priceIds             the price ids
     * @param classificationIds    the classification ids
     * @param searchText           the search text
     */
    final void loadPlaces(boolean useCache, final List<Integer> typeIds, final String orderName,
                          final List<Integer> categoryIds, final List<Integer> tourIds, final List<Integer> priceIds,
                          final List<Integer> classificationIds, final String searchText,
                          final List<Integer> ids, final boolean hasFilters) {
        // filtered decides which empty message showEmptyState picks.
        filtered = hasFilters;
        TordenoUtils.cancelTask(restaurantTask);
        TordenoUtils.cancelTask(nightlifeTask);
        TordenoUtils.cancelTask(accommodationTask);
        TordenoUtils.cancelTask(attractionTask);
        TordenoUtils.cancelTask(favoritesTask);
        TordenoUtils.cancelTask(tourTask);
        TordenoUtils.cancelTask(placesTask);
        TordenoUtils.cancelTask(listTask);
        // With the global cache flag, a PlacesPageTask holding the same filters becomes the list's
        // scroll listener, so further pages load on scroll. loading is set and appending cleared,
        // so PlacesLoadCallback replaces allPlaces rather than extending it.
        if (Applic.getInstance().useCache) {
            final PlacesLoadCallback callback = new PlacesLoadCallback(this);
            final int cityId = Applic.getActualCityId();
            fragment.placesListView.setOnScrollListener(new PlacesPageTask(this, callback, cityId, orderName,
                    categoryIds, tourIds, priceIds, classificationIds, searchText, typeIds));
            // The selection tab and the picker's tabs read from the cache, except the picker's open
            // tab.
            if (fragment.selectedTab == PlacesListFragment.SELECT_TAB_MODE || fragment.multiTab) {
                useCache = true;
                if (fragment.selectAllTabs) {
                    useCache = false;
                }
            }
            loading = true;
            appending = false;
            listTask = new ResourceListTask(fragment.getActivity(), fragment.listType, useCache, callback, cityId,
                    null, typeIds, orderName, categoryIds, tourIds, priceIds, classificationIds, searchText,
                    getPageSize(), ids);
            listTask.execute();
        } else {
            // Without the cache flag, each listed list type starts its own database task; any
            // other list type starts nothing and leaves loading unchanged.
            final PlacesLoadCallback callback = new PlacesLoadCallback(this);
            final int cityId = Applic.getActualCityId();
            if (fragment.listType == 1) {
                restaurantTask = new LoadCitiesTask(fragment.getActivity(), callback, cityId);
                restaurantTask.execute();
            } else if (fragment.listType == 4) {
                nightlifeTask = new LoadRecordsTask(fragment.getActivity(), callback, cityId);
                nightlifeTask.execute();
            } else if (fragment.listType == 3) {
                accommodationTask = new LoadItemsTask(fragment.getActivity(), callback, cityId);
                accommodationTask.execute();
            } else if (fragment.listType == 2) {
                attractionTask = new LoadGroupsTask(fragment.getActivity(), callback, cityId);
                attractionTask.execute();
            } else if (fragment.listType == 6) {
                favoritesTask = new LoadCombinedItemsTask(fragment.getActivity(), callback, cityId, true);
                favoritesTask.execute();
            } else if (fragment.listType == 5) {
                tourTask = new ItemLoadTask(fragment.getActivity(), callback, cityId);
                tourTask.execute();
            }
        }
    }

    /**
     * The user whose list is asked for: the other user's id when the fragment has one, else the
     * current user's.
     */
    final int getPageSize() {
        return fragment.otherUserId > 0 ? fragment.otherUserId : Applic.getInstance().getCityConfig().id;
    }

    public final void setLoadingVisible(final boolean visible) {
        // PageResultCallback passes true on an empty booking result, and PlacesLoadCallback passes
        // false once booking places arrive.
        if (visible) {
            fragment.topFilterContainer.setVisibility(View.VISIBLE);
            fragment.bookingSearchLocked = true;
        } else {
            fragment.topFilterContainer.setVisibility(View.GONE);
            fragment.bookingSearchLocked = false;
        }
        try {
            // Rebuilds the options menu after bookingSearchLocked changes. Failures, such as a
            // fragment with no activity, are only printed.
            fragment.getActivity().invalidateOptionsMenu();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final List<Place> getSelectedPlaces() {
        // Builds a new list of the adapter's places whose open flag is set; the list is empty when
        // there is no adapter.
        final List<Place> selected = new ArrayList<>();
        if (adapter != null && adapter.places != null && adapter.places.size() > 0) {
            for (Place place : adapter.places) {
                if (place.open) {
                    selected.add(place);
                }
            }
        }
        return selected;
    }

    final void loadAuxData() {
        // The previous count task is passed to cancelTask before the new one replaces it.
        TordenoUtils.cancelTask(placeCountTask);
        placeCountTask = new PlaceCountTask(this, fragment.getActivity());
        placeCountTask.execute();
    }

    final void openFilterList() {
        Intent intent = new Intent(fragment.getActivity(), FilterListV3.class);
        // List types 1, 2 and 5 each get their own filter type, and every other list type filters
        // by district. The result returns under request code 2.
        if (fragment.listType == 1) {
            intent.putExtra("FILTER_TYPE", "restaurant_type_extra");
        } else if (fragment.listType == 2) {
            intent.putExtra("FILTER_TYPE", "attraction_category_extra");
        } else if (fragment.listType == 5) {
            intent.putExtra("FILTER_TYPE", "tour_extra");
        } else {
            intent.putExtra("FILTER_TYPE", "district_extra");
        }
        fragment.startActivityForResult(intent, 2);
    }
}
