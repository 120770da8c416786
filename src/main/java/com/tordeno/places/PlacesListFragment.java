/*
 * Builds the places list screen. onCreateView inflates the layout, keeps its views in public
 * fields, reads the arguments into list-type and mode flags, and then creates a PlacesPresenter
 * that is handed this fragment and its public state. onCreateOptionsMenu picks action bar items
 * from those flags, and onOptionsItemSelected finds each item again by comparing its title with
 * the same string resources. Results from screens started here come back to onActivityResult,
 * which either reloads through the presenter or applies a picked date. onDestroy cancels the
 * presenter's tasks and releases lists and caches held on the Applic singleton, so it relies on
 * the presenter created in onCreateView.
 */
package com.tordeno.places;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.app.SherlockFragment;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuInflater;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.HotelRes;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.maps.PlacesMap;

import java.util.Date;

/**
 * Fragment showing a list of places. Its arguments tell it which list type
 * to show and whether a place is being selected.
 */
public class PlacesListFragment extends SherlockFragment{
	
	/**
	 * selectedTab takes this value when the TYPE_EXTRA_SELECT_HOTEL argument is true.
	 */
	public static int SELECT_HOTEL_TAB = 1;
	/**
	 * In select mode, this selectedTab value brings up the Save item and hides the map item.
	 */
	public static int SELECT_TAB_MODE = 2;
	public static int DEFAULT_TAB = 1;
	
	/**
	 * Created at the end of onCreateView with this fragment; onActivityResult, the menu handlers,
	 * the search listeners and onDestroy all work through it.
	 */
	public PlacesPresenter listController;
	
	
	public Spinner personsSpinner;
	public Spinner roomsSpinner;
	public Button filterButton;
	
	public LinearLayout checkinDateLayout;
	public LinearLayout checkoutDateLayout;
	public RelativeLayout addPlaceTutorial;
	public LinearLayout emptyListLayout;
	public TextView emptyTitleText;
	public TextView emptyDescText;
	public ListView placesListView;
	public LinearLayout filterBarLayout;
	public LinearLayout sortLayout;
	public LinearLayout filterLayout;
	public LinearLayout topFilterContainer;
	public TextView checkinMonthText;
	public TextView checkinDayText;
	public TextView checkinDayNumberText;
	public TextView checkoutMonthText;
	public TextView checkoutDayText;
	public TextView checkoutDayNumberText;
	public TextView cityText;
	
	/**
	 * Set from the TYPE_EXTRA argument and kept at 1 when there are no arguments; if arguments
	 * exist without that key, getInt gives 0. It decides whether places can be added (1, 2, 4),
	 * whether the filter bar and search item are hidden (10, 7, 11) and whether the map item is
	 * left out (5).
	 */
	public int listType = 1;
	public int selectedTab = 0;
	/**
	 * True when the list was opened to pick places, through a positive TYPE_SELECT_EXTRA or
	 * through selectHotel; it turns off the add-place features and enables the Save item.
	 */
	public boolean isSelectMode = false;
	public boolean selectHotel = false;
	public String orderExtra = null;
	public boolean multiTab = false;
	public boolean favoritesList = false;
	public boolean bookingAccommodation = false;
	public String departureDate = null;
	public String arrivalDate = null;
	/**
	 * These three flags are cleared at the start of every onActivityResult; nothing else in this
	 * class sets them.
	 */
	public boolean filterChanged = false;
	public boolean sortChanged = false;
	public boolean dateChanged = false;
	public boolean selectAllTabs = false;
	/**
	 * Stays -1 when the TYPE_OTHER_USER_ID argument is missing.
	 */
	public int otherUserId = -1;
	/** Flag to keep the search disabled if user clicked search in the top linear filter */
	public boolean bookingSearchLocked = false;
	/**
	 * Last menu and inflater from onCreateOptionsMenu; both are stored only when the whole build
	 * finishes without an exception.
	 */
	public Menu optionsMenu = null;
	public MenuInflater menuInflater = null;
	
