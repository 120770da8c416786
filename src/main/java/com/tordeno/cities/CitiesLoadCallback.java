/*
 * Receives each city load result, either replacing the controller's list or appending a page to
 * it, and then binds the grid. Without images, it gives each city a bundled drawable through
 * highlightOrder, which CitiesAdapter shows.
 */
package com.tordeno.cities;

import android.view.View;

import com.tordeno.DrawableResources;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.City;

import java.util.List;

final class CitiesLoadCallback implements Callback {
	final CitiesListController controller;
	CitiesLoadCallback(CitiesListController c) {
		controller = c;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public final void onResult(Object result) {
		try {
			List<City> data = (List<City>) result;
			// A null result leaves the list and the grid untouched.
			if (data != null) {
				try {
					if (controller.cities != null && controller.appending) {
						// Appends into the same list object the adapter was built on, so
						// notifyDataSetChanged below is enough to show the new page.
						controller.cities.addAll(data);
					} else {
						controller.cities = data;
					}

					// setup grid
					CitiesListController listController = controller;
					List<City> cities = controller.cities;
					// An empty result replaces the list but leaves the grid as it was.
					if (cities != null && cities.size() > 0) {
						if(!listController.imagesEnabled) {
							for (City city : cities) {
								int placeholderResource = DrawableResources.no_image_square;
								// Listed ids get a named city drawable, and any other id keeps
								// no_image_square. Example: id 3 gets city_rio, while id 6 gets
								// no_image_square.
								switch(city.id) {
									case 22:
										placeholderResource = DrawableResources.city_manaus;
										break;
									case 21:
										placeholderResource = DrawableResources.city_cuiaba;
										break;
									case 14:
										placeholderResource = DrawableResources.city_recife;
										break;
									case 13:
										placeholderResource = DrawableResources.city_belo_horizonte;
										break;
									case 12:
										placeholderResource = DrawableResources.city_curitiba;
										break;
									case 11:
										placeholderResource = DrawableResources.city_fortaleza;
										break;
									case 10:
										placeholderResource = DrawableResources.city_natal;
										break;
									case 9:
										placeholderResource = DrawableResources.city_brasilia;
										break;
									case 7:
										placeholderResource = DrawableResources.city_salvador;
										break;
									case 5:
										placeholderResource = DrawableResources.city_sao_paulo;
										break;
									case 4:
										placeholderResource = DrawableResources.city_porto_alegre;
										break;
									case 3:
										placeholderResource = DrawableResources.city_rio;
										break;										
								}
								city.highlightOrder = placeholderResource;
							}
						}
						if (listController.appending
								&& listController.adapter != null) {
							listController.adapter.notifyDataSetChanged();
						} else {
							// A fresh load builds a new adapter over the list and makes the grid
							// visible.
							listController.adapter = new CitiesAdapter(
									(CitiesList) listController.activity, 
									cities,
									listController.imagesEnabled);
							listController.activity.gridView.setAdapter(listController.adapter);
							listController.activity.gridView.setVisibility(View.VISIBLE);

						}
					}
				} catch (Exception e) {
					TordenoUtils.logMessage(LogLevel.ERROR,
							TordenoUtils.logTag, e.getMessage());
				}
			}
		} finally {
			// Both flags are cleared even if the cast or the setup fails, so that paging can start
			// again.
			controller.loading = false;
			controller.appending = false;
		}
	}
}
