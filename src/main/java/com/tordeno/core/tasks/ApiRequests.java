/*
 * Static helpers that turn app data into requests for the app's server and for a geocoding
 * service, pass them to ServerApi, and return the reply unchanged. Search and trip calls join id
 * lists into comma-separated values and add optional parameters only when they are present. A
 * place submission is built as a multipart entity with an optional image file. Every server call
 * reads Applic.sessionFlag, either to pick the host or to forward it to ServerApi. Other shared
 * state read here is Applic's current city and last location and a cached device update value.
 */
package com.tordeno.core.tasks;

import com.tordeno.core.util.TordenoUtils;
import com.tordeno.Applic;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.resources.City;
import com.tordeno.places.add.PlaceForm;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Builds and sends requests to the app's server and to Google's geocoding service.
 */
public final class ApiRequests {

	/** Fetch one photo.
	*/
	public static String getPhotoUrl(int photoId) throws Exception {
		String url = "";
		
		StringBuilder realUrl = new StringBuilder("");
		// Applic.sessionFlag chooses the host: when set, a fixed host string replaces
		// ServerApi.baseUrl, and the same flag is also forwarded to fetchRequest. Both branches
		// append the id and a trailing slash, so photoId 12 ends in /recursos/api/photos/12/.
		if (Applic.sessionFlag) {
			realUrl.append("http://alfa.staging.example/recursos/api/photos/");
			url = ServerApi.fetchRequest(realUrl.toString() + photoId + "/",
					null, false, Applic.sessionFlag, true);
		} else {
			realUrl.append(ServerApi.baseUrl).append("/recursos/api/photos/");
			url = ServerApi.fetchRequest(
					realUrl.toString() + photoId + "/", null,
					false, Applic.sessionFlag, true);
		}
		
		// The value returned is fetchRequest's response text.
		return url;
	}
	
