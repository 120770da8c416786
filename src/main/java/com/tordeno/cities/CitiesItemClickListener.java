/*
 * Handles taps on the cities grid. It fades the tapped cell, records the tapped city on the
 * activity and passes it to CitiesListController.onCitySelected.
 */
package com.tordeno.cities;

import android.view.View;
import android.widget.AdapterView;

import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.City;

final class CitiesItemClickListener implements AdapterView.OnItemClickListener {
	final CitiesListController controller;
	CitiesItemClickListener(CitiesListController c) {
		controller = c;
	}
	
	@Override
	public final void onItemClick(AdapterView<?> gridView, View view,
			int position, long id) {
		try {
			view.startAnimation(TordenoUtils.fadeAnimation);
			if (controller.adapter != null) {
				City city = controller.adapter
						.getCity(position);
				// Must come before onCitySelected, which takes the id from activity.selectedCity.
				controller.activity.selectedCity = city;

				controller.onCitySelected(city);
			}
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.INFO, TordenoUtils.logTag,
					e.getMessage(), e);
		}
	}
}
