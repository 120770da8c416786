/*
 * Builds pager pages from a list of TabInfo and keeps them in step with the action bar tabs.
 * addTab stores one TabInfo both as the tab's tag and as a list entry, so a tab's list index is
 * its page position. onTabSelected finds that index by identity, moves the pager and sets the
 * title. onPageSelected selects the tab for a page reached by swiping.
 */
package com.tordeno.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.tordeno.StringResourceIds;

import java.util.ArrayList;

/**
 * Keeps action bar tabs and pager pages in step. Selecting a tab moves the pager, and onPageSelected(int)
 * selects the tab at a given page position.
 */
public final class TabsPagerAdapter extends FragmentPagerAdapter 
implements ViewPager.OnPageChangeListener, ActionBar.TabListener {

	private final Context context;
	private final ActionBar actionBar;
	private final ViewPager viewPager;
	private boolean allowSwipe=true;
	private final ArrayList<TabInfo> tabs = new ArrayList<TabInfo>(); 

	public TabsPagerAdapter(SherlockFragmentActivity activity, ViewPager pager) {
		super(activity.getSupportFragmentManager());
		this.context=activity;
		this.actionBar=activity.getSupportActionBar();
		this.viewPager=pager;
		// Registered as both adapter and page listener at once, so page changes reach
		// onPageSelected from the start.
		this.viewPager.setAdapter(this);
		this.viewPager.setOnPageChangeListener(this);
	}

	public void addTab(ActionBar.Tab tab, Class<?> clss) {
		final TabInfo info = new TabInfo(clss);
		// The TabInfo instance itself is the tag, and onTabSelected compares tags with == against
		// the list entries.
		tab.setTag(info);
		tab.setTabListener(this);
		tabs.add(info);
		this.actionBar.addTab(tab);
		// notifyDataSetChanged makes the pager read the new getCount.
		notifyDataSetChanged();
	} 

	@Override
	public final int getCount() {
		return tabs.size();
	}
	
	@Override
	public final Fragment getItem(int position) {
		final TabInfo info = tabs.get(position);
		// The fragment is created by class name with the TabInfo arguments, which are null.
		Fragment frag=Fragment.instantiate(context, info.tabClass.getName(), info.arguments);
		frag.setRetainInstance(true);
		return frag;
	}
	
	@Override
	public void onPageSelected(int position) {
		actionBar.setSelectedNavigationItem(position);
	}
	
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
	}

	@Override
	public void onTabReselected(ActionBar.Tab tab,
			FragmentTransaction ft) {
	}
	@Override
	public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
		Object tag = tab.getTag();
		for (int i = 0; i < tabs.size(); i++) {
			// Identity match finds the index whose TabInfo is the tag. For example, the guide tab
			// at index 1 moves the pager to page 1 and gets the guide title.
			if (tabs.get(i) == tag) {
				viewPager.setCurrentItem(i);
				
				// tabCup and tabJourney are -1 in HomeTabs_OLD, so while those values stand, these
				// first two branches match no index.
				if (i==HomeTabs_OLD.tabCup) {
					actionBar.setTitle(context.getString(StringResourceIds.home_tabs_menu_item_the_cup));
				} else if (i==HomeTabs_OLD.tabJourney) {
					actionBar.setTitle(context.getString(StringResourceIds.home_tabs_menu_item_the_journey));
				} else if (i==HomeTabs_OLD.tabRoadmaps) {
					actionBar.setTitle(context.getString(StringResourceIds.home_tabs_menu_item_roadmaps));
					allowSwipe=false;
				} else if (i==HomeTabs_OLD.tabGuideRio) {
					actionBar.setTitle(context.getString(StringResourceIds.home_tabs_menu_item_guide_rio));
				} else if (i==HomeTabs_OLD.tabMyProfile) {
					actionBar.setTitle(context.getString(StringResourceIds.home_tabs_menu_item_my_profile));
				}
			}
		}
	}

	@Override
	public void onTabUnselected(ActionBar.Tab tab,
			FragmentTransaction ft) {
	}
}
