/*
 * Resets the city search when the action-bar search closes, by asking for a search with a null
 * query once an adapter exists. Returning true from both callbacks lets the item expand and
 * collapse.
 */
package com.tordeno.cities;

import com.actionbarsherlock.view.MenuItem;

final class SearchCollapseListener implements MenuItem.OnActionExpandListener {
	final CitiesList citiesList;
	SearchCollapseListener(CitiesList c) {
		citiesList = c;
	}
	
	@Override
	public final boolean onMenuItemActionCollapse(MenuItem item) {
		if (citiesList.citiesController != null && citiesList.citiesController.adapter != null) {
			citiesList.citiesController.searchCities(null);
		}
		return true;
	}

	@Override
	public final boolean onMenuItemActionExpand(MenuItem item) {
		return true;
	}
}
