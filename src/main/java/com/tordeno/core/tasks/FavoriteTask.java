/*
 * Sends a user's favorite status for one resource to the server and returns the response text
 * through a callback. The constructor stores the three values, turns error display off and opens a
 * progress dialog. sendFavorite encodes the values as a query string for ServerApi.fetchRequest
 * and records any exception as the inherited error code. onPostExecute passes whatever came back,
 * null on failure, to the callback and then hides the progress dialog in every path.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

/**
 * Async task for user favorite updating
 */
public final class FavoriteTask extends BaseServerTask
{
  
  /**
   * Constructor with params
   * @param activity activity
   * @param callback callback
   * @param userId user ID
   * @param status status
   * @param resourceId resource ID
   */
  public FavoriteTask(Activity activity, Callback<String> callback, 
      int userId, int status, int resourceId)
  {
    this.activity = activity;
    useActionBarProgress = false;
    // With errors hidden, the error branch in onPostExecute is skipped, so failures reach the
    // caller only as a null result.
    showErrors = false;
    this.callback = callback;
    
    this.userId = userId;
    this.status = status;
    this.resourceId = resourceId;
    
    showProgressDialog(activity, true, false);
  }
  
  /**
   * Send update request
   */
  private String sendFavorite()
  {
    String result = null;
    errorCode = 0;
    try
    {
      int userId = this.userId;
      int status = this.status;
      int resourceId = this.resourceId;
      
      StringBuilder builder = new StringBuilder("");
      builder.append("user_id=").append(userId).append("&");
      builder.append("status=").append(status).append("&");
      // Example: user 4, status 1 and resource 20 give user_id=4&status=1&resource_id=20.
      builder.append("resource_id=").append(resourceId);
      
      result = ServerApi.fetchRequest("/mobile/commit_favorite/", 
          builder.toString(), true, false, false);
    }
    catch (Exception exception)
    {
      errorCode = ErrorHelper.getErrorCode(exception);
    }
    
    return result;
  }
  
  private int userId;
  
  private int resourceId;
  
  private int status;
  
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
    return sendFavorite();
  }

  @Override
  protected final void onPostExecute(Object result) 
  {
    String resultString = (String)result;
    try
    {    
      if (showErrors)
      {
        if (errorCode > 0)
        {
          ErrorHelper.handleError(activity, errorCode);
        }
        else
        {
          showFailureDialog(activity);
        }
      }
      // Runs after the error block in every case, so the callback receives null as well as
      // successful text.
      callback.onResult(resultString);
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
