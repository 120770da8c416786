/*
 * Entity linking a restaurant and a start time to a user, trip and day. toContentValues writes
 * those five columns without _id, so the id the DAO reads back comes from the table.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class TripDayRestaurant extends BaseEntity {

	public static String userIdColumn = "user_id";
	public static String tripIdColumn = "trip_id";
	public static String dayIdColumn = "day_id";
	public static String restaurantIdColumn = "restaurant_id";
	public static String startTimeColumn = "start_time";
	
	/**
	 * These package-private fields are filled by TripDayRestaurantDao.readRow in the same package.
	 */
	int userId;
	int tripId;
	int dayId;
	int restaurantId;
	
	String startTime;	
	
	@Override
	public ContentValues toContentValues() {
		ContentValues initialValues = new ContentValues();
		initialValues.put(userIdColumn, userId);
		initialValues.put(tripIdColumn, tripId);
		initialValues.put(dayIdColumn, dayId);
		initialValues.put(restaurantIdColumn, restaurantId);
		initialValues.put(startTimeColumn, startTime);		
		return initialValues;
	}
	
}
