/*
 * Data access for the City table, reached through a lazily created shared instance. Rows become
 * City objects through cityFromCursor, which both readRow (used by the inherited finders) and
 * findAllCities call; columns() names the same thirteen columns those reads expect. The
 * single-city finders and markDownloaded open the database, act, and close it in finally. The
 * lookups replace a city's name with the first entry in the application's translation list whose
 * objectId equals the city id. The finders and markDownloaded log failures and return null or
 * false instead of throwing.
 */
package com.tordeno.resources;

import android.content.ContentValues;
import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;
import java.util.List;

public final class CityDao extends BaseDao {
	
	private static CityDao instance;

	public CityDao() throws Exception {
		super("City");
	}
	
	/**
	 * Creates the shared instance on first use. If the constructor throws, the error is logged and
	 * null is returned, and the next call tries to build it again.
	 */
	public static CityDao getInstance() {
		if (instance == null) {
			try {
				instance = new CityDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}
	
	/**
	 * Selects every row of the table with no filter, ordered by name ascending, and moves to the
	 * first row when there is one. The caller owns the returned cursor and closes it.
	 */
	private synchronized Cursor queryCities() {
		
	    Cursor cursor = null;
	    
	    String[] columns = columns();
	    
	    String[] args = null;
	    String groupBy = null;
	    String having = null;
	    String cityOrder = City.nameColumn + " ASC";
	    cursor = this.database.query(this.tableName, columns, null, args, groupBy, having, cityOrder);
	    if (cursor != null) {
		    if (cursor.getCount() > 0) {
		   	    cursor.moveToFirst();
		    }
	    }
	    return cursor;
	}	

	@Override
	public final BaseEntity readRow(Cursor cursor) {
		City city = cityFromCursor(cursor);
		return city;
	}

	/**
	 * Looks up each column by name through getColumnIndexOrThrow, so a cursor missing any of the
	 * thirteen columns throws IllegalArgumentException instead of yielding a partly filled city.
	 */
	private static City cityFromCursor(Cursor cursor) {
		City city = new City();
		city.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		city.name = cursor.getString(cursor.getColumnIndexOrThrow(City.nameColumn));
		city.stateId = cursor.getInt(cursor.getColumnIndexOrThrow(City.stateIdColumn));
		city.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow(City.latitudeColumn));
		city.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow(City.longitudeColumn));
		city.pointOfInterest = cursor.getString(cursor.getColumnIndexOrThrow(City.pointOfInterestColumn));
		city.description = cursor.getString(cursor.getColumnIndexOrThrow(City.descriptionColumn));
		city.geographicLocation = cursor.getString(cursor.getColumnIndexOrThrow(City.geographicLocationColumn));
		city.validRadius = cursor.getInt(cursor.getColumnIndexOrThrow(City.validRadiusColumn));
		city.enabled = cursor.getInt(cursor.getColumnIndexOrThrow(City.enabledColumn));
		city.downloaded = cursor.getInt(cursor.getColumnIndexOrThrow(City.downloadedColumn));
		city.publicTransit = cursor.getInt(cursor.getColumnIndexOrThrow(City.publicTransitColumn));
		city.offline = cursor.getInt(cursor.getColumnIndexOrThrow(City.offlineColumn));
		return city;
	}
	
	/**
	 * Does the same lookup as findCityById, then localizes. The first translation whose objectId
	 * equals the city id replaces name, and a city with no matching translation keeps its stored
	 * name. A failure inside the translation loop is printed, and the untranslated city is still
	 * returned.
	 */
	public final City findCityWithOverrides(int id) {
		City city = null;
		try {
			// Opening goes through the shared instance while close() in finally acts on this
			// object, so the pair matches when callers reach this method through getInstance().
			getInstance().open();
			city = (City) getInstance().findById(id);
			
			//Localize names
			if (city != null){
			    try {
			        List<Translation> translations = Applic.getInstance().translations;
			        if (translations != null && translations.size() > 0){
			            for (Translation translation : translations){
			                // Matching uses objectId alone, and the loop stops at the first hit,
			                // so a later translation with the same objectId is ignored.
			                if (translation.objectId == city.id){
			                    city.name = translation.translation;
			                    break;
			                }
			            }
                    }
                }
                catch (Exception ex){
			        ex.printStackTrace();
                }
            }

		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		} finally {
			try {
				close();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.WARN, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return city;
	}

	
	@Override
	public final String[] columns() {
		final String[] columns = {"_id", City.nameColumn
			, City.stateIdColumn, City.latitudeColumn, City.longitudeColumn, City.pointOfInterestColumn, City.descriptionColumn
			, City.geographicLocationColumn, City.validRadiusColumn, City.enabledColumn, City.downloadedColumn, City.publicTransitColumn, City.offlineColumn};
		return columns;
	}
	
	public final City findCityById(int cityId) {
		City city = null;
		try {
			getInstance().open();
			city = (City) getInstance().findById(cityId);
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		} finally {
			try {
				close();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.WARN, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return city;
	}
	
	/**
	 * Sets downloaded to 1 for the row with the given id, inside a transaction that is committed
	 * only when at least one row changed. Otherwise endTransaction in finally rolls it back.
	 * Returns false for an unknown id or any exception.
	 */
	public final boolean markDownloaded(int cityId) {
		boolean wasSuccessful = false;
		try {
			open();
			
			ContentValues values = new ContentValues();
			values.put(City.downloadedColumn, 1);
			
	        database.beginTransaction();
			// The id is an int, so concatenating it yields a plain numeric clause; for example, 42
			// gives _id = 42.
			int rowsAffected = database.update(this.tableName, values, "_id = " + cityId, null);
			wasSuccessful = (rowsAffected > 0);
			if (wasSuccessful)
				database.setTransactionSuccessful();
		}
		catch(Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			wasSuccessful = false;
		} finally {
			try {
				// The guard is needed because open() may throw before beginTransaction runs, which
				// leaves no transaction to end.
				if (database.isOpen() && database.inTransaction())
		            database.endTransaction();
			    close();
			}
			catch(Exception e) {
				e.printStackTrace();
			}
		}
		return wasSuccessful;
	}
	
	/**
	 * Builds the full name-ordered list from queryCities, closes the cursor, then applies the same
	 * first-match translation to each city. An empty table yields an empty list.
	 */
	public final List<City> findAllCities() {
	    Cursor cursor = queryCities();
	    List<City> cities = new ArrayList<City>();
	    if (cursor != null) {
		    if (cursor.getCount() > 0) {
		   	    // queryCities has already moved to the first row. Moving there again is harmless
		   	    // and gives the do/while the current row it needs before its first read.
		   	    cursor.moveToFirst();
		   	    do {
		   	    	City city = cityFromCursor(cursor);
		   	    	cities.add(city);
		   	    }
		   	    while (cursor.moveToNext());
		    }
	    }
	    cursor.close();
	    
	    if (cities.size() > 0) {
            // The translation list is fetched once and scanned for each city, so the cost grows
            // with cities times translations. A failure for one city is printed and the remaining
            // cities are still translated.
            List<Translation> translations = Applic.getInstance().translations;
            if (translations != null && translations.size() > 0) {
                for (City city : cities) {
                    try {
                        for(Translation translation : translations) {
                            if (translation.objectId == city.id){
                                city.name = translation.translation;
                                break;
                            }
                        }
                    }
                    catch(Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
	    }
	    return cities;
	}

}
