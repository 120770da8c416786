/*
 * Confirms the offered destination on tap, but only when the current city id resolves to a city,
 * which confirmLastDestiny needs.
 */
package com.tordeno.cities;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.resources.CityDao;

final class LastDestinyClickListener implements View.OnClickListener {
	final CitiesIntroController controller;
	LastDestinyClickListener(CitiesIntroController c) {
		controller = c;
	}
	
	@Override
	public final void onClick(View v) {
		if (CityDao.getInstance().findCityWithOverrides(Applic.getActualCityId()) != null) {
			controller.confirmLastDestiny();
		}
	}
}
