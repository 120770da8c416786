/*
 * Singleton DAO for the trip_day_restaurant table. columns() names the six columns to select,
 * including _id, and readRow reads them by name back into a TripDayRestaurant, so the two lists
 * must stay in step.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class TripDayRestaurantDao extends BaseDao {

	private static TripDayRestaurantDao instance;

	public TripDayRestaurantDao() throws Exception {
		super("trip_day_restaurant");
	}

	/**
	 * The instance is created on first use; a constructor failure is logged, null is returned, and
	 * the next call retries.
	 */
	public static TripDayRestaurantDao getInstance() {
		if (instance == null) {
			try {
				instance = new TripDayRestaurantDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public BaseEntity readRow(Cursor c) {

		TripDayRestaurant tripDayRestaurant = new TripDayRestaurant();
		// getColumnIndexOrThrow throws IllegalArgumentException when a column is missing from the
		// cursor, so a query whose projection differs from columns() fails here.
		tripDayRestaurant.id = c.getInt(c.getColumnIndexOrThrow("_id"));
		tripDayRestaurant.userId = c.getInt(c.getColumnIndexOrThrow(TripDayRestaurant.userIdColumn));
		tripDayRestaurant.tripId = c.getInt(c.getColumnIndexOrThrow(TripDayRestaurant.tripIdColumn));
		tripDayRestaurant.dayId = c.getInt(c.getColumnIndexOrThrow(TripDayRestaurant.dayIdColumn));
		tripDayRestaurant.restaurantId = c.getInt(c.getColumnIndexOrThrow(TripDayRestaurant.restaurantIdColumn));		
		tripDayRestaurant.startTime = c.getString(c.getColumnIndexOrThrow(TripDayRestaurant.startTimeColumn));
		
		return tripDayRestaurant;
	}

	@Override
	public String[] columns() {
		return new String[] { "_id", TripDayRestaurant.userIdColumn,
				TripDayRestaurant.tripIdColumn, TripDayRestaurant.dayIdColumn,
				TripDayRestaurant.restaurantIdColumn, TripDayRestaurant.startTimeColumn 
				};		

	}

}
