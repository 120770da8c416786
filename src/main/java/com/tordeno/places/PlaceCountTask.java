/*
 * Counts, on a background task, how many of the presenter's last places fall in each district,
 * stores those counts on the shared district list, and then moves the presenter on. Without the
 * cache, the first run links each place in allPlaces to its district and sets pageLoaded, so later
 * runs skip that step. Counts come from owner.lastPlaces and are written into District.index on
 * Applic's district list. When the work is done, onPostExecute either starts a fresh
 * RegisteredTypesTask, if a sort was requested, or opens the filter list.
 */
package com.tordeno.places;

import android.app.Activity;

import com.tordeno.Applic;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.District;
import com.tordeno.resources.Place;
import com.tordeno.resources.RestaurantTable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class PlaceCountTask
  extends BaseServerTask
{
  private Activity activity;
  final PlacesPresenter owner;
  
  public PlaceCountTask(PlacesPresenter presenter, Activity activity)
  {
    this.owner = presenter;
    showProgressDialog(activity, true, false);
  }
  
  private Void loadPlaceCounts()
  {
    try
    {
      if (!Applic.getInstance().useCache)
      {
        // without the cache, link each place to its district once
        if (!owner.pageLoaded)
        {
          for (Place place : owner.allPlaces)
          {
            for (District municipality : Applic.getInstance().districts)
            {
              // A place matches the district whose id equals its rank. The break keeps the first
              // match, so a place with no matching district keeps the details it already had.
              if (place.getRank() == municipality.id)
              {
                place.details = municipality;
                break;
              }
            }
          }
          owner.pageLoaded = true;
        }
        
        List<Place> placesToCount = owner.lastPlaces;
        
        try
        {
          // Keyed by district id. Places with null details are skipped and so are counted nowhere.
          // Example: three places in district 4 and one in district 7 give {4=3, 7=1}.
          Map<Integer, Integer> counts = new HashMap<Integer, Integer>();            

          if (placesToCount != null && placesToCount.size() != 0)
          {
            for (Place place : placesToCount)
            {
              if (place == null)
                continue;
              
              if (place.details == null)
                continue;
                
              int id = place.details.id;
              Integer count = null;
                
              try
              {               
                count = counts.get(id);
              }
              catch (Exception ex)
              {
                
              }
                
              // The first time an id is seen, get returns null, so counting starts from 0 before
              // the increment.
              if (count == null)
                count = 0;
                
              count++;
              counts.put(id, count);
            }
              
            // store each district's place count
            if (counts.size() > 0)
            {
              List<District> municipalities = Applic.getInstance().districts;

              if (municipalities != null && municipalities.size() != 0)
              {
                for (District municipality : municipalities)
                {
                  int id = municipality.id;
                  int count = 0;
                  
                  try
                  {
                    // For a district absent from counts, get returns null and unboxing it throws.
                    // The empty catch then leaves count at 0, so every district gets a value. If
                    // no place had details the map is empty and the old indexes stay.
                    count = counts.get(id);
                  }
                  catch (Exception ex)
                  {
                    
                  }
                  
                  municipality.index = count;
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
      
      try
      {
        if (Applic.getInstance().districts != null)
          Applic.getInstance().districts.size();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }
    }
    catch (Exception ex)
    {
      ex.printStackTrace();
    }
    finally
    {
      try
      {
        // Closes the restaurant table after every run, even when the work above threw.
        RestaurantTable.getInstance().close();
      }
      catch (Exception ex)
      {
        ex.printStackTrace();	
      }
    }
    
    return null;
  }
  
  @Override
  protected final Object doInBackground(Object[] params)
  {
    return loadPlaceCounts();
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
    // When a sort was requested, the presenter's current RegisteredTypesTask is cancelled and
    // replaced, and the new task's result decides whether the filter list opens. Otherwise the
    // list opens at once.
    if (this.owner.sortRequested)
    {
      PlacesPresenter presenter = this.owner;
      
      RegisteredTypesTask lastTask = presenter.resultHandler;
      presenter.fragment.getActivity();
      TordenoUtils.cancelTask(lastTask);
      presenter.resultHandler = new RegisteredTypesTask(presenter, presenter.fragment.getActivity());
      presenter.resultHandler.execute(new Void[0]);
      return;
    }
    this.owner.openFilterList();
  }
}
