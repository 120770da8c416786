/*
 * Fragment showing a list of trips, for the signed-in user or a friend profile passed in the
 * arguments, with action-bar search, a filter button and a sort button. onCreateView finds the
 * views, reads the arguments, resolves the action bar and only then builds the TripListController,
 * whose constructor wires the buttons and starts the first load. Filter and sort screens report
 * back through onActivityResult, which reloads with app-wide filter and order state. Destroying
 * the fragment clears that state and cancels running loads.
 */
package com.tordeno.trips.fraglistview;

import com.tordeno.core.util.TordenoUtils;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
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
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.filter.FilterItemView;
import com.tordeno.resources.User;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fragment listing trips, with search, filter and sort options.
 */
public final class TripListFragment extends SherlockFragment {

	public ListView tripList;

	public LinearLayout filterBar;
	public LinearLayout filterButton;
	public LinearLayout sortButton;
	public LinearLayout emptyLayout;

	public TextView emptyTitle;
	public TextView emptyDescription;

	/**
	 * Whose trips are listed; falls back to the current user, and the controller reads its id for
	 * every load.
	 */
	public User friend = null;

	/**
	 * True when the friend's id differs from the current user's; it disables profile clicks and
	 * trip editing.
	 */
	public boolean isOtherProfile = false;
	public boolean showUserTrips = false;
	/**
	 * Toggled by SearchExpandListener; showEmptyState uses it to pick the search wording.
	 */
	public boolean searchActive = false;

	private ActionBar actionBar;

	TripListController controller;

	@Override
	public final void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Result of the filter screen. Selected filter ids are rebuilt from the app-wide
		// selection; when that selection is null or empty, the previous filterIds are kept.
		if (requestCode == 10) {
			final TripListController ctrl = this.controller;
			final List<FilterItemView> filters = Applic.getInstance().selectedTripTypeFilters;
			if (filters != null && filters.size() > 0) {
				ctrl.filterIds = new ArrayList<Integer>();
				for (final FilterItemView filter : filters) {
					if (filter.isSelected()) {
						ctrl.filterIds.add(Integer.valueOf(filter.getId()));
					}
				}
			}
			ctrl.orderId = Applic.getInstance().tripFilterOrderId;
			// Passing true as the last argument marks a filter reload, so an empty result shows
			// the filter message.
			ctrl.loadTrips("visits", null, false, ctrl.filterIds, ctrl.orderId, true);
		}
		else if (requestCode == 11) {
			String sortType = null;
			// Result codes 16, 17 and 18 pick a sort key; any other code, such as a cancel, leaves
			// sortType null and nothing reloads.
			switch (resultCode) {
			case 16:
				sortType = "register_date";
				break;
			case 17:
				sortType = "visits";
				break;
			case 18:
				sortType = "replans";
				break;
			}
			if (sortType != null) {
				final TripListController ctrl = this.controller;
				ctrl.loadTrips(sortType, null, false, ctrl.filterIds, ctrl.orderId, true);
			}
		}
	}

	@Override
	public final void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);

		SearchView searchView;

		// If no action bar was found, getThemedContext throws, the error is printed and no search
		// item is added.
		try {
			final ActionBar ab = this.actionBar;
			searchView = new SearchView(ab.getThemedContext());
			searchView.setQueryHint(this.getString(StringResourceIds.generic_search_edit));
			// Collapse-action-view makes the item expand and collapse, which drives
			// SearchExpandListener.
			menu.add(this.getString(StringResourceIds.generic_search)).setIcon(DrawableResources.ico_search_white)
			    .setActionView(searchView).setOnActionExpandListener(new SearchExpandListener(this))
			    .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS | MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);

			searchView.setOnQueryTextListener(new SearchQueryListener(this, searchView));
		}
		catch (final Exception ex) {
			ex.printStackTrace();
		}
	}

	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		// Without this flag onCreateOptionsMenu is never called and the search item never appears.
		this.setHasOptionsMenu(true);
		super.onCreate(savedInstanceState);
		View root;

		root = inflater.inflate(LayoutResources.frag_trip_listview, container, false);

		this.tripList = (ListView) root.findViewById(ViewIds.frag_trip_listview_listview_trips);

		this.filterBar = (LinearLayout) root.findViewById(ViewIds.act_places_list_bar_linear_filter_bar_v3_ref);
		this.filterButton = (LinearLayout) root.findViewById(ViewIds.act_places_list_bar_linear_filter);
		this.sortButton = (LinearLayout) root.findViewById(ViewIds.act_places_list_bar_linear_sort);

		this.emptyLayout = (LinearLayout) root.findViewById(ViewIds.frag_trip_listview_linear_empty_msg);
		this.emptyTitle = (TextView) root.findViewById(ViewIds.widget_empty_list_msg_text_title);
		this.emptyDescription = (TextView) root.findViewById(ViewIds.widget_empty_list_msg_text_msg);

		// Any failure while reading the arguments is logged, leaving the defaults in place.
		if (this.getArguments() != null) {
			try {
				this.showUserTrips = this.getArguments().getBoolean("showUserTrips", false);

				final Serializable serializableExtra = this.getArguments().getSerializable("friend_profile");
				if (serializableExtra != null) {
					this.friend = (User) serializableExtra;
					// The friend is another profile only when its id differs from the current
					// user's id.
					if (this.friend.id != Applic.getInstance().getCityConfig().id) {
						this.isOtherProfile = true;
					}
				}
			}
			catch (final Exception ex) {
				TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage());
			}
		}

		if (this.friend == null) {
			this.friend = Applic.getInstance().getCityConfig();
		}

		// Resolved here because onCreateOptionsMenu needs the themed context; either Sherlock
		// activity type works.
		this.actionBar = null;
		final FragmentActivity activity = this.getActivity();
		if (activity instanceof SherlockFragmentActivity) {
			this.actionBar = ((SherlockFragmentActivity) activity).getSupportActionBar();
		}
		else if ((Object) activity instanceof SherlockActivity) {
			this.actionBar = ((SherlockActivity) (Object) activity).getSupportActionBar();
		}

		// Created last, because its constructor reads the views and the friend set above and
		// starts loading at once.
		this.controller = new TripListController(this);

		return root;
	}

	@Override
	public final void onDestroy() {
		// Resets the app-wide filter selection and order so the next list opens unfiltered.
		Applic.getInstance().selectedTripTypeFilters = null;
		Applic.getInstance().tripFilterOrderId = 0;

		if (this.controller != null) {
			TordenoUtils.cancelTask(this.controller.tripsTask);
			TordenoUtils.cancelTask(this.controller.detailTask);
		}

		super.onDestroy();
	}

	@Override
	public final void onLowMemory() {
		// Both caches belong to the shared ImageLoader singleton, so clearing them affects every
		// screen using it.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearDiscCache();
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().clearMemoryCache();
		super.onLowMemory();
	}
}
