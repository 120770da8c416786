/*
 * Builds a JSON list of trip days with their activities, sends it to the server and returns the
 * response text through a callback. Days come either from a stored Trip, loaded through TripTable,
 * or from a list of stored TripDay records that TripTable converts; each constructor sets one of
 * these sources. sendTripDays turns each usable day into a day object holding its activity
 * objects, wraps them under "Days" and posts the body, and any exception becomes an inherited
 * error code. onPostExecute first hands the result to the callback, then reports the error when
 * enabled, and always hides the progress dialog.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.TripDay;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripTable;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Task that commits trip days to the server
 */
public final class LoadTripTask 
  extends BaseServerTask 
{
  
  /**
   * Constructor with params
   * @param activity activity
   * @param callback callback
   * @param trip stored trip
   */
  public LoadTripTask(Activity activity, Callback<String> callback, 
                  Trip trip)
  {
    this.activity = activity;
    useActionBarProgress = false;
    this.storedTrip = trip;
    // The trip constructor always shows errors; the day-list constructor lets the caller decide.
    showErrors = true;
    
    this.callback = callback;
    
    showProgressDialog(activity, true, false);
  }
  
  /**
   * Constructor with params
   * @param activity activity
   * @param callback callback
   * @param days stored trip days
   * @param showErrors whether errors are shown
   */
  public LoadTripTask(Activity activity, Callback<String> callback, 
                  List<TripDay> days, boolean showErrors)
  {
    this.activity = activity;
    useActionBarProgress = false;
    this.days = days;
    this.showErrors = showErrors;
    
    this.callback = callback;
    
    showProgressDialog(activity, true, false);
  }
  
  /**
   * Send trip days
   */
  private String sendTripDays()
  {
    String result = null;
    errorCode = 0;
    try 
    {
      Trip storedTrip = this.storedTrip;
      List<TripDay> daysList = this.days;
      com.tordeno.trip.Trip trip = null;
      // When storedTrip is null or loadTrip gives null, the code falls back to the day list, which
      // must then be non-null or the size call throws and is recorded as an error code.
      if (storedTrip != null)
      {
        trip = TripTable.getInstance().loadTrip(storedTrip);
      }
      
      JSONObject toSend = new JSONObject();
      JSONArray days = new JSONArray();
      int daysLength = 0;
      List<com.tordeno.trip.TripDay> dayList = null;
      if (trip != null)
      {
        // The loop count comes from travelDays, not from the list size, so the days list must hold
        // at least that many entries; a shorter list throws and the whole send fails with an error
        // code.
        daysLength = trip.travelDays;
        dayList = trip.days;
      }
      else
      {
        daysLength = daysList.size();
        dayList = TripTable.getInstance().getDays(daysList);
      }
      for (int i = 0; i < daysLength; i++)
      {
        com.tordeno.trip.TripDay tripDay = dayList.get(i);
        // Null days and days without an activity list are skipped, so the array can end up with
        // fewer entries than daysLength.
        if (tripDay != null && tripDay.activities != null)
        {
          int activitiesLength = tripDay.activities.size();
          JSONArray activities = new JSONArray();
          for (int j = 0; j < activitiesLength; j++)
          {
            com.tordeno.trip.TripActivity activity = tripDay.activities.get(j);
            JSONObject activityObject = new JSONObject();
            // resource_id is written only for a non-negative id; a null or negative id leaves the
            // key out, e.g. an activity with id -1 gets only action, duration, start_time and
            // type.
            if (activity.resourceId != null && activity.resourceId >= 0)
            {
              activityObject.put("resource_id", activity.resourceId);
            }
            activityObject.put("action", activity.action);
            activityObject.put("duration", activity.duration);
            activityObject.put("start_time", activity.startTime);
            activityObject.put("type", activity.type);
            activities.put(activityObject);
          }
          JSONObject dayObject = new JSONObject();
          dayObject.put("activities", activities);
          dayObject.put("day_number", tripDay.sequence);
          dayObject.put("trip_id", tripDay.endHour);
          days.put(dayObject);
        }
      }
      // Resulting body shape: {"Days":[{"activities":[...],"day_number":n,"trip_id":...}]}.
      toSend.put("Days", days);
      result = ServerApi.sendRequest("/mobile/commit_trip_days/", 
          toSend.toString(), false, false);
    }
    catch (Exception exception)
    {
      errorCode = ErrorHelper.getErrorCode(exception);
    }
    
    return result;
  }
  
  private Trip storedTrip;
  
  private List<TripDay> days;
  
  /**
   * Callback
   */
  private Callback<String> callback;
  
  /**
   * Activity
   */
  private Activity activity;
  
  // Method override
  
  @Override
  protected final Object doInBackground(Object[] params) 
  {
    return sendTripDays();
  }
  
  @Override
  protected final void onPostExecute(Object result) 
  {
    String resultString = (String)result;
    try
    {
      // The callback runs before the error dialog and receives null when sending failed.
      callback.onResult(resultString);
      if (showErrors && errorCode > 0)
      {
        ErrorHelper.handleError(activity, errorCode);
      }
    }
    catch (Exception exception)
    {
      // Here an exception is only logged and the task is not cancelled; progress is still hidden
      // below.
      TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, exception.getMessage(), exception);
    }
    finally
    {
      try 
      {
        hideProgress(activity);
      } 
      catch (Exception exception) 
      {
        TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, exception.getMessage(), exception);
      }
    }
  }
  
}
