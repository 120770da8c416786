/*
 * Loads a list of City objects either from the server's city search endpoint or from the local
 * CityDao store, then delivers it to a caller-supplied callback. The constructor stores the
 * options and at once shows either a progress dialog or the action-bar progress. The object
 * returned by doInBackground, which calls loadCities, is what onPostExecute receives;
 * onPostExecute reports any failure code, invokes the callback and then hides the progress.
 * Parsing a server reply also overwrites the shared Applic nextUrl field.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public final class CityTask2 extends BaseServerTask {

	private Activity activity;
    private Callback<List<City>> callback;
    /**
     * useSearch selects the server path; searchName and fetchKey are read only on that path, and
     * the cached path ignores them.
     */
    private boolean useSearch;
    private String searchName;
    private String fetchKey;
	
	public CityTask2(Activity activity, boolean useActionBarProgress,
			Callback<List<City>> callback, boolean showErrors, String fetchKey, boolean useSearch, String searchName) {
		this.activity = activity;
        this.useActionBarProgress = useActionBarProgress;
        this.showErrors = showErrors;
        this.callback = callback;
        this.fetchKey = fetchKey;
        this.useSearch = useSearch;
        this.searchName = searchName;
        
        // Progress appears as soon as the task is constructed, before it runs, and onPostExecute
        // removes it in its finally block whatever the outcome.
        if (!useActionBarProgress) {
       		showProgressDialog(activity, true, false);
       	} else {
       		showActionBarProgress(activity);
       	}
	}

	@Override
	protected final Object doInBackground(Object[] params) {
		return loadCities();
	}
	
	private List<City> loadCities() {
        List<City> items = null;
        // Reset so a code left from an earlier run is not reported again; only the server path
        // below can set it to a new value.
        errorCode = 0;
        try {
        	if (useSearch) {
        		String fetchKey = this.fetchKey;
        		String searchName = this.searchName;
        		List<NameValuePair> params = new LinkedList<NameValuePair>();
        		params.add(new BasicNameValuePair("lang", TordenoUtils.getDeviceLanguage()));
        		// A null searchName omits the name filter, so the request then carries only the
        		// lang parameter.
        		if (searchName != null) {
        			params.add(new BasicNameValuePair("name", searchName));
        		}
        		items = parseCities(ServerApi.getJson("/cities/api/cities/", params, Applic.sessionFlag, fetchKey));
        	/* Otherwise read the cities stored locally */
            } else {
            	items = loadCachedCities();
            }
        } catch (Exception e) {
            final int serverCode = ErrorHelper.getErrorCode(e);
            errorCode = serverCode;
        }
        return items;
	}
	
	private static List<City> parseCities(JSONObject json) {
		List<City> cities = null;
		// A null reply gives null. A missing data object throws and reaches the catch below, and
		// an empty results array gives an empty list.
		if (json != null) {
            try {
            	JSONObject data = json.getJSONObject("data");
                if (data != null) {
                	cities = new ArrayList<City>();
                	
                	String next = data.isNull("next") ? null : data.getString("next");
                	// Written on every parsed page; a JSON null "next" stores null, so a link from
                	// an earlier page never survives a later reply.
                	Applic.getInstance().nextUrl = next;
                	
                	JSONArray results = data.getJSONArray("results");
                	City city = null;
                	
                	if (results != null) {
	                    for (int i = 0; i < results.length(); i++) {
	                        JSONObject obj = results.getJSONObject(i);
	                        if (obj != null) {
	                        	city = new City();
	                        	city.id = obj.getInt("id");
	                        	city.name = obj.getString("name");
	                        	city.latitude = obj.getDouble("latitude");
	                        	city.longitude = obj.getDouble("longitude");
	                        	// image is optional; when the key is absent, imageId keeps its
	                        	// default.
	                        	if (obj.has("image")) {
	                        		city.imageId = obj.getInt("image");
	                        	}
	                        	// The state's name is stored in localizedName and the country's
	                        	// name in localizedState; each stays unset when its object or name
	                        	// is JSON null.
	                        	if(!obj.isNull("state")){
	                        		JSONObject state = obj.getJSONObject("state");
	                        		if(!state.isNull("name")){
	                        			city.localizedName = state.getString("name");
	                        		}
	                        	}
	                        	if(!obj.isNull("country")){
	                        		JSONObject country = obj.getJSONObject("country");
	                        		if(!country.isNull("name")){
	                        			city.localizedState = country.getString("name");
	                        		}
	                        	}

	                            cities.add(city);
	                        }
	                    }
                	}
                }
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
                // Rethrown so that loadCities turns it into an error code and returns null rather
                // than a partly filled list.
                throw new RuntimeException(e);
            }
        }
        return cities;
	}
	
    private static List<City> loadCachedCities() {
    	List<City> items = null;
        try {
            // On the local path, failures are only logged: errorCode stays 0, so onPostExecute
            // shows no error and the callback receives null.
            CityDao.getInstance().open();
            items = CityDao.getInstance().findAllCities();
        } catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
        } finally {
            // close runs in finally even when open or the query failed; its own failure is only
            // printed, so it cannot replace the result.
            try {
                CityDao.getInstance().close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return items;
    }
	
	@Override
	protected final void onPostExecute(Object result) {
		try {
            final List<City> items = (List<City>) result;
            try {
                if (showErrors) {
                    // The error is shown before the callback runs, and the callback is still
                    // invoked, with null when loading failed, so callers must accept a null list.
                    if (errorCode > 0) {
                        ErrorHelper.handleError(activity, errorCode);
                    }
                }
                callback.onResult(items);
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
                // An exception from the callback cancels the task; the finally block below still
                // hides the progress.
                cancel(true);
            }
        } finally {
            try {
                hideProgress(activity);
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
        }
	}
}
