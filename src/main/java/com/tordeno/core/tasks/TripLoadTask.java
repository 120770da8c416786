/*
 * Requests a trip from the server in one of three ways and turns the JSON reply into a Trip with
 * its days, activities and places. Each constructor selects the request that fetchTrip sends in
 * the background: a JSON post with title and user position, a call to ApiRequests.createTrip with
 * the full set of trip options, or a plain fetch with trip and user ids. Every reply goes through
 * parseTrip, which uses the public static parseTripFields and parseUser on the trip block.
 * onPostExecute passes only a non-null trip to the callback and otherwise shows an error or
 * failure dialog, hiding the progress dialog on every path.
 */
package com.tordeno.core.tasks;

import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.login.LoginManager;
import com.tordeno.resources.Accommodation2;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.Nightlife;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.Tour;
import com.tordeno.resources.User;
import com.tordeno.trip.Trip;
import com.tordeno.trip.TripActivity;
import com.tordeno.trip.TripDay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class TripLoadTask extends BaseServerTask
{
    /**
     * Keys of the trip block read by parseTripFields.
     */
    public static String ID_KEY = "id";
    public static String END_DATE_KEY = "end_date";
    public static String START_DATE_KEY = "start_date";
    public static String TITLE_KEY = "title";
    public static String IMAGE_URL_KEY = "image_url";
    public static String REGISTER_DATE_KEY = "register_date";
    public static String MOTIVATIONS_KEY = "motivations";
    public static String TRAVEL_DAYS_KEY = "travel_days";
    public static String INTENSITY_KEY = "intensity";
    public static String VISITS_COUNT_KEY = "visits_count";
    public static String REPLANS_COUNT_KEY = "replans_count";
    public static String HIGHLIGHTS_KEY = "highlights";

    private Callback<Trip> callback;
    /**
     * useFullParams and isCreate select the request in fetchTrip; isCreate is checked first, and
     * when both are false the plain fetch is sent.
     */
    private boolean useFullParams = false;

    private Activity activity;
    private boolean isCreate = false;

    private int tripId;

    /**
     * The fields from here to placeLongitude are passed unchanged to ApiRequests.createTrip in the
     * full-parameter mode; userId, tripTitle and the user coordinates are also read by the other
     * two modes.
     */
    int primaryCode = 0;
    int secondaryCode = 0;
    int userId = 0;
    int groupSize = 0;
    boolean shared = false;

    String tripTitle;

    Double userLatitude;
    Double userLongitude;
    String subtitle;
    String location;
    List<Integer> motivations;
    List<Integer> highlights;
    Integer intensity;
    Double placeLatitude;
    Double placeLongitude;

    /**
     * Constructor for the plain fetch of an existing trip by trip id and user id.
     */
    public TripLoadTask(Activity a, Callback<Trip> method, int tripId, int uid)
    {
        useFullParams = false;
        activity=a;
        useActionBarProgress = false;
        showErrors = true;
        callback = method;
        this.tripId = tripId;
        userId = uid;
        showProgressDialog(activity, true, false);
        // Must follow showProgressDialog, which is what leaves progressDialog set at this point.
        progressDialog.setOnCancelListener(new CopyCancelListener(TripLoadTask.this));
    }

    /**
     * Constructor for the create mode; the coordinates are boxed into the Double fields here and
     * unboxed again in fetchTrip.
     */
    public TripLoadTask(Activity a, Callback<Trip> method, int tripId, int uid, String title, double userLat, double userLong)
    {
        useFullParams = false;
        isCreate = true;
        activity=a;
        useActionBarProgress = false;
        showErrors = true;
        callback = method;
        this.tripId = tripId;
        this.userId = uid;
        this.tripTitle = title;

        this.userLatitude = userLat;
        this.userLongitude = userLong;

        showProgressDialog(activity, true, false);
        progressDialog.setOnCancelListener(new CopyCancelListener(this));
    }

    /**
     * Constructor for the full-parameter mode; it passes !hideProgressDialog as the third argument
     * of showProgressDialog.
     */
    public TripLoadTask(Activity a, Callback<Trip> method, boolean hideProgressDialog, String tripTitle, String subtitle, int primaryCode, int secondaryCode, int userId, String location, int groupSize, List<Integer> motivations, List<Integer> highlights, Integer intensity, Double placeLatitude, Double placeLongitude, Double userLatitude, Double userLongitude, boolean shared)
    {
        useFullParams = true;
        activity=a;
        useActionBarProgress = false;
        showErrors = true;
        callback = method;
        this.tripTitle = tripTitle;
        this.subtitle = subtitle;
        this.primaryCode = primaryCode;
        this.secondaryCode = secondaryCode;
        this.userId = userId;
        this.location = location;
        this.groupSize = groupSize;
        this.motivations = motivations;
        this.highlights = highlights;
        this.intensity = intensity;
        this.placeLatitude = placeLatitude;
        this.placeLongitude = placeLongitude;
        this.userLatitude = userLatitude;
        this.userLongitude = userLongitude;
        this.shared = shared;

        super.showProgressDialog(activity, true, !hideProgressDialog);
        // The cancel listener is only attached when a dialog exists.
        if (progressDialog != null)
        {
            progressDialog.setOnCancelListener(new CopyCancelListener(TripLoadTask.this));
        }
    }

    private Trip fetchTrip()
    {
        Trip result = null;
        String tripString = null;
        errorCode = 0;
        try
        {
            // A task cancelled before it runs sends no request and returns null.
            if (!isCancelled())
            {
                if (isCreate)
                {
                    int tripId = this.tripId;
                    int userId = this.userId;
                    String title = this.tripTitle;
                    String site = "A";
                    double userLat = this.userLatitude;
                    double userLong = this.userLongitude;
                    JSONObject json = new JSONObject();
                    json.put("trip_id", tripId);
                    json.put("user_id", userId);
                    json.put("title", title);
                    json.put("site", site);
                    // For user coordinates 1.5 and 2.25 the user_location value is "1.5, 2.25".
                    json.put("user_location", String.valueOf(userLat) + ", " + String.valueOf(userLong));
                    json.put("lang", TordenoUtils.getDeviceLanguage());
                    // The post goes to the trip's own path, for trip id 9
                    // /recursos/api/trip_plan/9/, with the device language in the body.
                    JSONObject response = ServerApi.postJson("/recursos/api/trip_plan/" + tripId + "/", json, Applic.sessionFlag);
                    if (response != null)
                    {
                        tripString = response.toString();
                    }
                }
                else if (useFullParams)
                {
                    // createTrip returns the reply text, which is parsed by the same parseTrip as
                    // the other modes.
                    tripString = ApiRequests.createTrip(tripTitle, subtitle, primaryCode, secondaryCode, userId, location, groupSize, motivations, highlights, intensity, placeLatitude, placeLongitude, userLatitude, userLongitude, shared);
                }
                else
                {
                    int tripId = this.tripId;
                    int userId = this.userId;
                    StringBuilder urlBuf = new StringBuilder("");
                    urlBuf.append("/recursos/api/trip_plan/");
                    // For trip 9 and user 3 this fetches /recursos/api/trip_plan/9/ with
                    // trip_id=9&user_id=3&lang= followed by the device language.
                    urlBuf.append(String.valueOf(tripId)).append("/");

                    StringBuilder paramsBuf = new StringBuilder("");
                    paramsBuf.append("trip_id=").append(tripId).append("&");
                    paramsBuf.append("user_id=").append(userId).append("&");
                    paramsBuf.append("lang=").append(TordenoUtils.getDeviceLanguage());

                    tripString = ServerApi.fetchRequest(urlBuf.toString(), paramsBuf.toString(), false, Applic.sessionFlag, false);
                }

                // A null or short reply gives a null trip with errorCode still 0, which
                // onPostExecute reports through showFailureDialog.
                result = parseTrip(tripString);
            }
        }
        catch (Exception ex)
        {
            // Request failures end here; parse failures are caught inside parseTrip and do not set
            // errorCode.
            errorCode = ErrorHelper.getErrorCode(ex);
        }
        return result;
    }

    /**
     * Fills the scalar fields and the motivations list of the given trip from the trip block and
     * returns the same instance. id, travel_days, intensity, visits_count and replans_count are
     * read with getInt and throw JSONException when missing or not convertible to a number; the
     * other keys are optional and skipped when absent or null.
     */
    public static final Trip parseTripFields(Trip trip, JSONObject from) throws JSONException
    {
        trip.id = from.getInt(ID_KEY);

        if (!from.isNull(START_DATE_KEY))
        {
            trip.startDate = from.getString(START_DATE_KEY);
        }

        if (!from.isNull(END_DATE_KEY))
        {
            trip.endDate = from.getString(END_DATE_KEY);
        }

        if (!from.isNull(TITLE_KEY))
        {
            trip.title = from.getString(TITLE_KEY);
        }

        if (!from.isNull(REGISTER_DATE_KEY))
        {
            trip.registerDate = from.getString(REGISTER_DATE_KEY);
        }


        trip.travelDays = from.getInt(TRAVEL_DAYS_KEY);
        trip.intensity = from.getInt(INTENSITY_KEY);

        trip.visualizationCount = from.getInt(VISITS_COUNT_KEY);
        trip.dayCount = from.getInt(REPLANS_COUNT_KEY);

        if (!from.isNull(HIGHLIGHTS_KEY))
        {
            trip.shareCode = from.getString(HIGHLIGHTS_KEY);
        }

        if (!from.isNull(IMAGE_URL_KEY))
        {
            trip.description = from.getString(IMAGE_URL_KEY);
        }

        // Each array entry is read with getInt, so a non-numeric entry throws and leaves the list
        // unset on the trip.
        if (!from.isNull(MOTIVATIONS_KEY))
        {
            List<Integer> ids = new ArrayList<Integer>();

            JSONArray cArray = from.getJSONArray(MOTIVATIONS_KEY);
            for (int i = 0; i < cArray.length(); i++)
            {
                int cid = cArray.getInt(i);
                Integer cInt = Integer.valueOf(cid);
                ids.add(cInt);
            }

            trip.companionIds = ids;
        }

        return trip;
    }

    /**
     * Parses the whole reply: last_modification and trip are required, trip_plan is optional.
     * Replies of four characters or fewer give null. Parse errors are logged rather than thrown;
     * if one occurs after the Trip has been created, the partly filled trip is returned.
     */
    private static Trip parseTrip(String response)
    {
        Trip result = null;
        if (response != null && response.length() > 4)
        {
            try
            {
                JSONObject respJson = new JSONObject(response);
                result = new Trip();

                result.lastModification = respJson.getString("last_modification");

                JSONObject tripJson = respJson.getJSONObject("trip");

                // Both helpers fill and return the same Trip, so reassigning result keeps the one
                // instance.
                result = parseTripFields(result, tripJson);

                result = parseUser(result, tripJson);

                // Without trip_plan the trip's days stay unset; an empty array sets them to null,
                // since tplans is only created for a non-empty array.
                if (!respJson.isNull("trip_plan"))
                {
                    ArrayList<TripDay> tplans = null;

                    JSONArray tJsonArray = respJson.getJSONArray("trip_plan");
                    if (tJsonArray != null && tJsonArray.length() > 0)
                    {
                        tplans = new ArrayList<TripDay>();
                        TripDay tPlanObj = null;
                        for (int i = 0; i < tJsonArray.length(); i++)
                        {
                            JSONObject dayJson = tJsonArray.getJSONObject(i);
                            if (dayJson != null)
                            {
                                tPlanObj = new TripDay();
                                // id, date and day_trip are required for each day; a missing one
                                // aborts the rest of the parse.
                                tPlanObj.id = dayJson.getInt("id");

                                tPlanObj.date = dayJson.getString("date");
                                tPlanObj.sequence = dayJson.getInt("day_trip");

                                // A day without day_trip_plan gets no activity list, while an
                                // empty array gives an empty list.
                                if (!dayJson.isNull("day_trip_plan"))
                                {
                                    JSONArray pJsonArray = dayJson.getJSONArray("day_trip_plan");

                                    List<TripActivity> tActivities = new ArrayList<TripActivity>();
                                    if (pJsonArray != null && pJsonArray.length() > 0)
                                    {
                                        TripActivity pActivity = null;
                                        for (int j = 0; j < pJsonArray.length(); j++)
                                        {
                                            JSONObject pJson = pJsonArray.getJSONObject(j);
                                            if (pJson != null)
                                            {
                                                pActivity = new TripActivity();

                                                // id, start_time, duration and type_activity are
                                                // required for each activity; distance and part_day
                                                // are optional.
                                                pActivity.activityId = pJson.getInt("id");

                                                pActivity.startTime = pJson.getString("start_time");
                                                pActivity.duration = pJson.getInt("duration");

                                                if (!pJson.isNull("distance"))
                                                {
                                                    pActivity.distanceKm = pJson.getDouble("distance");
                                                }

                                                pActivity.type = pJson.getString("type_activity");
                                                if (!pJson.isNull("part_day"))
                                                {
                                                    pActivity.dayPart = pJson.getInt("part_day");
                                                }

                                                // only activities with a main resource are kept
                                                if (!pJson.isNull("main_resource"))
                                                {
                                                    JSONObject plJson = pJson.getJSONObject("main_resource");
                                                    if (plJson != null)
                                                    {
                                                        Place pl = null;

                                                        String type = plJson.getString("type");
                                                        if (type != null)
                                                        {
                                                            // Maps the server type to a place type: Restaurant 1,
                                                            // Attraction 2, Accommodation 3, Nightlife 4, Tour
                                                            // 5. The same number picks the Place subclass and is
                                                            // stored on it.
                                                            int placeType = -1;

                                                            if (type.equals("Tour"))
                                                            {
                                                                placeType = 5;// Tour
                                                            }
                                                            else
                                                            {
                                                                if (type.equals("Attraction"))
                                                                {
                                                                    placeType = 2;
                                                                }
                                                                else
                                                                {
                                                                    if (type.equals("Accommodation"))
                                                                    {
                                                                        placeType = 3;
                                                                    }
                                                                    else
                                                                    {
                                                                        if (type.equals("Restaurant"))
                                                                        { // Restaurant
                                                                            placeType = 1;
                                                                        }
                                                                        else
                                                                        {
                                                                            if (type.equals("Nightlife"))
                                                                            {
                                                                                placeType = 4;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                            // For example a resource of type "Attraction" gets
                                                            // placeType 2 above and so becomes an Attraction
                                                            // here.
                                                            if (placeType == 2)
                                                            {
                                                                pl = new Attraction();
                                                            }
                                                            else
                                                            {
                                                                if (placeType == 3)
                                                                {
                                                                    pl = new Accommodation2();
                                                                }
                                                                else
                                                                {
                                                                    if (placeType == 1)
                                                                    {
                                                                        pl = new Restaurant();
                                                                    }
                                                                    else
                                                                    {
                                                                        if (placeType == 4)
                                                                        {
                                                                            pl = new Nightlife();
                                                                        }
                                                                        else
                                                                        {
                                                                            if (placeType == 5)
                                                                            {
                                                                                pl = new Tour();
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }

                                                            pl.photoUrl = type;
                                                            pl.placeType = placeType;
                                                        }
                                                        else
                                                        {
                                                            pl = new Place();
                                                        }

                                                        // The same resource id is stored on both the
                                                        // activity and the place.
                                                        pActivity.resourceId = plJson.getInt("id");

                                                        // id, name, latitude, longitude, address, phone and
                                                        // url are required keys of main_resource; image and
                                                        // rating are optional.
                                                        pl.id = plJson.getInt("id");
                                                        pl.name = plJson.getString("name");

                                                        pl.latitude = plJson.getDouble("latitude");
                                                        pl.longitude = plJson.getDouble("longitude");
                                                        // The city is not read from the reply; it comes from
                                                        // Applic.getActualCityId().
                                                        pl.cityId = Applic.getActualCityId();

                                                        pl.setDistrict(plJson.getString("address"));
                                                        pl.setAddress(plJson.getString("phone"));
                                                        pl.setPhone(plJson.getString("url"));
                                                        if (!plJson.isNull("image"))
                                                        {
                                                            pl.photoId = plJson.getInt("image");
                                                        }

                                                        if (!plJson.isNull("rating"))
                                                        {
                                                            // Read with getLong, so a rating of 4.7 in the reply
                                                            // is passed on as 4.
                                                            pl.setRating(plJson.getLong("rating"));
                                                        }

                                                        pActivity.activityKind = pl;
                                                    }

                                                    tActivities.add(pActivity);
                                                }

                                            }
                                        }
                                    }

                                    tPlanObj.activities = tActivities;
                                }

                            }

                            tplans.add(tPlanObj);
                        }
                    }

                    result.days = tplans;
                }
            }
            catch (Exception ex)
            {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }

        }
        return result;
    }

    /**
     * Builds a User from the optional user block and stores it on the trip, returning the same
     * trip unchanged when user is absent or null. Once the block exists its id is required, while
     * first_name, last_name and user_profile are optional.
     */
    public static final Trip parseUser(Trip trip, JSONObject from) throws JSONException
    {
        if (!from.isNull("user"))
        {
            JSONObject uJson = from.getJSONObject("user");
            if (uJson != null)
            {
                User user = new User();
                user.id = uJson.getInt("id");
                if (!uJson.isNull("first_name")) user.firstName = uJson.getString("first_name");
                if (!uJson.isNull("last_name")) user.lastName = uJson.getString("last_name");

                if (!uJson.isNull("user_profile"))
                {
                    JSONObject profileJson = uJson.getJSONObject("user_profile");
                    if (profileJson != null && !profileJson.isNull("facebook_id"))
                    {
                        String fbId = profileJson.getString("facebook_id");
                        user.facebookId = fbId;

                        // facebook_id is kept as it is and also passed through
                        // LoginManager.truncateTo200 for the picture field.
                        user.pictureUrl = LoginManager.truncateTo200(fbId);
                    }
                }

                trip.tripType = user;
            }
        }
        return trip;
    }

    @Override
    protected final Object doInBackground(Object[] params)
    {
        return fetchTrip();
    }

    @Override
    protected final void onPostExecute(Object result)
    {
        Trip trip = (Trip) result;

        try
        {
            // The callback only ever receives a non-null trip; a failed or empty load never
            // reaches it.
            if (trip != null)
            {
                if (!isCancelled())
                {
                    callback.onResult(trip);
                }
            }
            else if (showErrors)
            {
                // A positive errorCode means the request threw and is shown through ErrorHelper; 0
                // means nothing usable was parsed, so a generic failure dialog is shown instead.
                if (errorCode > 0)
                {
                    ErrorHelper.handleError(activity, errorCode);
                }
                else
                {
                    showFailureDialog(activity);
                }
            }
        }
        catch (Exception ex)
        {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            cancel(true);
        }
        finally
        {
            try
            {
                // Kept in finally so the dialog closes on every path, including when the callback
                // throws.
                hideProgress(activity);
            }
            catch (Exception ex)
            {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            }
        }
    }

}
