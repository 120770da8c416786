/*
 * Keeps the fragment's searchActive flag in step with the search action view. Collapsing also
 * reloads the unfiltered list through a null query.
 */
package com.tordeno.trips.fraglistview;

import com.actionbarsherlock.view.MenuItem;

final class SearchExpandListener implements MenuItem.OnActionExpandListener {
	final TripListFragment fragment;

	SearchExpandListener(final TripListFragment frag) {
		this.fragment = frag;
	}

	@Override
	public final boolean onMenuItemActionCollapse(final MenuItem item) {

		this.fragment.searchActive = false;
		if (this.fragment.controller != null) {
			this.fragment.controller.search(null);
		}

		// Returning true lets the action view actually collapse (and expand, below).
		return true;
	}

	@Override
	public final boolean onMenuItemActionExpand(final MenuItem item) {
		this.fragment.searchActive = true;
		return true;
	}
}
