/*
 * Filters the adapter's places by case-insensitive substring match on the name; performFiltering
 * runs on the Filter's worker thread and publishResults on the UI thread, where the adapter's list
 * is swapped and redrawn. Each query searches the list given at construction, so successive
 * queries never narrow one another.
 */
package com.tordeno.places;

import android.widget.Filter;

import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.List;

final class PlaceFilter extends Filter {

	List<Place> items = null;
	
	final PlaceAdapter adapter;
	
	public PlaceFilter(PlaceAdapter adapter, List items) {
		this.adapter = adapter;
		this.items = items;
	}
	
	@Override
	protected final FilterResults performFiltering(CharSequence constraint) {
		FilterResults results = new FilterResults();
		// An empty constraint hands back the original list itself, not a copy; a null constraint
		// would throw here.
		if (constraint.length() == 0) {
			results.values = items;
			results.count = items.size();
		} else {
			List filtered = new ArrayList();
			String filter = constraint.toString().toLowerCase();

			for (int i = 0; i < items.size(); i++) {
				Place place = items.get(i);
				// Places without a name never match; for example "rom" matches "Roma" after both
				// are lowercased.
				if (place.name != null && place.name.toLowerCase().contains(filter)) {
					filtered.add(place);
				}
			}
			results.values = filtered;
			results.count = filtered.size();
		}

		return results;
	}

	@Override
	protected final void publishResults(CharSequence constraint, FilterResults results) {
		adapter.places = (List<Place>) results.values;
		adapter.notifyDataSetChanged();
	}
}
