/*
 * AttractionTable is the data access object for the resources_attraction table. It extends
 * LocationDao with the attraction columns and maps rows to Attraction objects. getAttraction opens
 * the table, loads one row by id, enriches it and closes the table again. prepareAttraction and
 * prepareAll add data that is not in the row: categories, city details, user distance, a place
 * type and a translated name, using the current city and lists held by the Applic instance.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;

import java.util.ArrayList;
import java.util.List;

public final class AttractionTable extends LocationDao
{
    /**
     * Stays null until the first getInstance call; if construction throws, it remains null and the
     * next call tries again.
     */
    private static AttractionTable instance = null;

    public AttractionTable() throws Exception
    {
        super("resources_attraction");
    }

    /**
     * Lazy and unsynchronized; it returns null when the constructor failed, so callers must handle
     * a null table.
     */
    public static AttractionTable getInstance()
    {
        if (instance == null)
        {
            try
            {
                instance = new AttractionTable();
            }
            catch (Exception e)
            {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
        }
        return instance;
    }

    /**
     * A null attraction is returned untouched. Otherwise categories, city details and user
     * distance are applied in that order, and then the name may be replaced.
     */
    private static Attraction prepareAttraction(Attraction attraction, City city, boolean inCurrentCity)
    {
        if (attraction != null)
        {
            //Load categories if any
            loadCategories(attraction);
            //Apply city details
            applyCityDetails(attraction, city);
            //Apply user distance
            applyUserDistance(attraction, inCurrentCity);
            // Every prepared attraction gets placeType 2, whatever was stored before.
            attraction.placeType = 2;  
            //Translations
            try
            {
            	// The loop does not break, so when several non-empty translations match the id,
            	// the last one in the list sets the name. Any exception is printed and the
            	// attraction is still returned with its current name.
            	if (Applic.getInstance().translations != null && Applic.getInstance().translations.size() > 0)
            	{
            		for (Translation trs : Applic.getInstance().translations)
            		{
            			if (trs.objectId == attraction.id &&
            				trs.translation != null &&
            				!"".equals(trs.translation))
            			{
            				attraction.name = trs.translation;
            			}
            		}
            	}
            }
            catch (Exception ex)
            {
            	ex.printStackTrace();
            }
        }
        return attraction;
    }
    
    /**
     * Picks categories from the in-memory Applic list in one of two ways. With the cache on, it
     * uses attraction.categoryIds; with it off, it uses link rows queried from
     * AttractionCategoriesDao. Ids with no matching category are skipped, and a repeated id adds
     * the same category twice. When there are no ids, no links or (in the cache path) no cached
     * categories, categories is left as it was.
     */
    public static void loadCategories(Attraction attraction){
    	List<AttractionCategory> categories;
    	if(Applic.getInstance().useCache){
    		if(attraction.categoryIds != null && attraction.categoryIds.size() > 0){
        		List<AttractionCategory> categoriesFromDb = Applic.getInstance().attractionCategories;
        		if(categoriesFromDb != null && categoriesFromDb.size() > 0){
            		categories = new ArrayList<AttractionCategory>();
        	        for (int categoryId : attraction.categoryIds) 
					{//For each attraction category, we pick a category by its id
        	        	for(AttractionCategory categoryAux : categoriesFromDb){
        	        		if(categoryId == categoryAux.id){// we add the category if the ids match
        	        			categories.add(categoryAux); 
        	        			// Stops at the first category with this id, so duplicate ids in
        	        			// the cached list add only one entry.
        	        			break;
        	        		}
        	        	}
        	        }
        	        // The list passed through attachCategoryNames, not the raw list, becomes
        	        // attraction.categories.
        	        attraction.categories = AttractionCategoryDao.attachCategoryNames(categories);
        		}
        	}
    	} else {
        	AttractionCategoriesDao linksDao = AttractionCategoriesDao.getInstance();
        	// A missing DAO instance is treated like an attraction with no links.
        	List<AttractionCategoryLink> links = linksDao == null ? null : linksDao.findByAttraction(attraction.id);
        	if (links != null && links.size() > 0)
        	{
        	    categories = new ArrayList<AttractionCategory>();
        		List<AttractionCategory> categoriesFromDb = Applic.getInstance().attractionCategories;
        	    AttractionCategory category;
        	    for (AttractionCategoryLink link : links)
        	    {//For each link, we pick a category by its id
        	        category = null;
        	        for(AttractionCategory categoryAux : categoriesFromDb){
        	        	if(categoryAux.id == link.categoryId){//If the ids match we pick it and add it to the category list
        	        		category = categoryAux;
        	        		break;
        	        	}
        	        }
        	        if (category != null)
        	        {
        	            categories.add(category);
        	        }
        	    }
        	    attraction.categories = AttractionCategoryDao.attachCategoryNames(categories);
        	}
        }
    }
    
    /**
     * Works out the current city and the within-radius check once, then applies the same
     * inCurrentCity value to every attraction. The list is changed in place and the same list is
     * returned.
     */
    public static List<Attraction> prepareAll(List<Attraction> attractions)
    {
        City city = Applic.getInstance().getCurrentCity();
        boolean useUserLocation = TordenoUtils.isWithinRadius(city.validRadius, city.latitude, city.longitude);
        for (Attraction attraction : attractions)
        {
            prepareAttraction(attraction, city, useUserLocation);
        }
        return attractions;
    }

    /**
     * Returns null when no row matches or when any step throws; the error is logged. close runs in
     * finally even after a failure, and a failing close is also logged rather than thrown.
     */
    public final Attraction getAttraction(int id, boolean inCurrentCity)
    {
        Attraction attraction = null;        

        try
        {
            City city = Applic.getInstance().getCurrentCity();
            
            this.open();
            attraction = (Attraction) this.findById(id);
            attraction = prepareAttraction(attraction, city, inCurrentCity);
        }
        catch (Exception e)
        {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
        }
        finally
        {
            try
            {
                this.close();
            }
            catch (Exception e)
            {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
        }
        return attraction;
    }

	/**
	 * Base LocationDao columns come first, followed by the attraction columns. readRow looks
	 * columns up by name, so order does not matter, but a column missing here makes
	 * getColumnIndexOrThrow throw there.
	 */
	@Override
	public String[] columns() 
	{
		String[] basecolumns = super.columns();
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < basecolumns.length; i++) 
        {
            list.add(basecolumns[i]);
        }
        
        list.add(Attraction.addressColumn);
        list.add(Attraction.bookingAllowedColumn);
        list.add(Attraction.cellphoneColumn);
        list.add(Attraction.districtColumn);
        list.add(Attraction.emailColumn);
        list.add(Attraction.lowRateColumn);
        list.add(Attraction.reviewsCountColumn);
        list.add(Attraction.phoneColumn);
        list.add(Attraction.phoneBookingColumn);
        list.add(Attraction.popularityColumn);
        list.add(Attraction.ratingColumn);
        list.add(Attraction.snapshotColumn);
        list.add(Attraction.subwayColumn);
        list.add(Attraction.urlColumn);
        list.add(Attraction.urlBookingColumn);
        list.add(Attraction.urlProviderColumn);
        list.add(Attraction.priceColumn);
        list.add(Attraction.minDurationColumn);
        list.add(Attraction.maxDurationColumn);
        
        String[] newList = new String[list.size()];
        list.toArray(newList);
        return newList;
	}

	@Override
	public BaseEntity readRow(Cursor cursor) 
	{
		Attraction entity = new Attraction();
		// super.readRow returns a plain Place, so its base fields are copied one by one into a new
		// Attraction.
		Place baseEntity = (Place)super.readRow(cursor);
		// Base Fields
		entity.id = baseEntity.id;
		entity.cityId = baseEntity.cityId;
		entity.description = baseEntity.description;
		entity.name = baseEntity.name;
		entity.latitude = baseEntity.latitude;
		entity.longitude = baseEntity.longitude;
		
		entity.logicalDelete = baseEntity.logicalDelete;
		
		entity.url = cursor.getString(cursor.getColumnIndexOrThrow(Attraction.urlColumn));
                 
        entity.email = cursor.getString(cursor.getColumnIndexOrThrow(Attraction.emailColumn));
        entity.phone = cursor.getString(cursor.getColumnIndexOrThrow(Attraction.phoneColumn));
        entity.cellphone = cursor.getString(cursor.getColumnIndexOrThrow(Attraction.cellphoneColumn));
        entity.address = cursor.getString(cursor.getColumnIndexOrThrow(Attraction.addressColumn));
        
        entity.subwayStop = cursor.getString(cursor.getColumnIndexOrThrow(Attraction.subwayColumn));
        
        entity.snapshot = cursor.getString(cursor.getColumnIndexOrThrow(Attraction.snapshotColumn));
        entity.providerUrl = cursor.getString(cursor.getColumnIndexOrThrow(Attraction.urlProviderColumn));
        entity.bookingUrl = cursor.getString(cursor.getColumnIndexOrThrow(Attraction.urlBookingColumn));
        entity.bookingPhone = cursor.getString(cursor.getColumnIndexOrThrow(Attraction.phoneBookingColumn));
        
        entity.district = cursor.getInt(cursor.getColumnIndexOrThrow(Attraction.districtColumn));
        entity.bookingAllowedValue = cursor.getInt(cursor.getColumnIndexOrThrow(Attraction.bookingAllowedColumn));
        entity.reviewsCount = cursor.getInt(cursor.getColumnIndexOrThrow(Attraction.reviewsCountColumn));
        entity.popularity = cursor.getInt(cursor.getColumnIndexOrThrow(Attraction.popularityColumn));
        
        entity.rating = cursor.getFloat(cursor.getColumnIndexOrThrow(Attraction.ratingColumn));
        entity.lowRate = cursor.getFloat(cursor.getColumnIndexOrThrow(Attraction.lowRateColumn));
        
        entity.price = cursor.getInt(cursor.getColumnIndexOrThrow(Attraction.priceColumn));
        
        // Durations are read as stored minutes; the text fields stay null, so a later
        // toContentValues keeps these numbers.
        entity.minDurationValue = cursor.getInt(cursor.getColumnIndexOrThrow(Attraction.minDurationColumn));
        entity.maxDurationValue = cursor.getInt(cursor.getColumnIndexOrThrow(Attraction.maxDurationColumn));
        
		return entity;
	}
}
