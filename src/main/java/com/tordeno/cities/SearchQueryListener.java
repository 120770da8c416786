/*
 * Turns typing in the action-bar search into city searches, and hides the keyboard on submit.
 */
package com.tordeno.cities;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.actionbarsherlock.widget.SearchView;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class SearchQueryListener implements SearchView.OnQueryTextListener {
	final CitiesList citiesList;
	final SearchView searchView;
	SearchQueryListener(CitiesList c, SearchView s) {
		citiesList = c;
		searchView = s;
	}
	
	@Override
	public final boolean onQueryTextChange(String newText) {
		TordenoUtils.logMessage(LogLevel.DEBUG,
				TordenoUtils.logTag,
				"onQueryTextChange----------"
						+ newText);
		if (citiesList.citiesController != null && citiesList.citiesController.adapter != null) {
			// Three or more characters start a search: 'Ri' does nothing, while 'Rio' searches.
			// Clearing the text reloads with a null query, and one or two characters leave the
			// list as it is. Nothing runs before the first load has built an adapter.
			if (newText != null && newText.length() > 2) {
				citiesList.citiesController.searchCities(newText);
			} else if (newText != null && newText.length() == 0) {
				citiesList.citiesController.searchCities(null);
			}
		}
		return true;
	}

	@Override
	public final boolean onQueryTextSubmit(String query) {
		// hide keyboard
		final InputMethodManager inputManager =
				(InputMethodManager) citiesList
						.getSystemService(Context.INPUT_METHOD_SERVICE);
		inputManager.hideSoftInputFromWindow(searchView.getWindowToken(), 0);

		// Returns true so the submit is treated as handled here.
		return true;
	}
}
