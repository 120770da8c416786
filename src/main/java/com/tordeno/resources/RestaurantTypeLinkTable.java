/*
 * Reads rows of resources_restaurant_types into RestaurantTypeLink objects through one shared
 * instance. findByCity is the only query here: it selects the links whose restaurant belongs to a
 * given city. RestaurantTable.attachTypes caches that result on Applic.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

public final class RestaurantTypeLinkTable extends BaseDao {

    private static RestaurantTypeLinkTable instance;

    public RestaurantTypeLinkTable() throws Exception {
        super("resources_restaurant_types");
    }

    public static RestaurantTypeLinkTable getInstance() {
        if (instance == null) {
            try {
                instance = new RestaurantTypeLinkTable();
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
        }
        return instance;
    }

    /**
     * Returns null if opening or querying throws. The stack trace is printed, and close() still
     * runs either way.
     */
    public final List<RestaurantTypeLink> findByCity(int cityId) {

        List<RestaurantTypeLink> restaurantTypeLinks = null;

        try {
            String queryRestaurants = Restaurant.cityIdColumn + " = ?";
            // Example: cityId 5 gives restaurant_id IN (SELECT _id FROM resources_restaurant WHERE
            // <cityIdColumn> = ?) with ? bound to "5". The subquery names the restaurant table
            // directly, so it must match RestaurantTable's table name.
            String where = RestaurantTypeLink.COLUMN_RESTAURANT_ID + " IN (SELECT _id FROM resources_restaurant WHERE " + queryRestaurants + ")";
            String[] parameters = {String.valueOf(cityId)};
            open();
            restaurantTypeLinks = queryList(where, parameters, null);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return restaurantTypeLinks;
    }

    /**
     * Set all entries from database to the restaurant type link object
     */
    @Override
    public final BaseEntity readRow(Cursor cursor) {
        RestaurantTypeLink restaurantTypeLink = new RestaurantTypeLink();

        // Only the two link columns are read, matching columns(). The entity's id is left unset.
        restaurantTypeLink.restaurantId = cursor.getInt(cursor.getColumnIndexOrThrow(RestaurantTypeLink.COLUMN_RESTAURANT_ID));
        restaurantTypeLink.typeId = cursor.getInt(cursor.getColumnIndexOrThrow(RestaurantTypeLink.COLUMN_TYPE_ID));

        return restaurantTypeLink;
    }

    /**
     * All columns to select
     */
    @Override
    public final String[] columns() {
        return new String[]{
                RestaurantTypeLink.COLUMN_RESTAURANT_ID,
                RestaurantTypeLink.COLUMN_TYPE_ID
        };
    }
}
