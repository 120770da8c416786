/*
 * Tracks whether the list fragment's search view is open, and when it collapses clears the search
 * so the unfiltered list comes back.
 */
package com.tordeno.places;

import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;

final class SearchCollapseListener implements MenuItem.OnActionExpandListener {
	final PlacesListFragment fragment;
	
	SearchCollapseListener (PlacesListFragment _fragment) {
		fragment = _fragment;
	}
	
		@Override
		public final boolean onMenuItemActionCollapse(MenuItem item) {
			
			fragment.searchExpanded = false;
			// Search was collapsed
			if(fragment.listController != null) {
				
				// In cache mode the query is dropped and the search reruns through the presenter;
				// otherwise the adapter filter is reset with an empty string.
				if (Applic.getInstance().useCache) {
					fragment.listController.searchQuery = null;
					fragment.listController.search(null, true);
				} else if(fragment.listController.adapter != null) {
					fragment.listController.adapter.getFilter().filter("");
				
				}
				
			}
	        
	        return true;  // Return true to collapse action view
		}

		@Override
		public final boolean onMenuItemActionExpand(MenuItem item) {
			
			fragment.searchExpanded = true;
			
	        return true;  // Return true to expand action view
		}
	}
