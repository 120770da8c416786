/*
 * Fetches a page of places from the server on a background thread and hands the list to a callback
 * on the UI thread. The constructor shows progress, doInBackground calls fetchResources, and
 * onPostExecute reports errors, delivers the list and hides progress. fetchResources uses
 * requestType to pick an endpoint and a parser. Each parser turns a JSON response into Place
 * subclasses through the shared parseResource, and writes the response's "next" value into
 * Applic.getInstance().nextPage. That shared field is overwritten by every request, so the most
 * recent response decides which page follows.
 */
package com.tordeno.core.tasks;

import android.app.Activity;
import android.location.Location;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.AccommodationDao;
import com.tordeno.resources.Accommodation2;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.AttractionTable;
import com.tordeno.resources.City;
import com.tordeno.resources.LocationDao;
import com.tordeno.resources.Nightlife;
import com.tordeno.resources.NightlifeTable;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.resources.Tour;
import com.tordeno.resources.TourDao;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class ResourceListTask extends BaseServerTask {


    /**
     * Runs off the UI thread; the value it returns is passed unchanged to onPostExecute as its
     * result.
     */
    @Override
    protected final Object doInBackground(Object... params) {
        return fetchResources();
    }

    /**
     * Runs on the UI thread after doInBackground. result is null when the request type is unknown,
     * the request failed, the server gave no body, or type 10 had no location.
     */
    @Override
    protected final void onPostExecute(Object result) {
        List<Place> models = (List<Place>)result;
        try {
            // errorCode is set by fetchResources only when a request or post-processing step
            // throws. JSON parse errors inside the parsers are logged there and leave it at 0.
            if (showErrors && errorCode > 0) {
                ErrorHelper.handleError(activity, errorCode);
            }
            // The callback is called even after an error has been handled, so it must accept a
            // null list.
            callback.onResult(models);
        } catch (Exception ex){
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            // A throwing callback or error handler is logged and the task is marked cancelled. The
            // finally block below still runs, so the progress indicator is hidden in every case.
            cancel(true);
        } finally{
            try {
                hideProgress(activity);
            } catch (Exception ex) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }
        }
    }



    /**
     * Held for the task's lifetime and used to show and hide progress and error dialogs on the UI
     * thread.
     */
    private Activity activity;
    /**
     * Selects the endpoint and parser in fetchResources: 1 restaurants, 2 attractions, 3
     * accommodations, 4 nightlife, 5 tours, 7 favorites, 10 nearby, 11 check-ins. Any other value
     * fetches nothing.
     */
    private int requestType;
    /**
     * When non-null, types 7, 10 and 11 request this URL in place of their fixed path and query
     * string. Types 1 to 5 pass it to ApiRequests.buildSearchUrl.
     */
    private String customUrl;
    private int cityId;
    private List<Integer> typeIds;
    private List<Integer> filterIds;
    private List<Integer> categoryIds;
    private String query;
    private List<Integer> ratingIds;
    private List<Integer> priceFilters;
    private String language;
    private List<Integer> durationIds;
    /**
     * The short constructor raises this to 10. The full constructor keeps the default of 5.
     */
    int pageSize = 5;
    private Callback<List<Place>> callback;
    /**
     * The full constructor never assigns this, so it stays false there. Only the short constructor
     * sets it to true.
     */
    boolean useCache;
    private int userId;


    /**
     * Builds a request with no filters, errors hidden and action bar progress. Progress appears as
     * soon as the task is constructed, before it is executed.
     */
    public ResourceListTask(Activity a, int rType, Callback<List<Place>> result, int idCity, int idUser) {
        activity = a;
        useActionBarProgress = true;
        showErrors = false;
        callback = result;
        cityId = idCity;
        requestType = rType;
        useCache = true;
        pageSize = 10;
        userId = idUser;

        startLoading(true);
    }

    /**
     * Builds a filtered search with errors shown. Note the pairing: amenityIds fills typeIds and
     * types fills filterIds. Any list may be null; how null is handled is up to
     * ApiRequests.buildSearchUrl.
     */
    public ResourceListTask(Activity a, int rType, boolean useIndicator, Callback<List<Place>> result, int idCity, String theUrl, List<Integer> amenityIds, String srchQuery, List<Integer> types, List<Integer> cats, List<Integer> ratings, List<Integer> durations, String lang, int idUser, List<Integer> priceLevel) {
        activity = a;
        useActionBarProgress = useIndicator;
        categoryIds = cats;
        showErrors = true;
        callback = result;
        cityId = idCity;
        customUrl = theUrl;
        requestType = rType;
        typeIds = amenityIds;
        query = srchQuery;
        filterIds = types;
        ratingIds = ratings;
        language = lang;
        userId = idUser;
        priceFilters = priceLevel;
        durationIds = durations;

        // useIndicator true selects the action bar indicator, false a progress dialog; see
        // startLoading.
        startLoading(useIndicator);
    }
    /**
     * Returns null when the type is unknown, the body is null, type 10 has no location, or a
     * request or post-processing step throws. If parsing fails partway, it returns the entries
     * read before the failure.
     */
    private List<Place> fetchResources() {
        // Raw List because each branch gets back a list from a different helper (prepareAll,
        // decorateAll, applyDetails). It is cast to List<Place> on return.
        List out = null;
        // Cleared on every run so a code left over from an earlier execution does not reach
        // onPostExecute.
        errorCode = 0;
        try {
            // Only attractions (2) and tours (5) send categoryIds. Only accommodations (3) send
            // durationIds and priceFilters. The other branches pass null for those arguments.
            if (requestType == 2) { // attractions
                // Post-processing by the table or DAO runs only on a non-null parse result. A null
                // response body therefore leaves out null and the callback receives null.
                List<Attraction> tmp = parseAttractions(ApiRequests.buildSearchUrl(requestType, customUrl, cityId, typeIds, query, filterIds, categoryIds, useCache, pageSize, ratingIds, null, language, userId, null));
                if (tmp != null) out = AttractionTable.getInstance().prepareAll(tmp);
            } else if (requestType == 3) { // accommodations
                List<Accommodation2> tmp = parseAccommodations(ApiRequests.buildSearchUrl(requestType, customUrl, cityId, typeIds, query, filterIds, null, useCache, pageSize, ratingIds, durationIds, language, userId, priceFilters));
                if (tmp != null) out = AccommodationDao.getInstance().decorateAll(tmp);
            } else if (requestType == 1) { // restaurants
                List<Restaurant> tmp = parseRestaurants(ApiRequests.buildSearchUrl(requestType, customUrl, cityId, typeIds, query, filterIds, null, useCache, pageSize, ratingIds, null, language, userId, null));
                if (tmp != null) out = RestaurantTable.getInstance().prepareAll(tmp);
            } else if (requestType == 4) { // nightlife
                List<Nightlife> tmp = parseNightlife(ApiRequests.buildSearchUrl(requestType, customUrl, cityId, typeIds, query, filterIds, null, useCache, pageSize, ratingIds, null, language, userId, null));
                if (tmp != null) out = NightlifeTable.getInstance().prepareAll(tmp);
            } else if (requestType == 5) { // tours
                List<Tour> tmp = parseTours(ApiRequests.buildSearchUrl(requestType, customUrl, cityId, typeIds, query, filterIds, categoryIds, useCache, pageSize, ratingIds, null, language, userId, null));
                if (tmp != null) {
                    // Tours are finished by TourDao.applyDetails, not a prepareAll-style call.
                    // Whatever it returns becomes the result list.
                    out = TourDao.getInstance().applyDetails(tmp);
                }
            }
             else if (requestType == 10) { // resources near the current location
                //GET -> Parametros -> idCity, idUser, latitude, longitude
                //region Recursos cerca
                Location location = Applic.getInstance().lastLocation;
                // Without a known last location no request is made, out stays null and errorCode
                // stays 0, so onPostExecute reports no error.
                if (location != null) {
                    String urlPms = "";

                    int idCity   = cityId;
                    int idUser   = userId;
                    double latitude  = location.getLatitude();
                    double longitude = location.getLongitude();
                    String anyUrl = customUrl;

                    // Example: cityId 3, userId 7, latitude 40.4, longitude -3.7 give
                    // "idCity=3&idUser=7&latitude=40.4&longitude=-3.7". These key names differ
                    // from the city_id/user_id used by types 7 and 11.
                    StringBuilder sbParams = new StringBuilder(urlPms);
                    sbParams.append("idCity=").append(idCity).append("&");
                    sbParams.append("idUser=").append(idUser).append("&");
                    sbParams.append("latitude=").append(latitude).append("&");
                    sbParams.append("longitude=").append(longitude);

                    String data;
                    // With no customUrl the fixed path is sent with the built query string.
                    // Otherwise customUrl is used as given, with a null parameter string and the
                    // last flag set to true.
                    if (anyUrl == null) {
                        data = ServerApi.fetchRequest("/recursos/api/resources_aroundme/", sbParams.toString(), false, Applic.sessionFlag, false);
                    }else{
                        data = ServerApi.fetchRequest(anyUrl, null, false, Applic.sessionFlag, true);
                    }

                    List<Place> tmp = parseMixedResults(data);

                    out = tmp;
                }
                //endregion
            } else if (requestType == 7) { // user favorites
                //GET -> Parametros -> city_id, user_id
                //region Favoritos
                String urlPms = "";

                // Copied to locals only to build the query; example cityId 3, userId 7 give
                // "city_id=3&user_id=7".
                int idCity   = cityId;
                int idUser   = userId;
                String anyUrl = customUrl;

                StringBuilder sbParams = new StringBuilder(urlPms);
                sbParams.append("city_id=").append(idCity).append("&");
                sbParams.append("user_id=").append(idUser);

                String data;
                // Same choice as the nearby branch: a custom URL replaces both the path and the
                // built parameters.
                if (anyUrl == null) {
                    data = ServerApi.fetchRequest("/recursos/api/user_favorites/", sbParams.toString(), false, Applic.sessionFlag, false);
                }else{
                    data = ServerApi.fetchRequest(anyUrl, null, false, Applic.sessionFlag, true);
                }

                List<Place> tmp = parseMixedResults(data);
                out = tmp;
                //endregion
            } else if (requestType == 11) { // user check-ins
                //GET -> Parametros -> city_id, user_id
                //region MyCheckin lista
                String urlPms = "";

                // Check-ins use the same city_id/user_id query as favorites and differ only in the
                // fixed path.
                int idCity   = cityId;
                int idUser   = userId;
                String anyUrl = customUrl;

                StringBuilder sbParams = new StringBuilder(urlPms);
                sbParams.append("city_id=").append(idCity).append("&");
                sbParams.append("user_id=").append(idUser);

                String data;
                // The response shape is the mixed-type format, so it goes through
                // parseMixedResults rather than a single-type parser.
                if (anyUrl == null) {
                    data = ServerApi.fetchRequest("/recursos/api/user_checkins/", sbParams.toString(), false, Applic.sessionFlag, false);
                }else{
                    data = ServerApi.fetchRequest(anyUrl, null, false, Applic.sessionFlag, true);
                }

                List<Place> tmp = parseMixedResults(data);
                out = tmp;
                //endregion
            }
        } catch (Exception ex) {
            // ErrorHelper maps the exception to a code that onPostExecute shows when showErrors is
            // set. out keeps whatever was assigned before the throw, which is null for a failing
            // request.
            errorCode = ErrorHelper.getErrorCode(ex);
        }
        return out;
    }
    /**
     * Expects an object shaped {"data": {"next": ..., "results": [...]}}. A null body gives null,
     * and a parse failure gives the entries already added. The restaurant, nightlife, tour and
     * accommodation parsers follow the same pattern.
     */
    private List<Attraction> parseAttractions(String resposta) {
        List<Attraction> out = null;
        if (resposta != null) {
            out = new ArrayList<Attraction>();
            try {
                JSONObject  ultimoJson;
                JSONObject  rootJson;
                JSONArray   resultsJson;
                String      nextPage;

                //region Queries
                ultimoJson = new JSONObject(resposta);
                rootJson = ultimoJson.getJSONObject("data");
                nextPage = rootJson.getString("next");
                // Written before the results are read, so even a response with an empty results
                // array updates the shared next-page value.
                Applic.getInstance().nextPage = nextPage;
                resultsJson = rootJson.getJSONArray("results");
                // An empty array leaves out as an empty list, not null, which lets callers tell
                // "no results" from a failed request.
                if (resultsJson != null && resultsJson.length() > 0) {
                    for (int i = 0; i < resultsJson.length(); i++) {
                        JSONObject json = resultsJson.getJSONObject(i);
                        if (json != null) {
                            Attraction model = new Attraction();
                            parseResource(model, json);
                            model.email = json.getString("email");
                            // email, provider_url and snapshot are read with getString and no
                            // check, so an entry missing one of them throws. That ends the loop
                            // and keeps only earlier entries.
                            if (!json.isNull("url"))
                                model.url = json.getString("url");
                            model.providerUrl = json.getString("provider_url");
                            model.snapshot = json.getString("snapshot");
                            // Example: "12" sets price to 12 and "-" leaves price unchanged. A
                            // non-numeric value such as "n/a" throws, is printed, and also leaves
                            // price unchanged.
                            if (!json.isNull("price")) {
                                String priceStr = json.getString("price");
                                try {
                                    if (!"-".equals(priceStr))
                                        model.price = Integer.valueOf(priceStr);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            // has() and isNull() are both checked, so an absent key, a null value
                            // and an empty array all leave categoryIds unset.
                            if (json.has("categories") && !json.isNull("categories")) {
                                JSONArray categories = json.getJSONArray("categories");
                                if (categories != null && categories.length() > 0) {
                                    List<Integer> ids = new ArrayList<Integer>();
                                    for (int p = 0; p < categories.length(); p++) {
                                        ids.add(categories.getInt(p));
                                    }
                                    model.categoryIds = ids;
                                }
                            }
                            // Added only after every field is read, so a throw on any field drops
                            // that entry and all later ones.
                            out.add(model);
                        }
                    }
                }
                //endregion
            } catch (Exception ex) {
                // Parse errors are logged here rather than rethrown, so fetchResources does not
                // set errorCode for malformed JSON.
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }
        }
        return out;
    }


    /**
     * Same envelope and required fields as parseAttractions. low_rate, type_accommodation and
     * star_rating are optional.
     */
    private List<Accommodation2> parseAccommodations(String resposta) {
        List<Accommodation2> out = null;
        if (resposta != null) {
            out = new ArrayList<Accommodation2>();
            try {
                JSONObject  ultimoJson;
                JSONObject  rootJson;
                JSONArray   resultsJson;
                String      nextPage;

                //region Queries
                ultimoJson = new JSONObject(resposta);
                rootJson = ultimoJson.getJSONObject("data");
                nextPage = rootJson.getString("next");
                Applic.getInstance().nextPage = nextPage;
                resultsJson = rootJson.getJSONArray("results");
                if (resultsJson != null && resultsJson.length() > 0) {
                    for (int i = 0; i < resultsJson.length(); i++) {
                        JSONObject json = resultsJson.getJSONObject(i);
                        if (json != null) {
                            Accommodation2 model = new Accommodation2();
                            parseResource(model, json);
                            model.email = json.getString("email");
                            if (!json.isNull("url"))
                                model.url = json.getString("url");
                            model.providerUrl = json.getString("provider_url");
                            model.snapshot = json.getString("snapshot");
                            // low_rate is read as a string and parsed, so both "45.5" and 45.5
                            // give 45.5f. A non-numeric string throws and stops the loop.
                            if (!json.isNull("low_rate"))
                                model.lowRate = Float.valueOf(json.getString("low_rate"));
                            if (!json.isNull("type_accommodation"))
                                model.typeAccommodation = json.getInt("type_accommodation");
                            if (!json.isNull("star_rating")) {
                                model.starRating = json.getInt("star_rating");
                            }
                            out.add(model);
                        }
                    }
                }
                //endregion
            } catch (Exception ex) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }
        }
        return out;
    }
    /**
     * Fills the fields common to every Place, mutating and returning the same object. Only id and
     * name are required; a missing one throws JSONException to the calling parser. Each optional
     * key is written through the setter or field on its own line, so each key must stay with the
     * call it is paired with.
     */
    private Place parseResource(Place resource, JSONObject json) throws JSONException {
        // cityId comes from the task, not from the JSON, so every parsed place is tagged with the
        // requested city.
        resource.cityId = cityId;
        resource.id = json.getInt("id");
        resource.name = json.getString("name");
        if (!json.isNull("latitude"))
            resource.latitude = json.getDouble("latitude");
        if (!json.isNull("longitude"))
            resource.longitude = json.getDouble("longitude");
        // Checked with isNull(), so a key present with a null value is skipped.
        if (!json.isNull("description"))
            resource.description = json.getString("description");
        if (!json.isNull("address"))
            resource.setDistrict(json.getString("address"));
        if (!json.isNull("phone"))
            resource.setAddress(json.getString("phone"));
        if (!json.isNull("district"))
            resource.setRank(json.getInt("district"));
        if (!json.isNull("rating"))
            resource.setRating(Float.valueOf(json.getString("rating")));
        if (!json.isNull("number_of_reviews"))
            resource.setPriceLevel(json.getInt("number_of_reviews"));
        if (!json.isNull("must_see"))
            resource.viewCount = json.getInt("must_see");
        if (!json.isNull("image"))
            resource.photoId = json.getInt("image");
        if (!json.isNull("snapshot"))
            resource.setWebsite(json.getString("snapshot"));
        if (!json.isNull("url"))
            resource.setPhone(json.getString("url"));
        if (!json.isNull("distance"))
            resource.distanceMeters = json.getDouble("distance");
        return resource;
    }


    /**
     * Same envelope as parseAttractions. In addition, restaurant_types is required: it is read
     * with getJSONArray and no check, so an entry without it throws and ends the loop.
     */
    private List<Restaurant> parseRestaurants(String resposta) {
        List<Restaurant> out = null;
        if (resposta != null) {
            out = new ArrayList<Restaurant>();
            try {
                JSONObject ultimoJson, rootJson;
                JSONArray resultsJson;
                String nextPage;

                //region Queries
                ultimoJson = new JSONObject(resposta);
                rootJson = ultimoJson.getJSONObject("data");
                nextPage = rootJson.getString("next");
                Applic.getInstance().nextPage = nextPage;
                resultsJson = rootJson.getJSONArray("results");
                if (resultsJson != null && resultsJson.length() > 0) {
                    for (int i = 0; i < resultsJson.length(); i++) {
                        JSONObject json = resultsJson.getJSONObject(i);
                        if (json != null) {
                            Restaurant model = new Restaurant();
                            parseResource(model, json);
                            model.email = json.getString("email");
                            if (!json.isNull("url"))
                                model.url = json.getString("url");
                            model.providerUrl = json.getString("provider_url");
                            model.snapshot = json.getString("snapshot");
                            if (!json.isNull("low_rate"))
                                model.lowRate = Float.valueOf(json.getString("low_rate"));
                            if (!json.isNull("price")) {
                                String price = json.getString("price");
                                try {
                                    if (!"-".equals(price))
                                        model.price = Integer.valueOf(price);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            // An empty array leaves model.ids unset rather than assigning an empty
                            // list.
                            JSONArray typesJson = json.getJSONArray("restaurant_types");
                            if (typesJson != null && typesJson.length() > 0) {
                                List<Integer> ids = new ArrayList<Integer>();
                                for (int p = 0; p < typesJson.length(); p++) {
                                    ids.add(typesJson.getInt(p));
                                }
                                model.ids = ids;
                            }
                            out.add(model);
                        }
                    }
                }
                //endregion
            } catch (Exception ex) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }
        }
        return out;
    }
    /**
     * Same envelope and required fields as parseAttractions, plus optional low_rate and a price
     * that treats "-" as absent.
     */
    private List<Nightlife> parseNightlife(String resposta) {
        List<Nightlife> out = null;
        if (resposta != null) {
            out = new ArrayList<Nightlife>();
            try {
                JSONObject ultimoJson, rootJson;
                JSONArray resultsJson;
                String nextPage;

                //region Queries
                ultimoJson = new JSONObject(resposta);
                rootJson = ultimoJson.getJSONObject("data");
                nextPage = rootJson.getString("next");
                Applic.getInstance().nextPage = nextPage;
                resultsJson = rootJson.getJSONArray("results");
                if (resultsJson != null && resultsJson.length() > 0) {
                    for (int i = 0; i < resultsJson.length(); i++) {
                        JSONObject json = resultsJson.getJSONObject(i);
                        if (json != null) {
                            Nightlife model = new Nightlife();
                            parseResource(model, json);
                            model.email = json.getString("email");
                            if (!json.isNull("url"))
                                model.url = json.getString("url");
                            model.providerUrl = json.getString("provider_url");
                            model.snapshot = json.getString("snapshot");
                            if (!json.isNull("low_rate"))
                                model.lowRate = Float.valueOf(json.getString("low_rate"));
                            if (!json.isNull("price")) {
                                String priceStr = json.getString("price");
                                try {
                                    if (!"-".equals(priceStr))
                                        model.price = Integer.valueOf(priceStr);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            out.add(model);
                        }
                    }
                }
                //endregion
            } catch (Exception ex) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }
        }
        return out;
    }
    /**
     * Same envelope as parseAttractions. The optional duration string is stored in label, and
     * categories go to ids rather than categoryIds.
     */
    private List<Tour> parseTours(String resposta) {
        List<Tour> out = null;
        if (resposta != null) {
            out = new ArrayList<Tour>();
            try {
                JSONObject ultimoJson, rootJson;
                JSONArray resultsJson;
                String nextPage;

                //region Queries
                ultimoJson = new JSONObject(resposta);
                rootJson = ultimoJson.getJSONObject("data");
                nextPage = rootJson.getString("next");
                Applic.getInstance().nextPage = nextPage;
                resultsJson = rootJson.getJSONArray("results");
                if (resultsJson != null && resultsJson.length() > 0) {
                    for (int i = 0; i < resultsJson.length(); i++) {
                        JSONObject json = resultsJson.getJSONObject(i);
                        if (json != null) {
                            Tour model = new Tour();
                            parseResource(model, json);
                            model.email = json.getString("email");
                            if (!json.isNull("url"))
                                model.url = json.getString("url");
                            model.providerUrl = json.getString("provider_url");
                            model.snapshot = json.getString("snapshot");
                            if (!json.isNull("low_rate"))
                                model.lowRate = Float.valueOf(json.getString("low_rate"));
                            // duration is copied as text, with no parsing.
                            if (!json.isNull("duration"))
                                model.label = json.getString("duration");
                            // Like attractions, an absent, null or empty categories value leaves
                            // ids unset.
                            if (json.has("categories") && !json.isNull("categories")) {
                                JSONArray categories = json.getJSONArray("categories");
                                if (categories != null && categories.length() > 0) {
                                    List<Integer> ids = new ArrayList<Integer>();
                                    for (int p = 0; p < categories.length(); p++) {
                                        ids.add(categories.getInt(p));
                                    }
                                    model.ids = ids;
                                }
                            }
                            out.add(model);
                        }
                    }
                }
                //endregion
            } catch (Exception ex) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }
        }
        return out;
    }
    /**
     * Reads the responses for favorites, check-ins and nearby places, where each entry carries its
     * own type. The matching Place subclass is built for each entry and given a placeType code.
     */
    private List<Place> parseMixedResults(String resposta) {
        List<Place> out = null;
        // reset for each result: an entry of unknown type is skipped
        Place model = null;

        // Read before the null check on the body, so a current city is needed even when the
        // response is null. The radius test runs once per response, not once per entry.
        City currCity = Applic.getInstance().getCurrentCity();
        boolean isWithinRadius = TordenoUtils.isWithinRadius(currCity.validRadius, currCity.latitude, currCity.longitude);

        if (resposta != null) {
            out = new ArrayList<Place>();
            try {
                JSONObject ultimoJson, rootJson;
                JSONArray resultsJson;
                String nextPage;

                //region Queries
                ultimoJson = new JSONObject(resposta);
                // Accepts either the {"data": {...}} envelope or a root that holds next and
                // results directly.
                if (ultimoJson.has("data"))
                    rootJson = ultimoJson.getJSONObject("data");
                else
                    rootJson = ultimoJson;

                nextPage = rootJson.getString("next");
                Applic.getInstance().nextPage = nextPage;
                resultsJson = rootJson.getJSONArray("results");
                if (resultsJson != null && resultsJson.length() > 0) {
                    String type;
                    JSONObject json;
                    for (int i = 0; i < resultsJson.length(); i++) {
                        json = resultsJson.getJSONObject(i);

                        // An entry may wrap its place under "resource"; if so, only the inner
                        // object is parsed.
                        if (json.has("resource"))
                            json = json.getJSONObject("resource");

                        if (json != null) {
                            model = null;
                            // type is read with getString before the isNull check, so a missing
                            // type key throws and ends the loop.
                            type = json.getString("type");
                            if (!json.isNull("type")) {
                                if (type.equals("Tour"))
                                {
                                    model = new Tour();
                                    // placeType uses the same numbers as requestType: 1 restaurant,
                                    // 2 attraction, 3 accommodation, 4 nightlife, 5 tour.
                                    model.placeType = 5;
                                }
                                else if (type.equals("Attraction"))
                                {
                                    model = new Attraction();
                                    model.placeType = 2;
                                }
                                else if (type.equals("Accommodation"))
                                {
                                    model = new Accommodation2();
                                    model.placeType = 3;
                                }
                                else if (type.equals("Restaurant"))
                                {
                                    model = new Restaurant();
                                    model.placeType = 1;
                                }
                                else if (type.equals("Nightlife"))
                                {
                                    model = new Nightlife();
                                    model.placeType = 4;
                                }
                            }
                            // A type outside the five known names leaves model null, and the entry
                            // is skipped without an error.
                            if (model == null)
                                continue;
                            parseResource(model, json);
                            // parseResource has already set the same value; the mixed parser sets
                            // it again after parsing.
                            model.cityId = cityId;
                            // Distance handling by LocationDao runs only when the user is within
                            // the current city's valid radius. Otherwise distanceMeters stays as
                            // parsed.
                            if (isWithinRadius)
                                LocationDao.applyDistance(model.distanceMeters, true, model);
                            out.add(model);
                        }
                    }
                }
                //endregion
            } catch (Exception ex) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }
        }
        return out;
    }


    /**
     * false shows a progress dialog through showProgressDialog, true shows the action bar
     * indicator. Both are hidden later by hideProgress in onPostExecute.
     */
    private void startLoading(boolean useIndicator) {
        if (!useIndicator) {
            showProgressDialog(activity, true, false);
        }
        else {
            showActionBarProgress(activity);
        }
    }
}
