/*
 * Hosts a tabbed ViewPager of PlacesListFragment pages for place categories, where the set of tabs
 * depends on intent extras. onCreate reads the flags, builds the pager and one custom tab view per
 * category, adds the tabs in a fixed order, records each tab's position in static index fields,
 * and selects a starting tab. The save menu item gathers the selected places from every fragment
 * that has been set, stores them on the Applic instance and closes the activity. onResume
 * re-initialises the favorites list when needsRefresh has been set.
 */
package com.tordeno.places;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.FlingControlViewPager;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.TabItemView;
import com.tordeno.resources.Place;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

import java.util.ArrayList;
import java.util.List;

public class PlacesListSelectionAct2 extends SherlockFragmentActivity {
	
	public PlacesPagerAdapter pagerAdapter;
	private FlingControlViewPager pager;
	
	PlacesListFragment allFragment = null;
	PlacesListFragment favoritesFragment = null;
	PlacesListFragment attractionsFragment = null;
	PlacesListFragment restaurantsFragment = null;
	PlacesListFragment accommodationsFragment = null;
	PlacesListFragment balladsFragment = null;
	
	/**
	 * These indices are static, so they are shared across instances and keep the values from the
	 * last onCreate; an index whose tab was hidden keeps -1 or whatever an earlier instance
	 * stored.
	 */
	public static int allTabIndex = -1;
	public static int favoritesTabIndex = -1;
	public static int attractionsTabIndex = -1;
	public static int restaurantsTabIndex = -1;
	public static int accommodationsTabIndex = -1;
	public static int balladsTabIndex = -1;
	
	private boolean showHotel = true;
	private boolean showAll = false;
	boolean selectable = false;
	String orderExtra = null;
	/**
	 * Reset in every onCreate before the optional tabs are added to it.
	 */
	private static int tabCount = 3;
	
	int currentTab = 0;
	
	boolean needsRefresh = false;
	
	/**
	 * The bundle from buildPlacesBundle replaces dest.extras, which instantiate had
	 * already set as the fragment's arguments.
	 */
	public static Fragment createFragment(Destination dest, Context context, int typePlace, boolean byDistance, boolean showOnMap, String srch, boolean multi) {
		Fragment f = Fragment.instantiate(context, dest.targetClass.getName(), dest.extras);
		f.setArguments(TordenoUtils.buildPlacesBundle(typePlace, byDistance, showOnMap, srch, multi, true));
		return f;
	}
	
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		if (getIntent() != null && getIntent().getExtras() != null) {
			// The defaults match the field initialisers, so missing keys behave like missing
			// extras.
			showHotel = getIntent().getExtras().getBoolean("extra_show_hotel", true);
			showAll = getIntent().getExtras().getBoolean("extra_show_tab_all", false);
			selectable = getIntent().getExtras().getBoolean("extra_selectable", false);
			orderExtra = getIntent().getExtras().getString("TYPE_ORDER_EXTRA", null);
		}
		// Five tabs are added for the default flags (hotel shown, all hidden) and tabCount becomes
		// 4; the offscreen limit of 4 covers the distance from the first page to the last, so
		// every page stays loaded.
		tabCount = 3;
		if (showHotel) tabCount++;
		if (showAll) tabCount++;
		
		pager = new FlingControlViewPager(this);
		pager.setFlingAllowed(true);
		
		pager.setId(ViewIds.act_places_list_sel_viewpager2);
		pager.setOffscreenPageLimit(tabCount);
		
		// Must be requested before setContentView on the next line.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		setContentView(pager);
		
		getSupportActionBar().setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		
		setTitle("");
		
		ActionBar actionBar = getSupportActionBar();
		
		TabItemView allTabItem = new TabItemView(this);
		allTabItem.setMenuIco(DrawableResources.ico_menu_places_around_selector);
		TabItemView favoritesTabItem = new TabItemView(this);
		favoritesTabItem.setMenuIco(DrawableResources.ico_menu_places_favorite_selector);
		TabItemView attractionsTabItem = new TabItemView(this);
		attractionsTabItem.setMenuIco(DrawableResources.ico_menu_places_attraction_selector);
		TabItemView restaurantTabItem = new TabItemView(this);
		restaurantTabItem.setMenuIco(DrawableResources.ico_menu_places_restaurants_selector);
		TabItemView accommodationTabItem = new TabItemView(this);
		accommodationTabItem.setMenuIco(DrawableResources.ico_menu_places_accommodations_selector);
		TabItemView balladTabItem = new TabItemView(this);
		balladTabItem.setMenuIco(DrawableResources.ico_menu_places_ballads_selector);
		
