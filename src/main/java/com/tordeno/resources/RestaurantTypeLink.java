/*
 * One row linking a restaurant id to a type id in resources_restaurant_types. toContentValues
 * writes only these two columns and puts no _id.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class RestaurantTypeLink extends BaseEntity {

    public static String COLUMN_RESTAURANT_ID = "restaurant_id";
    public static String COLUMN_TYPE_ID = "type_id";

    int restaurantId;
    int typeId;

    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put(COLUMN_RESTAURANT_ID, this.restaurantId);
        values.put(COLUMN_TYPE_ID, this.typeId);
        return values;
    }
}
