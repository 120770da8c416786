/*
 * Holds the state of the cities grid and starts its loads. Each load runs a CityTask2 whose result
 * reaches CitiesLoadCallback, which fills cities and the adapter. loading and appending are shared
 * with CitiesScrollListener and the callback so that pages are added one at a time. onCitySelected
 * stores the choice and opens home.
 */
package com.tordeno.cities;

import com.tordeno.Applic;
import com.tordeno.core.tasks.CityTask2;
import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.resources.City;
import com.tordeno.resources.LastCityDao;
import com.tordeno.resources.LastCityRecord;

import java.util.List;

public final class CitiesListController {

	public CitiesAdapter adapter;
	public CityTask2 loadTask;
	List<City> cities;
	public boolean imagesEnabled = false;
	/**
	 * True from the start of a load until CitiesLoadCallback finishes; the scroll listener starts
	 * no new page while it is set.
	 */
	boolean loading = false;
	/**
	 * Set by CitiesScrollListener so that the next result is added to cities; cleared when the
	 * load ends or cannot start.
	 */
	boolean appending = false;
	CitiesList activity;

	public CitiesListController(CitiesList activity) {
		this.activity = activity;

		// Images are used only when Applic's useCache is on; otherwise CitiesLoadCallback assigns
		// bundled drawables.
		imagesEnabled = Applic.getInstance().useCache;

		this.activity.gridView.setOnItemClickListener(new CitiesItemClickListener(this));
		this.activity.gridView.setOnScrollListener(new CitiesScrollListener(this));
		// The first load starts with no page, no appending and loadFromAPI set to true.
		loadCities(null, false, true, null);
	}

	public final void onCitySelected(City lastCity) {
		SharedPrefController.setSyncWithServer(true);
		Applic.getInstance().resetCurrentLists();

		// The city id comes from activity.selectedCity, not from lastCity, so selectedCity must be
		// set before this is called.
		Applic.setActualCityId(this.activity.selectedCity.id);
		SharedPrefController
				.setLastSelectedDestiny(this.activity.selectedCity.id);

		// lastCity is null when this is called from a download result, which skips saving and
		// tracking.
		if (lastCity != null) {
			saveLastCity(lastCity);
		}

		if (lastCity != null) {
			Analytics.trackEvent(activity, "Tordeno", "Cities-list", "" + lastCity.name);
		}

		TordenoUtils.openHome(this.activity);
		try {
			activity.finish();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves the city as the only LastCityRecord; the cities intro keeps its nearest city the same way.
	 */
	static void saveLastCity(City lastCity) {
		try {
			LastCityRecord record = new LastCityRecord();
			record.id = lastCity.id;
			record.name = lastCity.name;
			record.description = lastCity.description;
			record.latitude = lastCity.latitude;
			record.longitude = lastCity.longitude;
			
			record.snapshot = lastCity.countryName;
			record.snapshotThumbnail = lastCity.timeZoneId;

			record.stateName = lastCity.localizedName;
			record.countryName = lastCity.localizedState;
			record.imageId = lastCity.imageId;

			LastCityDao.getInstance().beginTransaction();
			// clearAll followed by save keeps exactly one record. endTransaction in finally
			// always runs.
			LastCityDao.getInstance().clearAll();
			LastCityDao.getInstance().save(record);
			// Reached only when clearAll and save both succeed.
			LastCityDao.getInstance().setTransactionSuccessful();

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				LastCityDao.getInstance().endTransaction();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.INFO, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
	}

	final void loadCities(String nextPage, boolean getMore, boolean loadFromAPI, String query) {
		// With images on and no connection, only an alert is shown, loading stays false and
		// appending is cleared, since no page comes to append.
		if (imagesEnabled && !ConnectivityReceiver.isConnectedToInternet()) {
			appending = false;
			ConnectivityReceiver.showNoConnectionAlert(activity);
		} else {
			loading = true;
			loadTask = new CityTask2(activity, getMore, new CitiesLoadCallback(this), loadFromAPI, nextPage, imagesEnabled, query);
			loadTask.execute();
		}
	}

	/**
	 * Searches leave appending unchanged, so while it is false the result replaces the list. A
	 * null query is passed on as it is, as the collapse and empty-text paths do.
	 */
	public final void searchCities(String query) {
		loadCities(null, true, false, query);
	}

}