	/** Fetches places from the server.
	 * If nextUrl is not null, that URL is used instead.
	*/
	public static String buildSearchUrl(int placeType,
			String nextUrl, int cityId, List<Integer> districtIds,
			String ordering, List<Integer> subPlaceTypeIds,
			List<Integer> categoryIds, boolean justTopRated,
			int limitTopRated, List<Integer> priceRangeIds,
			List<Integer> starRatingIds, String visibleName, int uId,
			List<Integer> bookingIds) throws Exception {
		String url = "";
		
		// user_id, city_id and lang are always written first, so every optional parameter below
		// can start with '&'. For uId 5 and cityId 2 the query begins user_id=5&city_id=2&lang=
		// followed by the device language.
		StringBuilder fields = new StringBuilder("");
		fields.append("user_id=").append(uId).append("&");
		fields.append("city_id=").append(cityId).append("&");
		fields.append("lang=").append(TordenoUtils.getDeviceLanguage());

		if (ordering != null) {
			fields.append("&ordering=").append(ordering);
			
			// Coordinates are added only for the ordering "distance". The city's center is the
			// default, and it is replaced by Applic's lastLocation only when the radius check
			// passes and a location exists. isWithinRadius is given the city's radius and center
			// as arguments.
			if (ordering.equals("distance")) {
				// Use the city's center if there's no user location or if
				// the device is not within the populated radius
				City actualCity = Applic.getInstance().getCurrentCity(); 
				boolean radiusOk = TordenoUtils.isWithinRadius(actualCity.validRadius,
						actualCity.latitude, actualCity.longitude);
				
				double userLatitude = actualCity.latitude;
				double userLongitude = actualCity.longitude;
				if (radiusOk && Applic.getInstance().lastLocation != null) {
					userLatitude = Applic.getInstance().lastLocation.getLatitude();
					userLongitude = Applic.getInstance().lastLocation.getLongitude();
				}
				fields.append("&latitude=")
						.append(String.valueOf(userLatitude));
				fields.append("&longitude=")
						.append(String.valueOf(userLongitude));
			}
		}
//ASOCIACION DISTRITOS
//--------------------	
		if (districtIds != null && districtIds.size() > 0) {
			// Each id list is joined with commas and no trailing separator, so districtIds [3, 7]
			// gives &district=3,7. A null or empty list leaves the parameter out, and categories,
			// types, prices, stars_rating and booking_ids follow the same pattern.
			StringBuilder filterString = new StringBuilder("");
			for (int i = 0; i < districtIds.size(); i++) {
				filterString.append(districtIds.get(i));
				if (i != districtIds.size() - 1) {
					filterString.append(",");
				}
			}

			fields.append("&").append("district")
					.append("=").append(filterString);
		}
		
//ASOCIACION CATEGORIAS
//--------------------------------- 	
		
		
		if (categoryIds != null && categoryIds.size() > 0) {
			StringBuilder filterString = new StringBuilder("");
	
			for (int i = 0; i < categoryIds.size(); i++) {
				filterString.append(categoryIds.get(i));
				
				if (i != categoryIds.size() - 1) {
					filterString.append(",");
				}
			}

			fields.append("&").append("categories")
					.append("=").append(filterString);
		}
		

		if (subPlaceTypeIds != null && subPlaceTypeIds.size() > 0) {
			String filterString = "";

			for (int i = 0; i < subPlaceTypeIds.size(); i++) {
				filterString = filterString
						+ String.valueOf(subPlaceTypeIds.get(i));
				if (i != subPlaceTypeIds.size() - 1) {
					filterString = filterString + ",";
				}
			}

			fields.append("&").append("types")
					.append("=").append(filterString);
		}

		if (priceRangeIds != null && priceRangeIds.size() > 0) {
			StringBuilder filterString = new StringBuilder("");

			for (int i = 0; i < priceRangeIds.size(); i++) {
				filterString.append(priceRangeIds.get(i));
				if (i != priceRangeIds.size() - 1) {
					filterString.append(",");
				}
			}

			fields.append("&").append(
					"prices")
					.append("=").append(filterString);
		}
		
		if (starRatingIds != null && starRatingIds.size() > 0) {
			StringBuilder filterString = new StringBuilder("");

			for (int i = 0; i < starRatingIds.size(); i++) {
				filterString.append(starRatingIds.get(i));
				if (i != starRatingIds.size() - 1) {
					filterString.append(",");
				}
			}

			fields.append("&").append(
					"stars_rating")
					.append("=").append(filterString);
		}

		// With limitTopRated 10 this appends &top=1&top_limit=10. limitTopRated is not sent when
		// justTopRated is false.
		if (justTopRated) {
			fields.append("&")
					.append("top")
					.append("=").append("1&");
			fields.append("top_limit=").append(limitTopRated);
		}

		String urlExtension = null;
		// placeType picks the resource path: 1 is restaurants, 2 attractions, 3 accommodations, 4
		// nightlife and 5 tours. Any other value leaves urlExtension null, and urlExtension is
		// used only when nextUrl is null.
		if (placeType == 2) {
			//attractionentity
			urlExtension = "/recursos/api/attractions/";
		} else if (placeType == 3) {
			//lodgingEntity
			urlExtension = "/recursos/api/accommodations/";
		} else if (placeType == 1) {
			//restaurantEntity
			urlExtension = "/recursos/api/restaurants/";
		} else if (placeType == 4) {
			//nightlifeplaces
			urlExtension = "/recursos/api/nightlife/";
		} else if (placeType == 5) {
			//Tours
			urlExtension = "/recursos/api/tours/";
		}

		// The free-text name is URL-encoded as UTF-8, so "café bar" becomes caf%C3%A9+bar.
		if (visibleName != null) {
			fields.append("&")
					.append("search_text")
					.append("=").append(URLEncoder.encode(visibleName, "utf-8"));
		}

		if (bookingIds != null && bookingIds.size() > 0) {
			StringBuilder filterBuilderString = new StringBuilder("");
			for (int i = 0; i < bookingIds.size(); i++) {
				filterBuilderString.append(bookingIds.get(i));
				if (i != bookingIds.size() - 1) {
					filterBuilderString.append(",");
				}
			}

			fields.append("&")
					.append("booking_ids")
					.append("=").append(filterBuilderString.toString());
		}

		// A non-null nextUrl takes precedence: every field built above is discarded, and nextUrl
		// is fetched on its own with no fields and the last flag set to true.
		if (nextUrl == null) {
			url = ServerApi.fetchRequest(urlExtension, fields.toString(),
					false, Applic.sessionFlag, false);
			
		} else {
			url = ServerApi.fetchRequest(nextUrl, null, false,
					Applic.sessionFlag, true);
		}
		
		return url;
	}
	