	/**
	 * Set true and false by SearchCollapseListener as the search view opens and closes.
	 */
	public boolean searchExpanded = false;

@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		
		// Without this call the host would never call onCreateOptionsMenu for this fragment.
		setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(LayoutResources.activity_places_list, container,
				false);
		
		/**
		 * References to views
		 */
		placesListView = (ListView)view.findViewById(ViewIds.act_places_list_listview_places);
		filterBarLayout = (LinearLayout)view.findViewById(ViewIds.act_places_list_bar_linear_filter_bar_v3_ref);
		sortLayout = (LinearLayout)view.findViewById(ViewIds.act_places_list_bar_linear_sort);
		filterLayout = (LinearLayout)view.findViewById(ViewIds.act_places_list_bar_linear_filter);
		topFilterContainer = (LinearLayout)view.findViewById(ViewIds.act_places_list_linear_top_filter_container);
		checkinMonthText = (TextView)view.findViewById(ViewIds.act_places_list_top_text_month_checkin);
		checkinDayText = (TextView)view.findViewById(ViewIds.act_places_list_top_text_day_checkin);
		checkinDayNumberText = (TextView)view.findViewById(ViewIds.act_places_list_top_text_day_checkin_number);
		checkoutMonthText = (TextView)view.findViewById(ViewIds.act_places_list_top_text_month_checkout);
		checkoutDayText = (TextView)view.findViewById(ViewIds.act_places_list_top_text_day_checkout);
		checkoutDayNumberText = (TextView)view.findViewById(ViewIds.act_places_list_top_text_day_checkout_number);
		personsSpinner = (Spinner)view.findViewById(ViewIds.act_places_list_top_spinner_persons_number);
		roomsSpinner = (Spinner)view.findViewById(ViewIds.act_places_list_top_spinner_rooms_number);
		cityText = (TextView)view.findViewById(ViewIds.act_places_list_top_text_city);
		filterButton = (Button)view.findViewById(ViewIds.act_places_list_top_button_filter);
		checkinDateLayout = (LinearLayout)view.findViewById(ViewIds.act_places_list_top_linear_left_date);
		checkoutDateLayout = (LinearLayout)view.findViewById(ViewIds.act_places_list_top_linear_right_date);
		addPlaceTutorial = (RelativeLayout)view.findViewById(ViewIds.act_places_list_relative_add_place_tuto);
		emptyListLayout = (LinearLayout)view.findViewById(ViewIds.act_places_list_linear_empty_msg);
		emptyTitleText = (TextView)view.findViewById(ViewIds.widget_empty_list_msg_text_title);;
		emptyDescText = (TextView)view.findViewById(ViewIds.widget_empty_list_msg_text_msg);;
		
