/*
 * Keeps action bar tabs and a ViewPager in step for PlacesListSelectionAct2. addTab registers a
 * tab, stores a new Destination as its tag and grows the page count. Swiping selects the matching
 * tab through onPageSelected, and picking a tab moves the pager through onTabSelected. getItem
 * builds a PlacesListFragment for each position through PlacesListSelectionAct2.createFragment and
 * stores it back on the activity. Tabs and pages share one index order, because tab i is found by
 * its tag at index i of the list.
 */
package com.tordeno.places;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;

/**
 * Keeps the action bar tabs and the view pager in sync and creates the
 * places list fragment shown on each tab.
 */
public final class PlacesPagerAdapter extends FragmentPagerAdapter implements
		ViewPager.OnPageChangeListener, ActionBar.TabListener {
	
	private final Context context;
	private final ActionBar actionBar;
	private final ViewPager viewPager;
	/**
	 * One Destination per added tab, in the order the tabs were added; its size is the page count
	 * and its entries serve as tab tags.
	 */
	private final ArrayList<Destination> tabFragments = new ArrayList<Destination>();
	final PlacesListSelectionAct2 activity;

	public PlacesPagerAdapter(PlacesListSelectionAct2 activity, SherlockFragmentActivity context, ViewPager pager) {
		super(context.getSupportFragmentManager());
		this.activity = activity;
		this.context = context;
		this.actionBar = context.getSupportActionBar();
		this.viewPager = pager;
		this.viewPager.setAdapter(this);
		// The pager uses this object as its adapter and page listener from construction, before
		// any tab exists.
		this.viewPager.setOnPageChangeListener(this);
	}

	@Override
	public final Fragment getItem(int position) {
		final Destination destination = tabFragments.get(position);
		
		Fragment resultFragment = null;
		// selectTab is true only for the tab the activity currently shows, and it is passed as the
		// last argument to createFragment.
		boolean selectTab = activity.currentTab == position ? true : false;
		
		// Each known tab index maps to a list type: all 10, favorites 7, attractions 2,
		// restaurants 1, accommodations 3, ballads 4. The fragment is also kept in the matching
		// activity field, and a position that matches none returns null.
		if(position == PlacesListSelectionAct2.allTabIndex){		
			resultFragment = PlacesListSelectionAct2.createFragment (destination, context, 
					10, activity.selectable, activity.selectable, activity.orderExtra, (selectTab));
			activity.allFragment = ((PlacesListFragment) resultFragment);
		}else if(position == PlacesListSelectionAct2.favoritesTabIndex){
			resultFragment = PlacesListSelectionAct2.createFragment (destination, context, 
					7, activity.selectable, activity.selectable, activity.orderExtra, (selectTab));
			activity.favoritesFragment= ((PlacesListFragment) resultFragment);
		}else if(position == PlacesListSelectionAct2.attractionsTabIndex){		
			resultFragment = PlacesListSelectionAct2.createFragment (destination, context, 
					2, activity.selectable, activity.selectable, activity.orderExtra, (selectTab));	
			activity.attractionsFragment = ((PlacesListFragment) resultFragment);
		}else if(position == PlacesListSelectionAct2.restaurantsTabIndex){
			resultFragment = PlacesListSelectionAct2.createFragment (destination, context, 
					1, activity.selectable, activity.selectable, activity.orderExtra, (selectTab));	
			activity.restaurantsFragment= ((PlacesListFragment) resultFragment);
		}else if(position == PlacesListSelectionAct2.accommodationsTabIndex){
			resultFragment = PlacesListSelectionAct2.createFragment (destination, context, 
					3, activity.selectable, activity.selectable, activity.orderExtra, (selectTab));
			activity.accommodationsFragment= ((PlacesListFragment) resultFragment);
		}else if(position == PlacesListSelectionAct2.balladsTabIndex){
			resultFragment = PlacesListSelectionAct2.createFragment (destination, context, 
					4, activity.selectable, activity.selectable, activity.orderExtra, (selectTab));
			activity.balladsFragment= ((PlacesListFragment) resultFragment);
		}
		
		return resultFragment;
	}

	@Override
	public final int getCount() {
		return tabFragments.size();
	}

	public final void addTab(ActionBar.Tab tab, Class<?> clazz) {
		final Destination destination = new Destination(clazz);
		tab.setTag(destination);
		tab.setTabListener(this);
		tabFragments.add(destination);
		actionBar.addTab(tab);
		// Tells the pager about the new page count straight away.
		notifyDataSetChanged();
	}

	@Override
	public final void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {
	}

	@Override
	public final void onPageSelected(int position) {
		// Selecting the tab here triggers onTabSelected, which sets the pager to the page it
		// already shows.
		actionBar.setSelectedNavigationItem(position);
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
	}

	@Override
	public final void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}

	@Override
	public final void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		final Object tag = tab.getTag();
		for (int i = 0; i < tabFragments.size(); i++) {
			// Tabs are matched by identity of their Destination tag, so index i is both the page
			// and the tab position.
			if (tabFragments.get(i) == tag) {
				/*
				 * if favourite tab is selected, and the user does not support
				 * favorites list, then have the user login
				 */
				if (i == PlacesListSelectionAct2.favoritesTabIndex&& Applic.getInstance().hasUnsupportedAccount()) {
					activity.needsRefresh = true;
					// Start an intent to login
					TordenoUtils.openLogin(activity);
					
				}
				viewPager.setCurrentItem(i);

				
				// The title uses the same list type numbers that getItem passes for each tab.
				if(i == PlacesListSelectionAct2.allTabIndex) {
					String title = TordenoUtils.getDrawerMenuTitle(10);
					actionBar.setTitle(title);
				} else if (i == PlacesListSelectionAct2.attractionsTabIndex) {
					String title = TordenoUtils.getDrawerMenuTitle(2);
					actionBar.setTitle(title);
				} else if (i == PlacesListSelectionAct2.restaurantsTabIndex) {
					String title = TordenoUtils.getDrawerMenuTitle(1);
					actionBar.setTitle(title);
				} else if (i == PlacesListSelectionAct2.accommodationsTabIndex) {
					String title = TordenoUtils.getDrawerMenuTitle(3);
					actionBar.setTitle(title);
				} else if (i == PlacesListSelectionAct2.balladsTabIndex) {
					String title = TordenoUtils.getDrawerMenuTitle(4);
					actionBar.setTitle(title);
				} else if (i == PlacesListSelectionAct2.favoritesTabIndex) {
					String title = TordenoUtils.getDrawerMenuTitle(7);
					actionBar.setTitle(title);
				}
					
			}
		}
	}
	
	@Override
	public final void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
	}
	
}