	/** Connects with Google's servers to get address coordinates from a human address.
	 */
	public static String geocodeAddress(String address) throws Exception {
		//Encode
		try {
			// URLEncoder.encode throws NullPointerException for a null address, and that exception
			// propagates. The UnsupportedEncodingException branch cannot run, because UTF-8 is
			// always supported; if it did, the address would stay unencoded.
			address = URLEncoder.encode(address, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		//Request
		String requestExtension = "address=" + address;
		// The host comes from the string resource geocoding_server, and the path and sensor=false
		// follow the Google Maps geocoding JSON API. For the address "Main St 5" the query is
		// address=Main+St+5&sensor=false.
		String url = Applic.getInstance().getString(com.tordeno.R.string.geocoding_server) + "/maps/api/geocode/json?" + requestExtension + "&sensor=false";
		// The JSON reply is returned as raw text and is not parsed here.
		String response = ServerApi.fetchText(url);
		
		//Back
		return response;
	}
	
	public static String createTrip(String tripTitle, String startDate,
			int numberOfDays, int cityId, int userId, String currentDate,
			int travelIntensity, List<Integer> motivationIds,
			List<Integer> attractionIds, Integer suggestedAccomodationId,
			Double suggestedAccomodationLatitude,
			Double suggestedAccomodationLongitude, Double mobileLatitude,
			Double mobileLongitude, boolean appSuggestedTrip) {
		// motivationIds as 1,2,3...
		String motivationsString = "";
		// motivationIds [2, 5] gives "2,5". A null or empty list leaves the string empty, and the
		// motivations field is then not sent.
		if (motivationIds != null && motivationIds.size() > 0) {
			for (int i = 0; i < motivationIds.size(); i++) {
				motivationsString = motivationsString
						+ String.valueOf(motivationIds.get(i));
				if (i != motivationIds.size() - 1) {
					motivationsString = motivationsString + ",";
				}
			}
		}

		// attractionIds as 1,2,3...
		String attractionsString = "";
		if (attractionIds != null && attractionIds.size() > 0) {

			for (int i = 0; i < attractionIds.size(); i++) {
				attractionsString = attractionsString
						+ String.valueOf(attractionIds.get(i));
				if (i != attractionIds.size() - 1) {
					attractionsString = attractionsString + ",";
				}
			}
		}

		// Fields are sent as an ordered name/value form. version is always 2 and site is always A,
		// and title, dates, day count, city and user are always present.
		List<NameValuePair> postContent = new ArrayList<NameValuePair>();

		postContent.add(new BasicNameValuePair("version", "2"));
		postContent.add(new BasicNameValuePair("title",
				tripTitle));
		postContent.add(new BasicNameValuePair("start_date",
				startDate));
		postContent.add(new BasicNameValuePair("number_days",
				String.valueOf(numberOfDays)));
		postContent.add(new BasicNameValuePair("city_id",
				String.valueOf(cityId)));
		postContent.add(new BasicNameValuePair("user_id",
				String.valueOf(userId)));
		postContent.add(new BasicNameValuePair("current_date",
				currentDate));
		String deviceLastUpdate = SharedPrefController
				.getDeviceLastUpdateContent(Applic.getActualCityId());
		// device_last_update is read for Applic's current city, not for the cityId argument. It is
		// skipped when it is null or when it contains the text 1800.
		if (deviceLastUpdate != null && !deviceLastUpdate.contains("1800")) {
			postContent.add(new BasicNameValuePair(
					"device_last_update", deviceLastUpdate));
		}
		postContent.add(new BasicNameValuePair(
				"intensity", String
						.valueOf(travelIntensity)));

		if (motivationsString.length() > 0) {
			postContent.add(new BasicNameValuePair(
					"motivations", motivationsString));
		}

		if (attractionsString.length() > 0) {
			postContent.add(new BasicNameValuePair(
					"attractions", attractionsString));
		}

		if (suggestedAccomodationId != null) {
			postContent.add(new BasicNameValuePair(
					"accommodation_id", String
							.valueOf(suggestedAccomodationId)));
		}

		// The coordinates go out as one "lat,lon" value, and only when both halves are non-null,
		// so 40.5 and -3.7 become "40.5,-3.7". user_location below follows the same rule.
		if (suggestedAccomodationLatitude != null
				&& suggestedAccomodationLongitude != null) {
			String dest = String.valueOf(suggestedAccomodationLatitude) + ","
					+ String.valueOf(suggestedAccomodationLongitude);
			postContent.add(new BasicNameValuePair(
					"coordinates", dest));
		}

		if (mobileLatitude != null && mobileLongitude != null) {
			String userLocation = String.valueOf(mobileLatitude) + ","
					+ String.valueOf(mobileLongitude);
			postContent.add(new BasicNameValuePair(
					"user_location", userLocation));
		}
		// lang is left out when the device language is null or empty.
		String lang = TordenoUtils.getDeviceLanguage();
		if (lang != null && !"".equals(lang)) {
			postContent
					.add(new BasicNameValuePair("lang", lang));
		}
		// tordeno_suggest is always sent, as either 1 or 0.
		if (appSuggestedTrip) {
			postContent.add(new BasicNameValuePair("tordeno_suggest",
					"1"));
		} else {
			postContent.add(new BasicNameValuePair("tordeno_suggest",
					"0"));
		}
		postContent.add(new BasicNameValuePair("site", "A"));

		// The form is posted to the fixed path /mobile/create_trip/, and postFormToServer's result
		// is returned as is.
		return ServerApi.postFormToServer("/mobile/create_trip/",
				postContent, Applic.sessionFlag);
	}
	
	/** Submit one PlaceForm
	 */
	public static JSONObject submitPlace(PlaceForm form)
			throws UnsupportedEncodingException {
		// result stays null unless the post at the end runs.
		JSONObject result = null;

		// Categories
		// ----------
		StringBuilder categoriesString = null;
		// The category and restaurant type strings are built only for non-empty lists and stay
		// null otherwise; that null check later decides whether their parts are added. categoryIds
		// [4, 9] become "4,9".
		if (form.categoryIds != null && form.categoryIds.size() > 0) {
			categoriesString = new StringBuilder("");
			for (int i = 0, len = form.categoryIds.size(); i < len; i++) {
				categoriesString.append(String.valueOf(form.categoryIds.get(i).intValue()));
				if (i < len - 1) {
					categoriesString.append(",");
				}
			}
		}

		//Restaurants
		//------------
		StringBuilder restaurantFlavorsString = null;
		if (form.restaurantTypeIds != null && form.restaurantTypeIds.size() > 0) {
			restaurantFlavorsString = new StringBuilder("");
			for (int i = 0, len = form.restaurantTypeIds.size(); i < len; i++) {
				restaurantFlavorsString.append(String.valueOf(form.restaurantTypeIds
						.get(i).intValue()));
				if (i < len - 1) {
					restaurantFlavorsString.append(",");
				}
			}
		}

		//Data POST
		//---------
		org.apache.http.entity.mime.MultipartEntity entityBuilder = new org.apache.http.entity.mime.MultipartEntity();

		// The UnsupportedEncodingException this method declares comes from the StringBody
		// constructors. name, coordinates, description, address, city, user and lang are always
		// added.
		entityBuilder.addPart("name",
				new org.apache.http.entity.mime.content.StringBody(
						form.name));
		entityBuilder.addPart("latitude", new org.apache.http.entity.mime.content.StringBody(
				String.valueOf(form.latitude)));
		entityBuilder.addPart("longitude", new org.apache.http.entity.mime.content.StringBody(
				String.valueOf(form.longitude)));
		entityBuilder.addPart("description", new org.apache.http.entity.mime.content.StringBody(
				form.description));
		entityBuilder.addPart("address",
				new org.apache.http.entity.mime.content.StringBody(
						form.address));
		entityBuilder.addPart("city",
				new org.apache.http.entity.mime.content.StringBody(
						String.valueOf(form.cityId)));
		entityBuilder.addPart("user",
				new org.apache.http.entity.mime.content.StringBody(
						String.valueOf(form.userId)));
		entityBuilder.addPart("lang", new org.apache.http.entity.mime.content.StringBody(
				TordenoUtils.getDeviceLanguage()));

		//Optional
		//--------
		if (categoriesString != null) {
			entityBuilder.addPart("categories",
					new org.apache.http.entity.mime.content.StringBody(
							categoriesString.toString()
							));
		}

		if (restaurantFlavorsString != null)
			entityBuilder.addPart(
					"restaurant_types",
					new org.apache.http.entity.mime.content.StringBody(
							restaurantFlavorsString.toString()
							));

		if (form.url != null)
			entityBuilder.addPart("url",
					new org.apache.http.entity.mime.content.StringBody(
							form.url));

		if (form.email != null)
			entityBuilder.addPart("email",
					new org.apache.http.entity.mime.content.StringBody(
							form.email));

		if (form.phone != null)
			entityBuilder.addPart("phone",
					new org.apache.http.entity.mime.content.StringBody(
							form.phone));

		if (form.extra != null) {
			entityBuilder.addPart("",
					new org.apache.http.entity.mime.content.StringBody(
							form.extra));
		}

		// isPublic is sent in the public part as 1 or 0.
		int status = (form.isPublic) ? 1 : 0;
		entityBuilder.addPart("public",
				new org.apache.http.entity.mime.content.StringBody(String
						.valueOf(status)));

		// If attaching the image file fails, the error is logged and the form is still posted
		// without the image.
		try {
			String imagePath = form.imagePath;
			if (imagePath != null) {
				File image = new File(imagePath);
				entityBuilder.addPart("image",
						new org.apache.http.entity.mime.content.FileBody(image));
			}
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag,
					e.getMessage(), e);
		}

		//Url
		//---
		String url = null;

		// Only types 1, 2 and 4 have an endpoint. Any other type returns null before anything is
		// posted, even though the entity has already been built.
		switch (form.type) {
			case 1:
				// restaurant
				url = "/recursos/api/restaurants/";
				break;
	
			case 2:
				// attraction
				url = "/recursos/api/attractions/";
				break;
				
			case 4:
				// nightlife place
				url = "/recursos/api/nightlife/";
				break;

			default:
				return result;
		}
		
		//Post and get result
		//-------------------
		result = ServerApi.postEntityJson(url, Applic.sessionFlag, entityBuilder);
		return result;
	}
}
