/*
 * Searches a booking server for hotels available in given cities and dates and returns their ids
 * through a callback. The constructor stores the search filters, opens a progress dialog and
 * attaches a ProgressCancelListener to it, so cancelling the dialog can cancel the task.
 * fetchHotelIds turns the filters into form pairs and posts them with basic authentication to the
 * booking server address taken from the app's string resources. It parses the returned JSON array
 * through parseHotelIds into SerializableInt holders, then unwraps them to Integers. Failures
 * leave the list null with an error code; after cancellation onPostExecute skips both the error
 * display and the callback.
 */
package com.tordeno.core.tasks;

import android.app.Activity;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ErrorHelper;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.SerializableInt;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Async task for hotel availability search
 */
public final class ProgressTask
  extends BaseServerTask
{
  
  /**
   * Constructor with params
   * @param activity activity
   * @param callback callback
   */
  public ProgressTask(Activity activity, 
    Callback<List<Integer>> callback, String cityIds, String arrivalDate, 
    String departureDate, int maxPersons, int availableRooms,
    boolean useStayPrice, int minPrice, int maxPrice,
    List<Integer> classes, boolean orderByPrice, boolean orderByRanking)
  {
    this.cityIds = cityIds;
    this.arrivalDate = arrivalDate;
    this.departureDate = departureDate;
    showErrors = true;
    
    this.maxPersons = maxPersons;
    this.availableRooms = availableRooms;
    this.useStayPrice = useStayPrice;
    this.minPrice = minPrice;
    this.maxPrice = maxPrice;
    this.classes = classes;
    this.orderByPrice = orderByPrice;
    
    // districtIds stays null here, so the district_ids block in fetchHotelIds is skipped.
    districtIds = null;
    
    this.orderByRanking = orderByRanking;
    
    this.activity = activity;
    useActionBarProgress = false;
    this.callback = callback;
    
    showProgressDialog(activity, true, false);
    // The listener is attached only when a dialog was actually created.
    if (progressDialog != null)
    {
      progressDialog.setOnCancelListener(new ProgressCancelListener(this));
    }
  }
  
  /**
   * Fetch ids of available hotels
   * @return hotel id list
   */
  private List<Integer> fetchHotelIds()
  {
    List<Integer> resultIds = null;
    errorCode = 0;
    try
    {
      // A task cancelled before this point returns null without contacting the server.
      if (!isCancelled())
      {
        String cityIds = this.cityIds;
        String arrivalDate = this.arrivalDate;
        String departureDate = this.departureDate;
        int maxPersons = this.maxPersons; 
        int rooms = this.availableRooms;
        boolean useStayPrice = this.useStayPrice;
        int minPrice = this.minPrice;
        int maxPrice = this.maxPrice; 
        List<Integer> classes = this.classes;
        boolean orderByPrice = this.orderByPrice;
        boolean orderByRanking = this.orderByRanking;
        List<Integer> districtIds = this.districtIds;
        
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
        nameValuePairs.add(new BasicNameValuePair("city_ids", cityIds));
        nameValuePairs.add(new BasicNameValuePair("arrival_date", arrivalDate));
        nameValuePairs.add(new BasicNameValuePair("departure_date", departureDate));
        nameValuePairs.add(new BasicNameValuePair("max_persons", String.valueOf(maxPersons)));
        nameValuePairs.add(new BasicNameValuePair("available_rooms", String.valueOf(rooms)));
        nameValuePairs.add(new BasicNameValuePair("rows", "250"));
        // Price bounds are sent only with useStayPrice; otherwise minPrice and maxPrice are
        // ignored.
        if (useStayPrice)
        {
          nameValuePairs.add(new BasicNameValuePair("min_stay_price", String.valueOf(minPrice)));
          nameValuePairs.add(new BasicNameValuePair("max_stay_price", String.valueOf(maxPrice)));
        }
        // Classes are joined with commas, e.g. [3, 4, 5] gives "3,4,5"; a null or empty list sends
        // no classes pair. District ids below use the same scheme.
        if (classes != null && classes.size() > 0)
        {
          StringBuilder builder = new StringBuilder("");
          for (int i = 0; i < classes.size(); i++)
          {
            builder.append(String.valueOf(classes.get(i).intValue()));
            if (i < (classes.size() - 1))
            {
              builder.append(",");
            }
          }
          nameValuePairs.add(new BasicNameValuePair("classes", builder.toString()));
        }
        if (orderByPrice)
        {
          nameValuePairs.add(new BasicNameValuePair("order_by", "price"));
        }
        // Each ordering flag adds its own order_by pair, so with both flags true the request
        // carries two.
        if (orderByRanking)
        {
          nameValuePairs.add(new BasicNameValuePair("order_by", "ranking"));
        }
        if (districtIds != null && districtIds.size() > 0)
        {
          StringBuilder builder = new StringBuilder("");
          for (int i = 0; i < districtIds.size(); i++)
          {
            builder.append(String.valueOf(districtIds.get(i).intValue()));
            if (i < (districtIds.size() - 1))
            {
              builder.append(",");
            }
          }
          nameValuePairs.add(new BasicNameValuePair("district_ids", builder.toString()));
        }
        
        List<SerializableInt> resultList = parseHotelIds(ServerApi.postWithBasicAuth(
          com.tordeno.Applic.getInstance().getString(com.tordeno.R.string.booking_server), "/json/bookings.getHotelAvailability", 
          nameValuePairs, "YOUR_BOOKING_USERNAME", "YOUR_BOOKING_PASSWORD"));
        
        // An empty or unparsed response leaves resultIds null rather than an empty list, so the
        // callback sees null both for no matching hotels and for failure.
        if (resultList != null && resultList.size() > 0)
        {
          resultIds = new ArrayList<Integer>();
          for (SerializableInt value : resultList)
          {
            resultIds.add(value.value);
          }
        }
      }
    }
    catch (Exception exception)
    {
      errorCode = ErrorHelper.getErrorCode(exception);
    }
    return resultIds;
  }
  
  /**
   * Parse hotel id list from JSON text
   * @param text text
   * @return hotel id list
   */
  private static List<SerializableInt> parseHotelIds(String text) 
  {
    JSONArray result = null;
    List<SerializableInt> resultList = null;
    try
    {
      // Null or empty text returns null; text that is not a JSON array has its stack trace printed
      // and also returns null.
      if (text != null && text.length() > 0)
      {
        try 
        {
          result = new JSONArray(text);
        } 
        catch (Exception exception) 
        {
          exception.printStackTrace();
        }
        if (result != null)
        {
          resultList = new ArrayList<SerializableInt>();
          for (int i = 0; i < result.length(); i++)
          {
            // A non-object element throws, the outer catch logs it, and the entries parsed so far
            // are returned.
            JSONObject hotel = result.getJSONObject(i);
            if (hotel != null)
            {
              SerializableInt hotelStore = new SerializableInt();
              // A missing or non-numeric hotel_id is logged at INFO and stored as 0 rather than
              // dropped, e.g. "hotel_id":"abc" yields 0 in the list.
              int hotelId = 0;
              try
              {
                hotelId = Integer.valueOf(hotel.getString("hotel_id"));
              }
              catch (Exception exception)
              {
                TordenoUtils.logException(LogLevel.INFO, TordenoUtils.logTag, exception.getMessage(), exception);
              }
              hotelStore.value = hotelId;
              resultList.add(hotelStore);
            }
          }
        }
      }
    } 
    catch (Exception exception) 
    {
      TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, exception.getMessage(), exception);
    }
    
    return resultList;
  }
  
  private String cityIds;
  
  private String arrivalDate;
  
  private String departureDate;
  
  private int maxPersons;
  
  private int availableRooms;
  
  private boolean useStayPrice;
  
  private int minPrice;
  
  private int maxPrice;
  
  private List<Integer> classes;
  
  private boolean orderByPrice = false;
  
  private boolean orderByRanking = false;
  
  private List<Integer> districtIds;
  
  /**
   * Callback
   */
  private Callback<List<Integer>> callback;
  
  /**
   * Activity
   */
  private Activity activity;
  
  @Override
  protected final Object doInBackground(Object[] params) 
  {
    return fetchHotelIds();
  }

  @Override
  protected final void onPostExecute(Object result) 
  {
    List<Integer> resultList = (List<Integer>)result;
    try
    {
      // After cancellation nothing is reported and the callback is not called, but progress is
      // still hidden in finally.
      if (!isCancelled())
      {
        if (showErrors && errorCode > 0)
        {
          ErrorHelper.handleError(activity, errorCode);
        }
        // The callback gets null on failure and also when no hotels matched.
        callback.onResult(resultList);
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
