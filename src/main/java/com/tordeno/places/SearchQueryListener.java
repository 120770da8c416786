/*
 * Routes search box text to the places list: with Applic's useCache on, text longer than two
 * characters becomes the list controller's searchQuery and shorter text clears it, rerunning
 * search either way; otherwise the adapter's in-memory PlaceFilter handles the text. Submitting
 * only hides the soft keyboard.
 */
package com.tordeno.places;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.actionbarsherlock.widget.SearchView;
import com.tordeno.Applic;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

/**
 * Listener for search query text changes.
 */
final class SearchQueryListener implements SearchView.OnQueryTextListener {

	/** The search view. */
    final SearchView searchView;

	final PlacesListFragment owner;
	
	/**
	 * Instantiates a new SearchQueryListener.
	 *
	 * @param owner the owner 
	 * @param searchView the search view
	 */
	SearchQueryListener(final PlacesListFragment owner, final SearchView searchView) {
		this.owner = owner;
		this.searchView = searchView;
	}
	
	@Override
	public final boolean onQueryTextChange(String newText) {
		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "onQueryTextChange----------" + newText);
		// Text typed before the controller and its adapter exist is ignored.
		if (owner.listController != null && owner.listController.adapter != null) {
			if (Applic.getInstance().useCache) {
				// For example "ro" clears the query and reruns the search, while "rom" searches
				// for "rom".
				if (newText != null && newText.length() > 2) {
					owner.listController.searchQuery = newText;
					owner.listController.search(null, true);
				} else {
					owner.listController.searchQuery = null;
					owner.listController.search(null, true);
				}
			} else {
				owner.listController.adapter.getFilter().filter(newText);
			}
		}
		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		InputMethodManager imm = (InputMethodManager)owner.getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// The search view's window token identifies which window's keyboard to hide; the submitted
		// query itself is not used here.
		imm.hideSoftInputFromWindow(searchView.getWindowToken(), 0);
		return true;
	}
}
