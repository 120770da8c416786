/*
 * Serializes a Trip's days and activities into a JSON body and sends it to the trip's plan path in
 * the background. The constructor shows a progress dialog and attaches a SaveCancelListener, so
 * cancelling the dialog cancels this task. sendTripPlan builds the body with tripPlanToJson, sends
 * it only if the task has not been cancelled, and parses the reply into a JSON object.
 * onPostExecute reports any recorded error and hands the reply to the callback unless the task was
 * cancelled.
 */
package com.tordeno.core.tasks;

import com.tordeno.core.util.TordenoUtils;
import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.trip.Trip;
import com.tordeno.trip.TripActivity;
import com.tordeno.trip.TripDay;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The Class TripPlanSaveTask.
 */
public final class TripPlanSaveTask extends BaseServerTask
{

    /**
     * The callback.
     */
    private Callback<JSONObject> callback;

    /**
     * The trip.
     */
    private Trip trip;
    private Activity activity;

    public TripPlanSaveTask(Activity a, Callback<JSONObject> method, Trip t)
    {
        activity = a;
        useActionBarProgress = false;
        showErrors = true;
        callback = method;
        trip = t;
        showProgressDialog(activity, true, false);
        // Relies on showProgressDialog having set progressDialog; the listener calls cancel(true)
        // on this task, which sendTripPlan and onPostExecute both check.
        progressDialog.setOnCancelListener(new SaveCancelListener(TripPlanSaveTask.this));
    }

    /**
     * Uploads the trip plan to the server.
     */
    private JSONObject sendTripPlan()
    {
        errorCode = 0;
        JSONObject result = null;
        JSONObject object = null;
        try
        {
            // Built before the cancel check, so the RuntimeException that tripPlanToJson can throw
            // lands in the catch below and sets errorCode.
            object = tripPlanToJson(trip);
            if (!isCancelled() && object != null)
            {
                // For trip id 9 the body goes to /recursos/api/trip_plan/9/.
                String response = ServerApi.sendBody("/recursos/api/trip_plan/" + trip.id.intValue() + "/", object.toString(), Applic.sessionFlag);
                if (response != null)
                {
                    // A reply that is not a JSON object throws, sets errorCode and leaves result
                    // null.
                    result = new JSONObject(response);
                }
            }
        }
        catch (Exception ex)
        {
            errorCode = ErrorHelper.getErrorCode(ex);
        }
        return result;
    }

    /**
     * Builds the request body for the trip plan; locked activities are skipped.
     */
    private static JSONObject tripPlanToJson(Trip trip)
    {
        // Stays null only for a null trip. If a put fails, the exception is logged and rethrown,
        // so no partial body is returned.
        JSONObject root = null;

        if (trip != null)
        {
            try
            {
                root = new JSONObject();
                root.put("title", trip.title);
                root.put("trip", trip.id.intValue());
                List<TripDay> days = trip.days;

                JSONArray plans = new JSONArray();

                // A trip with no days still sends an empty trip_plan array.
                if (days != null && days.size() > 0)
                {
                    for (TripDay day : days)
                    {
                        JSONObject dayObj = new JSONObject();
                        dayObj.put("date", day.date);
                        dayObj.put("day_trip", day.sequence.intValue());
                        // Each day repeats the trip id alongside its date and day number.
                        dayObj.put("trip_id", trip.id.intValue());

                        List<TripActivity> activities = day.activities;

                        JSONArray activitiesArray = new JSONArray();
                        if (activities != null && activities.size() > 0)
                        {
                            for (TripActivity activity : activities)
                            {
                                // Locked activities are left out of the body; a day whose
                                // activities are all locked is sent with an empty day_trip_plan.
                                if (!activity.locked)
                                {
                                    JSONObject activityObj = new JSONObject();
                                    if (activity.duration!=null) {
                                        activityObj.put("duration", activity.duration);
                                    }
                                    // distanceKm goes under the distance key and dayPart under
                                    // part_day, the same keys parseTrip in TripLoadTask reads them
                                    // back from. main_resource is sent as the bare resource id,
                                    // while the load reply carries an object.
                                    activityObj.put("distance", activity.distanceKm);
                                    // The main_resource key is left out when resourceId is null.
                                    if (activity.resourceId != null) {
                                        activityObj.put("main_resource", activity.resourceId);
                                    }
                                    activityObj.put("part_day", activity.dayPart);
                                    activityObj.put("start_time", activity.startTime);
                                    activityObj.put("type_activity", activity.type);

                                    activitiesArray.put(activityObj);
                                }
                            }
                        }
                        dayObj.put("day_trip_plan", activitiesArray);
                        plans.put(dayObj);
                    }
                }
                root.put("trip_plan", plans);
            }
            catch (Exception ex)
            {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
                // The wrapped exception reaches the catch in sendTripPlan, which turns it into
                // errorCode.
                throw new RuntimeException(ex);
            }
        }

        return root;
    }

    /**
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#doInBackground(Params[])
     */
    @Override
    protected final Object doInBackground(Object[] params)
    {
        return sendTripPlan();
    }

    /**
     * (non-Javadoc)
     *
     * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
     */
    @Override
    protected final void onPostExecute(Object result)
    {
        JSONObject plan = (JSONObject) result;
        try
        {
            // The error is shown even for a cancelled task, while the callback below is skipped
            // then.
            if (showErrors && errorCode > 0)
            {
                ErrorHelper.handleError(activity, errorCode);
            }

            if (!isCancelled())
            {
                // Receives null whenever building, sending or parsing failed.
                callback.onResult(plan);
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