		/*
		 * Getting extras
		 */
		if (getArguments() != null) {
			/*
			 * This extra tells the fragment which list to show
			 */
			listType = getArguments().getInt("TYPE_EXTRA");

			// Defaults to 0, which leaves isSelectMode false. For example, 2 turns on select mode
			// with selectedTab equal to SELECT_TAB_MODE, and that brings up the Save item.
			int tabIndex = getArguments().getInt("TYPE_SELECT_EXTRA", 0);
			
			selectHotel = getArguments().getBoolean("TYPE_EXTRA_SELECT_HOTEL",
					false);
			
			favoritesList = getArguments().getBoolean("PLACES_LIST_TYPE_LIST_FAVORITE",false);
			
			bookingAccommodation = getArguments().getBoolean("PLACES_LIST_TYPE_BOOKING_ACC",false);
			
			arrivalDate = getArguments().getString("PLACES_LIST_TYPE_BOOKING_ACC_DATE_ARRIVAL");
			
			departureDate = getArguments().getString("PLACES_LIST_TYPE_BOOKING_ACC_DATE_DEPARTURE");
			
			orderExtra = getArguments().getString("TYPE_ORDER_EXTRA");
			
			selectAllTabs = getArguments().getBoolean("TYPE_EXTRA_SEL_ALL_TABS");
			
			otherUserId = getArguments().getInt("TYPE_OTHER_USER_ID", -1);
			
			multiTab = getArguments().getBoolean("MULTI_TAB", false);
			
			/**
			 * If the tabIndex value is greater than 0, then the list
			 * was opened with the intention of selecting a place. Flag
			 * isSelectMode is set to true.
			 */
			if (tabIndex > 0) {
				isSelectMode = true;
				selectedTab = tabIndex;
			}
			
			// selectHotel overrides TYPE_SELECT_EXTRA: with tabIndex 2 and selectHotel true,
			// selectedTab ends as SELECT_HOTEL_TAB (1), so no Save item is added.
			if(selectHotel){
				isSelectMode = true;
				selectedTab = SELECT_HOTEL_TAB;
			}

		}
		
		
		/**
		 * Spinner adapters
		 */
		ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(
				this.getActivity(), HotelRes.hotel_people_number_array,
				LayoutResources.spinner_item);
		// Both spinners show string arrays from resources, using spinner_item for the closed view
		// and the platform dropdown layout for the open list.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		personsSpinner.setAdapter(adapter);
		
		ArrayAdapter<CharSequence> adapter2 = ArrayAdapter.createFromResource(
				this.getActivity(), HotelRes.hotel_rooms_number_array,
				LayoutResources.spinner_item);
		adapter2.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		roomsSpinner.setAdapter(adapter2);
		
		// Reset the list flags
		Applic.getInstance().keepLists = false;
		// With keepLists false, onDestroy drops Applic.cachedPlaces unless keepLists is set true
		// again during this fragment's life.
		Applic.getInstance().lastSelectedId = -1;
		
