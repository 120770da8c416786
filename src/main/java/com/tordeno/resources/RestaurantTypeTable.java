/*
 * Loads restaurant types from resources_restaurant_type and swaps in translated titles. loadAll
 * fetches the types through findAllActive inside an open/close pair. attachTypeNames, used by
 * RestaurantTable.attachTypes, overwrites each type's title from the translations held on Applic.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

public final class RestaurantTypeTable extends BaseDao {

    private static RestaurantTypeTable instance;

    public RestaurantTypeTable() throws Exception {
        super("resources_restaurant_type");
    }

    /**
     * Changes the given objects in place and returns the same list. For each type, the first
     * translation whose objectId equals the type's id supplies the title; a type with no
     * translation keeps its current title. Example: type 4, with translations for objects 2 and 4,
     * takes the text of the translation for 4.
     */
    public static List<RestaurantType> attachTypeNames(List<RestaurantType> restaurantTypes) {
        List<Translation> translations = Applic.getInstance().restaurantTypeTranslations;
        for (RestaurantType rTipe : restaurantTypes) {
            for (Translation translation : translations) {
                if (translation.objectId == rTipe.id) {
                    rTipe.title = translation.translation;
                    break;
                }
            }
        }
        return restaurantTypes;
    }

    public static RestaurantTypeTable getInstance() {
        if (instance == null) {
            try {
                instance = new RestaurantTypeTable();
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
        }
        return instance;
    }

    /**
     * Returns null when open or the query throws. The error is both logged and printed, and
     * close() runs either way.
     */
    public final List<RestaurantType> loadAll() {

        List<RestaurantType> restaurantTypes = null;

        try {
            open();
            restaurantTypes = findAllActive();
        } catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            e.printStackTrace();
        } finally {
            try {
                close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return restaurantTypes;
    }

    /**
     * Set all entries from database to the restaurant type object
     */
    @Override
    public final BaseEntity readRow(Cursor cursor) {
        RestaurantType restaurantType = new RestaurantType();

        restaurantType.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        restaurantType.title = cursor.getString(cursor.getColumnIndexOrThrow(RestaurantType.COLUMN_NAME));
        // The integer flag is read into logicalDeleteFlag, leaving logicalDeleteValue null.
        restaurantType.logicalDeleteFlag = cursor.getInt(cursor.getColumnIndexOrThrow(RestaurantType.COLUMN_LOGICAL_DELETE));

        return restaurantType;
    }

    /**
     * All columns to select
     */
    @Override
    public final String[] columns() {
        return new String[]{
                "_id",
                RestaurantType.COLUMN_NAME,
                RestaurantType.COLUMN_LOGICAL_DELETE
        };
    }

}
