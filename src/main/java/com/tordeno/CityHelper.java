/*
 * Static helpers driven by the current city id from Applic.getActualCityId: they decide which
 * cities have a metro map and its HTML file, and whether the city is in a fixed US or European
 * set. The class also formats price-range labels, binds a city header and builds the database
 * path. Every method reads Applic state or resources, so they must run after Applic.onCreate.
 */
package com.tordeno;

import android.widget.ImageView;
import android.widget.TextView;

import com.tordeno.core.tasks.ServerApi;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.City;
import com.tordeno.resources.CountryTable;
import com.tordeno.resources.StateDao;

public final class CityHelper {
	public static final boolean debugBuild = false;

	public static boolean flag = false;

	/**
	 * @return Metro map file of the current city, or null if it has none
	 */
	public static String getMetroMapFile() {
		// Returns null for any id not listed. The ids here are the same fourteen that hasMetroMap
		// accepts, so both must change together.
		String result = null;
		switch (Applic.getActualCityId()) {
		case 18:
			
			result = "city_nyc_metro.html";
			break;
		case 3:
			
			result = "city_rio_metro.html";
			break;
		case 5:
			
			result = "city_saopaulo_metro.html";
			break;
		case 23:
			
			result = "city_paris_metro.html";
			break;
		case 20:
			
			result = "city_london_metro.html";
			break;
		case 24:
			
			result = "city_madrid_metro.html";
			break;
		case 25:
			
			result = "city_rome_metro.html";
			break;
		case 5391959:
			
			result = "city_san_francisco_metro.html";
			break;
		case 5368361:
			
			result = "city_los_angeles_metro.html";
			break;
		case 15:
			
			result = "city_buenos_aires_metro.html";
			break;
		case 4887398:
			
			result = "city_chicago_metro.html";
			break;
		case 2950159:
			
			result = "city_berlim_metro.html";
			break;
		case 27:
			
			result = "city_lisboa_metro.html";
			break;
		case 26:
			
			result = "city_barcelona_metro.html";
			break;
		}
		return result;
	}
	
