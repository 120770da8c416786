/*
 * Drives the cities intro screen. On construction it decides which destination to offer, or skips
 * straight to the city list when neither a saved destination nor a location is known. The chosen
 * city id lives in Applic's actual city id. updateNearestCity sets that id from the closest city,
 * and confirmLastDestiny turns it into the saved destination and opens home.
 */
package com.tordeno.cities;

import android.location.Location;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.directions.LocationHelper;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;

import java.util.List;

public final class CitiesIntroController {

	private CitiesIntro activity;
	
	public CitiesIntroController(CitiesIntro activity) {
		this.activity = activity;
		
		this.activity.chooseDestinyLayout.setOnClickListener(new SkipClickListener(this));
		this.activity.lastDestinyLayout.setOnClickListener(new LastDestinyClickListener(this));	
		// -1 stands for no saved destination.
		int lastSelectedDestinyId = SharedPrefController.getLastSelectedDestiny();
		this.activity.lastCityNameText.setText("");
		if(lastSelectedDestinyId != -1) {
			City lastSelectedDestiny = CityDao.getInstance().findCityWithOverrides(lastSelectedDestinyId);
			if(lastSelectedDestiny != null) {
				this.activity.lastCityNameText.setText(lastSelectedDestiny.name);
			}
			// The id is set even if the lookup finds no city; LastDestinyClickListener checks it
			// again before confirming.
			Applic.setActualCityId(lastSelectedDestinyId);
		} else {
			if(Applic.getInstance().lastLocation != null) {
				updateNearestCity(Applic.getInstance().lastLocation);
				this.activity.lastCityTitleText.setText(this.activity.getString(StringResourceIds.cities_intro_destiny_closer_to_you));
				this.activity.lastDestinyLayout.setVisibility(View.VISIBLE);
			} else {
				this.activity.lastDestinyLayout.setVisibility(View.GONE);
				// With nothing to offer, the intro is skipped from within the constructor itself.
				skipIntro();				
			}
		}
	}
	
	/**
	 * finishOnResume is set as well as calling finish(), so the intro closes if it is resumed
	 * again.
	 */
	final void skipIntro() {
		TordenoUtils.openCities(activity, false);
		activity.finishOnResume = true;
		activity.finish();
	}

	public void updateNearestCity(Location location) {
		try {
			// Starts larger than any expected distance in kilometres, so the first city with
			// usable coordinates becomes the nearest.
			double actualDistance = 9.9999999E7;
			int nearestCityId = -1;

			CityDao cityDao = CityDao.getInstance();
			cityDao.beginTransaction();
			List<City> allCities = cityDao.findAll(true);
			if (allCities.size() > 0) {
				for (City destiny : allCities) {
					double myLat = location.getLatitude();
					double myLon = location.getLongitude();
					double targetLat = destiny.latitude;
					double targetLon = destiny.longitude;
					// A zero latitude or longitude on either side is treated as unknown, and the
					// city is skipped.
					if (myLat != 0 && myLon != 0 && targetLat != 0
							&& targetLon != 0) {
						double distance = LocationHelper
								.distanceMeters(myLat, myLon, targetLat,
										targetLon);
						distance = TordenoUtils.toKilometers(distance);

						// The strict comparison keeps the first city among equal distances.
						// Example: with cities at 12 km and 5 km, the 5 km one is kept.
						if (distance < actualDistance) {
							actualDistance = distance;
							nearestCityId = destiny.id;
						}
					}
				}
				// Nothing changes when no city had usable coordinates.
				if (nearestCityId >= 0) {
					City destiny = CityDao.getInstance()
							.findCityWithOverrides(nearestCityId);
					if (destiny != null) {
						activity.lastCityNameText.setText(destiny.name);
						Applic.setActualCityId(nearestCityId);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				// Runs even after a caught exception, closing the transaction begun above.
				CityDao.getInstance().endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * The city for Applic.getActualCityId() must exist, since its id is read without a null check.
	 */
	public void confirmLastDestiny() {
		// Requests a server sync, saves the shown city as the last destination (as the city list
		// saves its choice, the only LastCityRecord included), resets the lists, opens home and
		// closes this screen, flagging it to finish if it resumes.
		SharedPrefController.setSyncWithServer(true);
		City city = CityDao.getInstance().findCityWithOverrides(Applic.getActualCityId());
		SharedPrefController.setLastSelectedDestiny(city.id);
		CitiesListController.saveLastCity(city);
		Applic.getInstance().resetCurrentLists();
		TordenoUtils.openHome(activity);
		activity.finishOnResume = true;
		activity.finish();
	}
}
