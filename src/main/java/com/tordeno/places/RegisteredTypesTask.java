/*
 * Prepares filter data for the places list in the background, then decides in onPostExecute
 * whether the filter list can open. List type 1 works with restaurant types and list type 2 with
 * attraction categories. With Applic's cache on, the full list is loaded, given names, sorted and
 * stored in Applic. With the cache off, each place gets its types or categories attached once,
 * guarded by presenter flags, and for restaurants each type's place count is stored in its
 * selected field. onPostExecute shows a toast when nothing is available and otherwise calls
 * openFilterList on the presenter.
 */
package com.tordeno.places;

import android.app.Activity;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.AttractionCategoryDao;
import com.tordeno.resources.AttractionTable;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.RestaurantType;
import com.tordeno.resources.RestaurantTable;
import com.tordeno.resources.RestaurantTypeTable;
import com.tordeno.StringResourceIds;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class RegisteredTypesTask
  extends BaseServerTask
{
  private Activity activity;
  final PlacesPresenter owner;
  
  public RegisteredTypesTask(PlacesPresenter presenter, Activity activity)
  {
    this.owner = presenter;
    showProgressDialog(activity, true, false);
    // Kept for hideProgress and for the toasts shown in onPostExecute.
    this.activity = activity;
  }
  
  private Void loadRegisteredTypes()
  {
    try
    {
      if (owner.fragment.listType == 1)
      {
        if (Applic.getInstance().useCache)
        {
          try
          {  
            // The list already in Applic is reused when present; only a null list is read from the
            // table.
            List<RestaurantType> registeredTypes = Applic.getInstance().restaurantTypes;
              
            if (registeredTypes == null)
              registeredTypes = RestaurantTypeTable.getInstance().loadAll();
              
            if (registeredTypes != null)
              registeredTypes = RestaurantTypeTable.attachTypeNames(registeredTypes);
              
            if (registeredTypes != null && registeredTypes.size() > 0)
            {
              // Collections.sort is stable, so reversing first leaves types that compare equal in
              // the reverse of their loaded order.
              Collections.reverse(registeredTypes);
              Collections.sort(registeredTypes);
            }
              
            // Written back even when null, which onPostExecute reports as no registered types.
            Applic.getInstance().restaurantTypes = registeredTypes;
          }
          catch (Exception ex)
          {
            ex.printStackTrace();
          }
        }
        else
        {
          List<Place> placesToCount = null;
          
          // mapMode marks that types have been attached to every place, so only the first run does
          // this and later runs reuse the result. Each place is cast to Restaurant, so for list
          // type 1 the list must hold only restaurants.
          if (!owner.mapMode)
          {
            placesToCount = owner.allPlaces;

            for (Place place : placesToCount)
            {
              Restaurant restaurant = (Restaurant)place;
              RestaurantTable.getInstance();
              RestaurantTable.attachTypes(restaurant);
            }
            
            owner.allPlaces = placesToCount;
            owner.mapMode = true;

          }
          
          placesToCount = owner.allPlaces;
          
          try
          {
            // Keyed by type id, and a restaurant that lists the same type twice counts twice.
            // Example: restaurants with types {1,2} and {2} give {1=1, 2=2}.
            Map<Long, Integer> counts = new HashMap<Long, Integer>();            

            if (placesToCount != null && placesToCount.size() != 0)
            {
              for (Place countPlace : placesToCount)
              {
                Restaurant restaurant = (Restaurant)countPlace;
                
                if (restaurant == null)
                  continue;
                if (restaurant.items == null || restaurant.items.size() == 0)
                  continue;
                
                for (RestaurantType countType : restaurant.items)
                {
                  if (countType == null)
                    continue;
                  
                  long id = countType.id;
                  Integer count = null;
                  
                  try
                  {               
                    count = counts.get(id);
                  }
                  catch (Exception ex)
                  {
                    
                  }
                  
                  if (count == null)
                    count = 0;
                  
                  count++;
              
                  counts.put(id, count);  
                }
              }
                
              // store each registered type's place count
              if (counts.size() > 0)
              {
                List<RestaurantType> objectTypes = Applic.getInstance().restaurantTypes;
  
                if (objectTypes != null && objectTypes.size() != 0)
                {
                  for (RestaurantType objectType : objectTypes)
                  {
                    long id = objectType.id;
                    int count = 0;
                    
                    try
                    {
                      // For a type with no places, get returns null and unboxing it throws. The
                      // empty catch leaves 0, so every type in Applic's list gets a count in
                      // selected.
                      count = counts.get(id);
                    }
                    catch (Exception ex)
                    {
                      
                    }
                    
                    objectType.selected = count;
                  } 
                }
              }
            }
          }
          catch (Exception ex)
          {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
          }                  
        }
      }   
      
      else if (owner.fragment.listType == 2)
      {
        if (Applic.getInstance().useCache)
        {
          try
          {  
            List<AttractionCategory> attractionCategories = Applic.getInstance().attractionCategories;
              
            if (attractionCategories == null)
              attractionCategories = AttractionCategoryDao.getInstance().loadAll();
              
            if (attractionCategories != null)
              attractionCategories = AttractionCategoryDao.attachCategoryNames(attractionCategories);
              
            if (attractionCategories != null && attractionCategories.size() > 0)
            {
              Collections.reverse(attractionCategories);
              Collections.sort(attractionCategories);
            }
              
            Applic.getInstance().attractionCategories = attractionCategories;
          }
          catch (Exception ex)
          {
            ex.printStackTrace();
          }
        }
        else
        {
          List<Place> placesToCount = null;
          
          // hideEmpty plays the same once-only role for attraction categories that mapMode plays
          // for restaurant types.
          if (!owner.hideEmpty)
          {
            placesToCount = owner.allPlaces;

            for (Place place : placesToCount)
            {
              Attraction attraction = (Attraction)place;
              AttractionTable.getInstance();
              AttractionTable.loadCategories(attraction);
            }
            
            owner.allPlaces = placesToCount;
            owner.hideEmpty = true;
          }
          
          // Passes the whole list to the presenter; this path computes no per-category counts.
          owner.showPlaces(owner.allPlaces);
          
        }
      }
        
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    
    return null;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadRegisteredTypes();
  }
  
  @Override
  protected final void onPostExecute(Object result)
  {
    try
    {
      hideProgress(this.activity);
    }
    catch (Exception e)
    {

      TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
    }
    
    // Without the cache, at least one entry needs a positive count (selected for types, order for
    // categories) before the filter list opens. With the cache, a non-empty list is enough.
    if (this.owner.fragment.listType == 1)
    {
      List<RestaurantType> registeredTypes = Applic.getInstance().restaurantTypes;
      
      if (registeredTypes == null || registeredTypes.size() <= 0)
      {
        Toast.makeText(this.activity, this.activity.getString(StringResourceIds.message_no_registered_types), Toast.LENGTH_LONG).show();
      }
      else
      {
        boolean hasTypes = false;
        
        if (!Applic.getInstance().useCache)
          for (RestaurantType type : registeredTypes)
          {
            if (type.selected > 0)
            {
              hasTypes = true;
              break;
            }
          }
        else
          hasTypes = true;
        
        if (hasTypes)
          owner.openFilterList();
        else
          Toast.makeText(this.activity, this.activity.getString(StringResourceIds.message_no_registered_types), Toast.LENGTH_LONG).show();
      }
    }
    
    else if (this.owner.fragment.listType == 2)
    {
      List<AttractionCategory> attractionCategories = Applic.getInstance().attractionCategories;
      
      if (attractionCategories == null || attractionCategories.size() <= 0)
      {
        Toast.makeText(this.activity, this.activity.getString(StringResourceIds.message_no_registered_types), Toast.LENGTH_LONG).show();
      }
      else
      {
        boolean hasCategories = false;
        
        if (!Applic.getInstance().useCache)
        {
          for (AttractionCategory category : attractionCategories)
          {
            if (category.order > 0)
            {
              hasCategories = true;
              break;
            }
          }
        }
        else
        {
          hasCategories = true;
        }
        
        if (hasCategories)
          owner.openFilterList();
        else
          Toast.makeText(this.activity, this.activity.getString(StringResourceIds.message_no_registered_types), Toast.LENGTH_LONG).show();
      }
    }
  }
}