	/**
	 * Method used to format the price range to make it easier to read
	 * 
	 * @param name Price range text
	 */
	public static String formatTitle(final String name) {
		String returnName = name;
		try {
			if (name != null) {
				if (name.length() > 0) {
					if (name.contains("<")) {
						returnName = name.replaceAll("<", "");
						returnName = Applic.getInstance().getString(R.string.generic_less_than) + " " + TordenoUtils.getBrazilMoneySign() + returnName;
					} else if (name.contains(">")) {
						returnName = name.replaceAll(">", "");
						returnName = Applic.getInstance().getString(R.string.generic_more_than) + " " + TordenoUtils.getBrazilMoneySign() + returnName;
					} else if (name.contains("-")) {
						// Splits at the first hyphen only, so "-50" gives an empty left part and
						// "50-" an empty right part.
						String leftPrice = name.substring(0, name.indexOf("-"));
						String rightPrice = name.substring(name.indexOf("-") + 1, name.length());
						returnName = TordenoUtils.getBrazilMoneySign() + " " + leftPrice + " " + Applic.getInstance().getString(R.string.generic_to) + " " + TordenoUtils.getBrazilMoneySign() + " " + rightPrice;
					}
				}
			}
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
		return returnName;
	}
	
	/**
	 * Clears both labels first so no stale text remains when cityItem is null. The subtitle is
	 * filled only when loadImage is true: a localized name and state together give "name - state",
	 * either one alone gives that value, and neither gives an empty string. The state and country
	 * tables are closed afterwards whether or not building the subtitle threw.
	 */
	public static void bindHotelHeader(final TextView txtHeaderName, final TextView txtHeaderSubtitle, final City cityItem, final ImageView imgImage, final com.nostra13.universalimageloader.core.ImageLoader imageLoader, final com.nostra13.universalimageloader.core.DisplayImageOptions displayOptions, final boolean loadImage) {
		txtHeaderName.setText("");
		txtHeaderSubtitle.setText("");
		if (cityItem != null) {
			txtHeaderName.setText(cityItem.name);
			try {
				if (loadImage) {
					String localized = cityItem.localizedName;
					String localizedState = cityItem.localizedState;
					
					String finalText = "";
					if (localized != null || localizedState != null) {
						if (localized == null) {
							finalText = localizedState;
						} else if (localizedState == null) {
							finalText = localized;
						}
						
						if (localized != null && localizedState != null) {
							finalText = localized + " - " + localizedState;
						}
					}
					txtHeaderSubtitle.setText(finalText);
				}
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				try {
					StateDao.getInstance().close();
					CountryTable.getInstance().close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		
		// The photo comes from the current city, not from cityItem, and loads only when its
		// imageId is above 0.
		if (Applic.getInstance().getCurrentCity() != null && Applic.getInstance().getCurrentCity().imageId > 0) {
			// Each getCurrentCity call that finds a city also rewrites the stored city id through
			// setActualCityId.
			imageLoader.displayImage(ServerApi.getCityPhotoUrl(Applic.getInstance().getCurrentCity().id, Applic.getInstance().getCurrentCity().imageId, true), imgImage, displayOptions);
		}
	}
	
	/**
	 * @return True if no city selected
	 */
	public static boolean isDefaultCity() {
		// Parses the project city id resource, so a non-numeric value throws
		// NumberFormatException; only the value 0 makes this true.
		int defaultId = Integer.valueOf(Applic.getInstance().getString(R.string.tordeno_project_city_id));
		return defaultId == 0;
	}

	/**
	 * @return Installation path of database files. Should be "/data/data/app_id/databases/"
	 */
	public static String getDatabasePath() {
		// With package "com.tordeno" this gives "/data/data/com.tordeno/databases/".
		String result = "/data/data/" + Applic.getInstance().getPackageName().toLowerCase();

		result += "/databases/";

		return result;
	}

	/**
	 * Analytics tracking id.
	 */
	public static String getAnalyticsId() {
		String result = "UA-00000000-0";

		return result;
	}

	/**
	 * @return True if the current city has a metro map
	 */
	public static boolean hasMetroMap() {
		// Accepts exactly the ids that getMetroMapFile maps to a file.
		final int cityId = Applic.getActualCityId();
		if (cityId == 18) {
			
			return true;
		} else if (cityId == 3) {
			
			return true;
		} else if (cityId == 5) {
			
			return true;
		} else if (cityId == 15) {
			
			return true;
		} else if (cityId == 20) {
			
			return true;
		} else if (cityId == 23) {
			
			return true;
		} else if (cityId == 24) {
			
			return true;
		} else if (cityId == 25) {
			
			return true;
		} else if (cityId == 26) {
			
			return true;
		} else if (cityId == 27) {
			
			return true;
		} else if (cityId == 5391959) {
			
			return true;
		} else if (cityId == 5368361) {
			
			return true;
		} else if (cityId == 2950159) {
			
			return true;
		} else if (cityId == 4887398) {
			
			return true;
		} else {
			return false;
		}
	}

	/**
	 * True for seven fixed city ids; any other id gives false.
	 */
	public static boolean isUsCity() {
		final int cityId = Applic.getActualCityId();
		if (cityId == 18) {
			
			return true;
		} else if (cityId == 16) {
			
			return true;
		} else if (cityId == 17) {
			
			return true;
		} else if (cityId == 5391959) {
			
			return true;
		} else if (cityId == 5368361) {
			
			return true;
		} else if (cityId == 5506956 || cityId == 4887398) {
			
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Same pattern as isUsCity with seven ids; every matching branch returns true.
	 */
	public static boolean isEuropeanCity() {
		final int cityId = Applic.getActualCityId();
		if (cityId == 20) { // London
			
			return true;
		} else if (cityId == 23) { // Paris
			
			return true;
		} else if (cityId == 24) { // Madrid
			
			return true;
		} else if (cityId == 25) { // Rome
			
			return true;
		} else if (cityId == 26) { // Barcelona
			
			return true;
		} else if (cityId == 27 || cityId == 2950159) { // Lisboa, Berlin
			
			return true;
		} else {
			return false;
		}
	}
}
