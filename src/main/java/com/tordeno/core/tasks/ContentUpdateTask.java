/*
 * Asks the server whether content changed for a user, city and device, and passes the raw response
 * text to a callback. fetchUpdates builds a query string from the stored values and calls
 * ServerApi.fetchRequest; a failure leaves the result null and stores a code in the inherited
 * errorCode. onPostExecute calls the callback only on a non-null result. Otherwise, when errors
 * are shown, it reports the code, or a generic failure dialog if there is none. The constructor
 * opens no progress dialog, though hideProgress still runs at the end.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

/**
 * Task for update check
 */
public final class ContentUpdateTask
  extends BaseServerTask
{
  
  public ContentUpdateTask(Activity activity, Callback<String> callback,
      int userId, int cityId, String deviceLastUpdate, String deviceId)
  {
    this.activity = activity;
    this.callback = callback;
    this.userId = userId;
    this.cityId = cityId;
    this.deviceLastUpdate = deviceLastUpdate;
    this.deviceId = deviceId;
  }
  
  /**
   * Fetch updates string
   */
  private String fetchUpdates()
  {
    String result = null;
    errorCode = 0;
    try
    {
      int userId = this.userId;
      int cityId = this.cityId;
      String deviceLastUpdate = this.deviceLastUpdate;
      String deviceId = this.deviceId;
      
      StringBuilder builder = new StringBuilder("");
      builder.append("user_id=").append(userId).append("&");
      builder.append("city_id=").append(cityId).append("&");
      // device_last_update is left out when null, e.g. user 3, city 7 and device "abc" give
      // user_id=3&city_id=7&device_id=abc.
      if (deviceLastUpdate != null)
      {
        builder.append("device_last_update=").append(deviceLastUpdate).append("&");
      }
      builder.append("device_id=").append(deviceId);
      
      result = ServerApi.fetchRequest("/mobile/check_for_content_updates/", 
          builder.toString(), true, false, false);
    }
    catch (Exception exception)
    {
      errorCode = ErrorHelper.getErrorCode(exception);
    }
    
    return result;
  }
  
  String deviceId;
  
  int cityId;
  
  int userId;
  
  String deviceLastUpdate;
  
  /**
   * Callback
   */
  private Callback<String> callback;
  
  /**
   * Activity
   */
  private Activity activity;
  
  @Override
  protected final Object doInBackground(Object[] object) 
  {
    return fetchUpdates();
  }

  @Override
  protected final void onPostExecute(Object result) 
  {
    String resultString = (String)result;
    try
    {
      // The callback is never told of a failure; a null result only leads to the error display
      // below.
      if (resultString != null)
      {
        callback.onResult(resultString);
      }
      else
      {
        if (showErrors)
        {
          if (errorCode > 0)
          {
            ErrorHelper.handleError(activity, errorCode);
          }
          else
          {
            // A null response with no error code (the request returned nothing but did not throw)
            // still gets a failure dialog.
            showFailureDialog(activity);
          }
        }
      }
    }
    catch (Exception exception)
    {
      TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, exception.getMessage(), exception);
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
