/*
 * Gathers a user's interest categories and restaurant types into one JSON object, posts it to the
 * server and passes the response text to a callback. The constructor stores the lists, turns error
 * display off and opens no dialog itself. savePreferences builds the body, logs it and sends it
 * with ServerApi.sendRequest. onPostExecute calls the callback only when a response came back, and
 * always ends by hiding progress.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.UserPreferencesCategory;
import com.tordeno.resources.UserRestaurantType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Task that saves user preferences
 */
public final class PreferencesSaveTask 
  extends BaseServerTask 
{
  
  /**
   * Constructor with params
   * @param activity activity
   * @param callback callback
   * @param restaurantTypes restaurant types
   * @param interests interest categories
   * @param userId user ID
   */
  public PreferencesSaveTask(Activity activity, Callback<String> callback, 
                              List<UserRestaurantType> restaurantTypes, 
                              List<UserPreferencesCategory> interests, 
                              int userId)
  {
    this.activity = activity;
    useActionBarProgress = true;
    this.interests = interests;
    this.restaurantTypes = restaurantTypes;
    this.userId = userId;
    showErrors = false;
    
    this.callback = callback;
  }
  
  /**
   * Save preferences
   */
  private String savePreferences()
  {
    String result = null;
    errorCode = 0;
    try 
    {
      List<UserRestaurantType> restaurantTypes = this.restaurantTypes;
      List<UserPreferencesCategory> interests = this.interests;
      int userId = this.userId;

      JSONObject prefsToSend = new JSONObject(); 
      
      // The favorites array is always sent empty, and last_favorite_modified is always the string
      // "-1".
      JSONArray favs = new JSONArray();
      prefsToSend.put("favorites", favs);
      
      JSONArray interestCategories = new JSONArray();
      // A null list yields an empty array rather than a missing key, so the body always has
      // interest_categories and restaurant_types. Example: one category with id 2 and interest 3
      // gives [{"attraction_category_id":2,"interest":3}].
      if (interests != null)
      {
        for (UserPreferencesCategory category : interests)
        {
          JSONObject categoryJson = new JSONObject();
          categoryJson.put("attraction_category_id", category.attractionCategoryId);
          categoryJson.put("interest", category.interest);
          interestCategories.put(categoryJson);
        }
      }
      prefsToSend.put("interest_categories", interestCategories);
      
      prefsToSend.put("last_favorite_modified", "-1");
      
      JSONArray restaurantTypesArray = new JSONArray();
      if (restaurantTypes != null)
      {
        for (UserRestaurantType restaurantType : restaurantTypes)
        {
          JSONObject restaurantJson = new JSONObject();
          restaurantJson.put("restaurant_type_id", restaurantType.restaurantTypeId);
          restaurantTypesArray.put(restaurantJson);
        }
      }
      prefsToSend.put("restaurant_types", restaurantTypesArray);
      
      prefsToSend.put("user_id", userId);
      
      String jsonString = prefsToSend.toString();
      // The full request body is written to the log at INFO level before it is sent.
      TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, jsonString);
      result = ServerApi.sendRequest("/mobile/commit_user_preferences/", jsonString, false, false);
    } 
    catch (Exception exception) 
    {
      // The exception is only printed; errorCode keeps the zero set above and result stays null.
      exception.printStackTrace();
    }
    
    return result;
  }
  
  private List<UserRestaurantType> restaurantTypes;
  
  private List<UserPreferencesCategory> interests;
  
  private int userId;
  
  /**
   * Callback
   */
  private Callback<String> callback;
  
  /**
   * Activity
   */
  private Activity activity;
  
  @Override
  protected final Object doInBackground(Object[] params) 
  {
    return savePreferences();
  }
  
  @Override
  protected final void onPostExecute(Object result) 
  {
    String resultString = (String)result;
    try
    {
      // On a null result the callback is not called at all, so the caller hears nothing of a
      // failed save.
      if (resultString != null)
      {
        callback.onResult(resultString);
      }
      else
      {
        // Error display is off from the constructor, so this branch runs only if showErrors is
        // changed.
        if (showErrors && errorCode > 0)
        {
          ErrorHelper.handleError(activity, errorCode);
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