		allTabItem.setMenuText(getString(StringResourceIds.drawer_menu_item_all));
		favoritesTabItem.setMenuText(getString(StringResourceIds.drawer_menu_item_favorites));
		attractionsTabItem.setMenuText(getString(StringResourceIds.drawer_menu_item_attractions));
		restaurantTabItem.setMenuText(getString(StringResourceIds.drawer_menu_item_restaurants));
		accommodationTabItem.setMenuText(getString(StringResourceIds.drawer_menu_item_hotel));
		balladTabItem.setMenuText(getString(StringResourceIds.drawer_menu_item_ballads));
		
		pagerAdapter = new PlacesPagerAdapter(this, this, pager);
		
		// Tab indices shift down by one when the "all" tab is hidden
		int i=0;
		// i starts at -1 without the all tab so that the first increment gives favorites index 0.
		// With both optional tabs shown: all 0, favorites 1, attractions 2, restaurants 3,
		// accommodations 4, ballads 5. With neither: favorites 0, attractions 1, restaurants 2,
		// ballads 3.
		if (showAll) {
			pagerAdapter.addTab(actionBar.newTab().setCustomView(allTabItem), PlacesListFragment.class);
			allTabIndex = 0;
		}
		else {
			i = -1;
		}
		pagerAdapter.addTab(actionBar.newTab().setCustomView(favoritesTabItem), PlacesListFragment.class);
		i++;
		favoritesTabIndex = i;
		pagerAdapter.addTab(actionBar.newTab().setCustomView(attractionsTabItem), PlacesListFragment.class);
		i++;
		attractionsTabIndex = i;
		pagerAdapter.addTab(actionBar.newTab().setCustomView(restaurantTabItem), PlacesListFragment.class);
		i++;
		restaurantsTabIndex = i;
		if (showHotel) {
			pagerAdapter.addTab(actionBar.newTab().setCustomView(accommodationTabItem), PlacesListFragment.class);
			i++;
			accommodationsTabIndex = i;
		}
		pagerAdapter.addTab(actionBar.newTab().setCustomView(balladTabItem), PlacesListFragment.class);
		i++;
		balladsTabIndex = i;
		
		// Starts on the all tab when it exists, otherwise on attractions, and currentTab and the
		// title are set to match the chosen tab.
		if (showAll) {
			actionBar .setSelectedNavigationItem(allTabIndex);
			actionBar.setTitle(getString(StringResourceIds.drawer_menu_item_all));
			currentTab = allTabIndex;
		}
		else {
			actionBar .setSelectedNavigationItem(attractionsTabIndex);
			actionBar.setTitle(getString(StringResourceIds.drawer_menu_item_attractions));
			currentTab = attractionsTabIndex;
		}
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
		// The save item is recognised by its displayed text, compared against the string resource
		// from the Applic instance.
		if (item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.places_list_text_save))) {
			// Selections are appended in tab order (all, favorites, attractions, restaurants,
			// accommodations, ballads) with no removal of duplicates; a null fragment contributes
			// nothing.
			List<Place> selectedPlaces = new ArrayList<Place>();
			
			if (this.allFragment != null) {
				selectedPlaces.addAll(allFragment.listController.getSelectedPlaces());
			}
			
			if (this.favoritesFragment != null) {
				selectedPlaces.addAll(favoritesFragment.listController.getSelectedPlaces());
			}
			
			if (this.attractionsFragment != null) {
				selectedPlaces.addAll(attractionsFragment.listController.getSelectedPlaces());
			}
			
			if (this.restaurantsFragment != null) {
				selectedPlaces.addAll(restaurantsFragment.listController.getSelectedPlaces());
			}
			
			if (this.accommodationsFragment != null) {
				selectedPlaces.addAll(accommodationsFragment.listController.getSelectedPlaces());
			}
			
			if (this.balladsFragment != null) {
				selectedPlaces.addAll(balladsFragment.listController.getSelectedPlaces());
			}
			
			// Replaces any earlier list; the result goes back through the application object
			// rather than an intent result.
			Applic.getInstance().selectedResources = selectedPlaces;
			
			finish();
			return true;
		}
		return false;
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		if (this.needsRefresh) {
			// The flag is cleared once favoritesFragment exists and the account is supported, even
			// when its listController is null; otherwise it stays set and the check runs again on
			// the next resume.
			if (favoritesFragment != null && !Applic.getInstance().hasUnsupportedAccount()) {
				if (favoritesFragment.listController != null)
				favoritesFragment.listController.initView();
				this.needsRefresh = false;
			}
		}
	}
	
}
