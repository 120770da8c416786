/*
 * Filters the cities list by a case-insensitive substring match on the city name. The result goes
 * to CitiesAdapter, which then redraws.
 */
package com.tordeno.cities;

import android.widget.Filter;

import com.tordeno.resources.City;

import java.util.ArrayList;
import java.util.List;

final class CitiesFilter extends Filter {
	final CitiesAdapter adapter;
	/**
	 * The unfiltered source list; each filtering pass starts from it.
	 */
	List<City> cities = null;
	
	public CitiesFilter(CitiesAdapter a, List citiesList) {
		adapter = a;
		this.cities = citiesList;
	}

	@Override
    protected final FilterResults performFiltering(CharSequence constraint) {
        FilterResults results = new FilterResults();

        // constraint must be non-null, since length() is called on it. An empty one returns the
        // source list itself, not a copy.
        if (constraint.length() == 0) {
            results.values = cities;
            results.count = cities.size();
        }
        else {
            List<City> filteredList = new ArrayList<City>();

            // Both sides are lowercased, so 'ALE' becomes 'ale' and matches 'Porto Alegre'. Cities
            // with a null name never match a non-empty constraint.
            String filterString = constraint.toString().toLowerCase();

            int length = cities.size();
            int i = 0;

            while (i < length) {
                City myFacilityList = cities.get(i);

                if( myFacilityList.name != null &&
                		myFacilityList.name.toLowerCase().contains(filterString) ) {                    
                    filteredList.add(myFacilityList);
                }
                i++;
            }
            results.values = filteredList;
            results.count = filteredList.size();
        }
        return results;
    }

	@Override
    @SuppressWarnings("unchecked")
    protected final void publishResults(CharSequence constraint,
            FilterResults results) {

		// Replacing adapter.cities rather than changing it in place leaves the source list intact
		// for the next filter.
		adapter.cities = (List<City>) results.values;
        adapter.notifyDataSetChanged();
    }
}
