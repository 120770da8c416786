/*
 * Posts one check-in of a user at a resource to the server and hands the parsed JSON reply to a
 * callback. The constructor stores the two ids and opens a progress dialog straight away, so the
 * dialog is up before the task runs. doInBackground calls sendCheckIn, which builds the request
 * body and records any failure in the inherited errorCode. onPostExecute then reports that code if
 * errors are shown, passes the result (null on failure) to the callback, and hides progress in
 * every path.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import org.json.JSONObject;

/**
 * Task that sends a user check-in
 */
public final class CheckInTask 
  extends BaseServerTask 
{
  
  /**
   * Constructor with params
   * @param activity activity
   * @param callback callback
   * @param userId user ID
   * @param resourceId resource ID
   */
  public CheckInTask(Activity activity, Callback<JSONObject> callback, 
      int userId, int resourceId)
  {
    this.activity = activity;
    useActionBarProgress = false;
    this.callback = callback;
    
    this.userId = userId;
    this.resourceId = resourceId;
    
    showProgressDialog(activity, true, false);
  }
  
  /**
   * Send check-in
   */
  private JSONObject sendCheckIn()
  {
    JSONObject result = null;
    // Cleared first; only a positive code set by the catch below is later treated as an error.
    errorCode = 0;
    try 
    {
      String checkTime = TordenoUtils.getUtcDateTimeIso();
      int userId = this.userId;
      int resourceId = this.resourceId;
      
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("user", userId);
      jsonObject.put("resource", resourceId);
      // The date is sent only when a UTC ISO timestamp was produced; otherwise the body holds just
      // user and resource, e.g. {"user":5,"resource":12}.
      if (checkTime != null)
      {
        jsonObject.put("date", checkTime);
      }

      String jsonString = jsonObject.toString();
      String response = ServerApi.sendRequest(
        "/recursos/api/user_checkins/", 
        jsonString, Applic.sessionFlag, false);
      // A null response leaves result null, and that null reaches the callback unchanged; a reply
      // that is not a JSON object throws and becomes an error code.
      if (response != null)
      {
        result = new JSONObject(response);
      }
    }
    catch (Exception exception)
    {
      errorCode = ErrorHelper.getErrorCode(exception);
    }
    
    return result;
  }
  
  private int resourceId;
  
  private int userId;
  
  /**
   * Callback
   */
  private Callback<JSONObject> callback;
  
  /**
   * Activity
   */
  private Activity activity;
  
  // Method override
  
  @Override
  protected final Object doInBackground(Object[] params) 
  {
    return sendCheckIn();
  }
  
  @Override
  protected final void onPostExecute(Object result) 
  {
    JSONObject resultObject = (JSONObject)result;
    try
    {
      // The error is shown before the callback runs, and the callback is called even on failure,
      // so it must accept null.
      if (showErrors && errorCode > 0)
      {
        ErrorHelper.handleError(activity, errorCode);
      }
      callback.onResult(resultObject);
    }
    catch (Exception exception)
    {
      TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, exception.getMessage(), exception);
      // An exception from the error handler or the callback cancels the task; the finally block
      // still hides progress.
      this.cancel(true);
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