		// The tutorial overlay is handled only for lists that allow adding places. It starts
		// hidden, and it is shown only while the preference is true and the list is not in select
		// mode.
		if (canAddPlace()) {
			addPlaceTutorial.setVisibility(View.GONE);
			
			if (SharedPrefController.isShowTutoAddPlace() && !isSelectMode) {
				 addPlaceTutorial.setVisibility(View.VISIBLE);
				 
				 // The assignment refreshes the shared prefs field before use. The preference is
				 // written false straight after the overlay is shown, so later screens keep it
				 // hidden if the write succeeds. When prefs is null, only an error is logged and
				 // the overlay still shows this time.
				 if((SharedPrefController.prefs = SharedPrefController.getPrefs()) != null){
					try {
						SharedPreferences.Editor edit = SharedPrefController.prefs.edit();
						edit.putBoolean("KeyShowTutoAddPlace", false);
						edit.commit();
					} catch (Exception e) {
						TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag,
								e.getMessage(), e);
					}
				 }else{
					TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag,
						"Error in SharedPrefControll");
				 }
			}
			
			// The dismiss listener is attached even when the overlay stays hidden, so it has
			// effect only while the overlay is visible.
			addPlaceTutorial.setOnClickListener(new AddPlaceTutorialDismissListener(this));
				
		}

		// List types 10, 7 and 11 get no filter bar, and onCreateOptionsMenu gives them no search
		// item either.
		if (listType == 10
				|| listType == 7
				|| listType == 11) {
			filterBarLayout.setVisibility(View.GONE);
		}
		
		// Booking lists start with search locked, so onCreateOptionsMenu adds neither the search
		// item nor the map item while the lock holds.
		if(bookingAccommodation){
			bookingSearchLocked = true;
		}
		
		// The list starts visible and the empty message hidden.
		placesListView.setVisibility(View.VISIBLE);
		emptyListLayout.setVisibility(View.GONE);
		
		// Created last so that every view field and flag is already set when the presenter
		// receives this fragment.
		listController = new PlacesPresenter(PlacesListFragment.this);
		
		return view;
	}
	
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// The change flags are reset on every result, whatever the request code.
		filterChanged = false;
		sortChanged = false;
		dateChanged = false;

		// Request 100 reloads with filters only on result 101; any other result leaves the list as
		// it is.
		if (requestCode == 100) {

			if (resultCode == 101) {
				listController.loadWithFilters(false, false);			
			}
		} else if (requestCode == 2) {

			// Request 2 reruns the search without a query, and only when the result carries
			// extras.
			if (data != null && data.getExtras() != null) {
				listController.search(null, false);
			}

		} else if (requestCode == 11) {
			// For request 11, distance sorting is reset first. Booking lists drop orderExtra;
			// result 13 then reloads sorted by distance and result 19 reloads with the second flag
			// set. Other lists map 15, 13, 14, 12 and 19 to distance, price, reviews, rating and
			// ranking searches, so 13 means distance in one case and price in the other. Any other
			// result only resets.
			listController.sortByDistance = false;
			
			if(listController.fragment.bookingAccommodation){
				
				listController.fragment.orderExtra = null;				
				
				if (resultCode == 13) {
					listController.sortByDistance = true;
					listController.loadWithFilters(true, false);
				} else if (resultCode == 19) {
					listController.loadWithFilters(false, true);
				}
				
			
			}else{
				
				if (resultCode == 15) {
					listController.search("distance", false);
				} else if (resultCode == 13) {
					listController.search("price", false);
				} else if (resultCode == 14) {
					listController.search("reviews", false);
				} else if (resultCode == 12) {
					listController.search("rating", false);
				}else if (resultCode == 19) {
					listController.search("ranking", false);
				}
			
			}
			

		}else if(requestCode == 10){			
				
			// Request 10 is date picking. It needs a positive result and a date left in
			// Applic.pickerSelectedDate.
			if(resultCode > 0 && Applic.pickerSelectedDate != null && listController != null){

				PlacesPresenter presenter = listController;
				Date date = Applic.pickerSelectedDate;
				// When picking the start, check-in is shown and set. With check-in on day 5 and
				// check-out on day 8 the method returns. With check-in on day 10 and check-out on
				// day 8, it falls through and check-out moves to day 10.
				if (presenter.selectingStart) {
					presenter.showDate(true, date);
					presenter.checkInDate = date;
					// The checkout stays unless it is now before the checkin
					if (!presenter.checkOutDate.before(presenter.checkInDate)) {
						return;
					}
				}
				// Reached when picking the end date, or when a new check-in passed the old
				// check-out; in that second case both end on the same day.
				presenter.showDate(false, date);
				presenter.checkOutDate = date;
			}
			
		}
	}
	
	/**
	 * Before loading the fragment, the onCreateOptionsMenu is called and the
	 * type of list is known.
	 */
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

		super.onCreateOptionsMenu(menu, inflater);
		// Everything runs inside one try, so any exception stops adding items at that point and is
		// only printed. The menu may then be partly built, and optionsMenu is not updated.
		try {
			
			/**
			 * clearing previously added menu items
			 */
			menu.clear();
			
			// The action bar comes from whichever Sherlock host holds the fragment and stays null
			// for other hosts. The Object casts are needed because a FragmentActivity reference
			// cannot be tested against the unrelated SherlockActivity class directly.
			FragmentActivity activity = getActivity();
			ActionBar actionBar = null;
			if(activity instanceof SherlockFragmentActivity)
				actionBar = ((SherlockFragmentActivity) activity).getSupportActionBar();
			else if((Object) activity instanceof SherlockActivity)
				actionBar = ((SherlockActivity) (Object) activity).getSupportActionBar();
			// Search appears only for list types other than 10, 7 and 11, and only while booking
			// search is not locked.
			if ((listType != 10)
					&& (listType != 7)
					&& (listType != 11)
					&& !bookingSearchLocked) {

				// Booking lists get a plain search item that onOptionsItemSelected handles. Other
				// lists get an expandable SearchView whose query and collapse listeners call back
				// into this fragment.
				if(bookingAccommodation){
					menu.add(getString(StringResourceIds.generic_search))
					.setTitle(getString(StringResourceIds.generic_search))
						.setIcon(DrawableResources.ico_search_white)
						.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
				}else{
					// actionBar is dereferenced here, so for a host without one this throws, and
					// the catch below ends the menu build.
					SearchView searchView = new SearchView(actionBar.getThemedContext());
					searchView.setQueryHint(getString(StringResourceIds.generic_search_edit));
					
					menu.add(getString(StringResourceIds.generic_search))
					.setIcon(DrawableResources.ico_search_white)
						.setActionView(searchView).setOnActionExpandListener(new SearchCollapseListener(this))
							.setShowAsAction(
									MenuItem.SHOW_AS_ACTION_ALWAYS
											| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
					
					searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView));
				}
				

			}

			// The map item needs all four: not in select mode, selectedTab not SELECT_TAB_MODE, no
			// search lock, and a list type other than 5.
			if (!isSelectMode
					&& selectedTab != SELECT_TAB_MODE && !bookingSearchLocked&&listType!= 5) {
				menu
						.add(
								Applic.getInstance().getString(
										StringResourceIds.places_list_button_bar_map)).setVisible(true)
						.setTitle(
								Applic.getInstance().getString(
										StringResourceIds.places_list_button_bar_map))
						.setIcon(DrawableResources.ic_ab_map).setShowAsAction(
								MenuItem.SHOW_AS_ACTION_ALWAYS);
			}

			if (canAddPlace()) {
				menu
						.add(Applic.getInstance().getString(
								StringResourceIds.places_list_action_menu_place)).setVisible(true)
						.setTitle(
								Applic.getInstance().getString(
										StringResourceIds.places_list_action_menu_place))
						.setIcon(DrawableResources.ic_add_place).setShowAsAction(
								MenuItem.SHOW_AS_ACTION_ALWAYS);
			}

			// Save appears only in select mode with the SELECT_TAB_MODE tab, which a
			// TYPE_SELECT_EXTRA of 2 produces.
			if (isSelectMode && selectedTab == SELECT_TAB_MODE) {
				menu.add(
						Applic.getInstance().getString(
								StringResourceIds.places_list_text_save)).setVisible(true)
						.setTitle(
								Applic.getInstance().getString(
										StringResourceIds.places_list_text_save)).setShowAsAction(
								MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
			
			optionsMenu = menu;
			menuInflater = inflater;
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Places can only be added to list types 1, 2 and 4 outside of select mode.
	 */
	private boolean canAddPlace() {
		// The tutorial overlay in onCreateView and the add-place menu item both use this test, so
		// they appear for the same lists.
		return !isSelectMode
				&& (listType == 2
						|| listType == 4 || listType == 1);
	}

	@Override
	public void onDestroy() {

		/*
		 * Cancels all running tasks.
		 */
		TordenoUtils.cancelTask(listController.restaurantTask);
		// Each presenter task is cancelled through TordenoUtils.cancelTask before the shared data
		// below is released.
		TordenoUtils.cancelTask(listController.accommodationTask);
		TordenoUtils.cancelTask(listController.attractionTask);
		TordenoUtils.cancelTask(listController.nightlifeTask);
		TordenoUtils.cancelTask(listController.attractionTask);
		TordenoUtils.cancelTask(listController.placesTask);
		TordenoUtils.cancelTask(listController.listTask);
		TordenoUtils.cancelTask(listController.filterTask);
		
		// Releases the place lists kept on the Applic singleton, including mapPlaces, which the
		// map item fills.
		Applic.getInstance().cachedAttractions = null;
		Applic.getInstance().cachedRestaurants = null;
		Applic.getInstance().cachedAccommodations = null;
		Applic.getInstance().cachedTours = null;
		Applic.getInstance().cachedNightlife = null;
		Applic.getInstance().cachedMixed = null;
		Applic.getInstance().mapPlaces = null;
		
		// Filter selections are cleared only when Applic.useCache is on.
		if (Applic.getInstance().useCache) {
			Applic.getInstance().priceFilters = Applic.getInstance().tourPriceFilters = Applic.getInstance().typeFilters = Applic.getInstance().categoryFilters = Applic.getInstance().tourCategoryFilters = null;
			Applic.getInstance().districtFilters = Applic.getInstance().classificationFilterItems = null;
			Applic.getInstance().selectedStarFilters = Applic.getInstance().selectedPriceFilters = null;
		}
		
		// cachedPlaces survives only if keepLists was set true after onCreateView reset it.
		if (!Applic.getInstance().keepLists)
			Applic.getInstance().cachedPlaces = null;
		
		try {
			
			// Turns off the action bar progress spinner; for a SherlockActivity host the parent
			// activity is used. Any failure is printed and ignored so the cleanup below still
			// runs.
			FragmentActivity activity = getActivity();
			if(activity instanceof SherlockFragmentActivity)
				((SherlockFragmentActivity)getActivity()).setSupportProgressBarIndeterminateVisibility(false);
			else if((Object) activity instanceof SherlockActivity)
				((SherlockActivity)getActivity().getParent()).setSupportProgressBarIndeterminateVisibility(false);
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		// These three are cleared on every destroy, whatever the list type.
		Applic.getInstance().currentFragment = null;
		Applic.getInstance().cityDataCache = null;
		Applic.getInstance().tripCache = null;
		
		super.onDestroy();
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		/**
		 * Displaying the correct menu according to selected filter
		 * (activity state)
		 */
		if (item.getTitle().equals(
				Applic.getInstance().getString(
						StringResourceIds.places_list_button_bar_map))
				&& listController != null && listController.displayedPlaces != null) {

			// The places go to the map through Applic.mapPlaces. The intent carries only the
			// list type and flags.
			Applic.getInstance().mapPlaces = listController.displayedPlaces;

			// Opens the map for this list type and passes whether a hotel is being selected.
			Intent mapIntent = new Intent(listController.fragment.getActivity(), PlacesMap.class);
			mapIntent.putExtra("TYPE_EXTRA", listController.fragment.listType);
			mapIntent.putExtra("map_from_places_list_extra", true);
			mapIntent.putExtra("TYPE_EXTRA_SELECT_HOTEL",
					listController.fragment.selectHotel);
			listController.fragment.startActivity(mapIntent);
		}

		if (item.getTitle().equals(Applic.getInstance().getString(
				StringResourceIds.places_list_action_menu_place))) {
			// Opens the add-place screen for the current list type.
			TordenoUtils.openAddPlace(this.getActivity(), listType);
		}
		
		// In booking mode the plain search item shows the loading state and locks search, and that
		// lock hides the search and map items the next time the menu is built.
		if(bookingAccommodation && item.getTitle().equals(Applic.getInstance().getString(
				StringResourceIds.generic_search))){
			listController.setLoadingVisible(true);
			bookingSearchLocked = true;
		}
		
		// Save (select mode on its own screen) hands the checked places back through Applic.
		if (isSelectMode && item.getTitle().equals(Applic.getInstance().getString(
				StringResourceIds.places_list_text_save))) {
			Applic.getInstance().selectedResources = listController.getSelectedPlaces();
			// listType is passed as the result code, so the caller learns which list the selection
			// came from.
			getActivity().setResult(listType);
			getActivity().finish();
		}
		
		// Any item press also hides the add-place tutorial.
		addPlaceTutorial.setVisibility(View.GONE);
		
		// Handle item selection
		return true;
	}
	
	@Override
    public void onResume()
    {
        super.onResume();
    }

	@Override
	public void onLowMemory() {
		
		// Clears both the disk and memory caches of Universal Image Loader before the base
		// handling runs.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiscCache();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		
		super.onLowMemory();
	}
}
