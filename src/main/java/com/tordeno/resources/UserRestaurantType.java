/*
 * Join row pairing a user-preferences id with a restaurant type id. The pair identifies the row:
 * toContentValues writes no _id, and the DAO deletes by matching both values.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class UserRestaurantType extends BaseEntity {
	
	public static String userPreferencesIdColumn = "user_preferences_id";
	public static String restaurantTypeIdColumn = "restaurant_type_id";
	
	public int userPreferencesId;
	public int restaurantTypeId;
	
	@Override
	public final ContentValues toContentValues() {
		
		ContentValues values = new ContentValues();
		values.put(UserRestaurantType.userPreferencesIdColumn, userPreferencesId);
		values.put(UserRestaurantType.restaurantTypeIdColumn, restaurantTypeId);
		return values;
	}
}
