/*
 * Turns typing in the action-bar search box into list reloads and hides the keyboard on submit. It
 * reads the controller through the fragment, so nothing happens before the controller exists.
 */
package com.tordeno.trips.fraglistview;

import com.tordeno.core.util.TordenoUtils;
import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.actionbarsherlock.widget.SearchView;
import com.tordeno.core.util.LogLevel;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
	final TripListFragment fragment;
	final SearchView searchView;

	SearchQueryListener(final TripListFragment frag, final SearchView sv) {
		this.fragment = frag;
		this.searchView = sv;
	}

	@Override
	public final boolean onQueryTextChange(final String query) {

		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "onQueryTextChange----------" + query);

		if (this.fragment.controller != null) {
			// Queries of three or more characters search, an empty query restores the full list,
			// and lengths one and two are ignored: "ab" sends nothing, "abc" searches.
			if (query != null && query.length() > 2) {
				this.fragment.controller.search(query);
			}
			else if (query != null && query.length() == 0) {
				this.fragment.controller.search(null);
			}
		}

		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(final String query) {
		// Submit only hides the soft keyboard; the search itself already ran while typing.
		final InputMethodManager im = (InputMethodManager) this.fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(this.searchView.getWindowToken(), 0);
		return true;
	}

}
