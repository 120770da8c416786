/*
 * Sends a user's profile choices (motivations, categories and restaurant types, each as an integer
 * array) to the server and passes the parsed JSON reply to a callback. The constructor stores the
 * values and opens a progress dialog. sendProfile builds the body and sends it with
 * ServerApi.sendBody using the app's session flag, turning any exception into the inherited error
 * code. onPostExecute reports that code if errors are shown, then calls the callback with the
 * reply or null, and always hides progress.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Save task
 */
public final class SaveTask 
  extends BaseServerTask 
{
  
  /**
   * Constructor with params
   * @param activity activity
   * @param callback callback
   * @param userId user ID
   * @param motivations motivations list
   * @param categories categories list
   * @param restaurantTypes restaurant types list
   */
  public SaveTask(Activity activity, Callback<JSONObject> callback, 
                  int userId, List<Integer> motivations, 
                  List<Integer> categories, List<Integer> restaurantTypes)
  {
    this.activity = activity;
    useActionBarProgress = false;
    this.callback = callback;
    
    this.userId = userId;
    this.motivations = motivations;
    this.categories = categories;
    this.restaurantTypes = restaurantTypes;
    
    showProgressDialog(activity, true, false);
  }
  
  /**
   * Send profile
   */
  private JSONObject sendProfile()
  {
    JSONObject result = null;
    errorCode = 0;
    try 
    {
      int userId = this.userId;
      List<Integer> motivations = this.motivations;
      List<Integer> categories = this.categories;
      List<Integer> restaurantTypes = this.restaurantTypes;
      
      JSONObject jsonObject = new JSONObject();
      jsonObject.put("user", userId);
      // A null list leaves its key out of the body, while an empty list sends an empty array, e.g.
      // user 8 with motivations [1,2], categories null and restaurant types [] gives
      // {"user":8,"profile_motivations":[1,2],"profile_restaurant":[]}.
      if (motivations != null)
      {
        JSONArray motivationsArray = new JSONArray();
        for (Integer item : motivations)
        {
          // A null element makes intValue throw, which aborts the whole send with an error code.
          motivationsArray.put(item.intValue());
        }
        jsonObject.put("profile_motivations", motivationsArray);
      }
      if (categories != null)
      {
        JSONArray categoriesArray = new JSONArray();
        for (Integer item : categories)
        {
          categoriesArray.put(item.intValue());
        }
        jsonObject.put("profile_categories", categoriesArray);
      }
      if (restaurantTypes != null)
      {
        JSONArray restaurantArray = new JSONArray();
        for (Integer item : restaurantTypes)
        {
          restaurantArray.put(item.intValue());
        }
        jsonObject.put("profile_restaurant", restaurantArray);
      }
      
      String jsonString = jsonObject.toString();
      String response = ServerApi.sendBody("/recursos/api/user_preferences/", 
                                           jsonString, Applic.sessionFlag);
      // A null response gives a null result; a reply that is not a JSON object throws and becomes
      // an error code.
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
  
  private List<Integer> motivations;
  
  private List<Integer> categories;
  
  private List<Integer> restaurantTypes;
  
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
    return sendProfile();
  }
  
  @Override
  protected final void onPostExecute(Object result) 
  {
    JSONObject resultObject = (JSONObject)result;
    try
    {
      // showErrors is not set in this class, so its value is whatever the inherited field holds.
      if (showErrors && errorCode > 0)
      {
        ErrorHelper.handleError(activity, errorCode);
      }
      callback.onResult(resultObject);
    }
    catch (Exception exception)
    {
      TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, exception.getMessage(), exception);
      // An exception in the error handler or the callback cancels the task; progress is still
      // hidden below.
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
