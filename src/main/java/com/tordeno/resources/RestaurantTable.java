/*
 * Reads and prepares restaurant rows from the resources_restaurant table, the same way
 * NightlifeTable does for nightlife, with one extra step: attachTypes fills each restaurant's
 * items with RestaurantType objects. attachTypes takes its data from state held on the Applic
 * instance. With useCache it resolves the restaurant's own ids against the app-wide
 * restaurantTypes list; otherwise it loads and caches the city's restaurant-to-type links and
 * resolves those. The resolved types then get translated titles from
 * RestaurantTypeTable.attachTypeNames. loadById and prepareAll both route objects through
 * prepareRestaurant.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;
import java.util.List;

public final class RestaurantTable extends LocationDao {

    private static RestaurantTable instance;

    public RestaurantTable() throws Exception {
        super("resources_restaurant");
    }

    /**
     * Types are attached first, then city details and user distance, then placeType 1 is stamped.
     * Mutates and returns the same object.
     */
    private static Restaurant prepareRestaurant(Restaurant restaurant, City city, boolean withinCityValidRadius) {
        attachTypes(restaurant);
        applyCityDetails(restaurant, city);
        applyUserDistance(restaurant, withinCityValidRadius);
        restaurant.placeType = 1;
        return restaurant;
    }

    /**
     * Sets restaurant.items and nothing else. Both branches look types up in
     * Applic.getInstance().restaurantTypes and keep the first match per id. The result therefore
     * follows the order of the ids or links, repeats a type when an id repeats, and skips ids with
     * no match. When nothing matches at all, items becomes an empty list. When there are no ids,
     * or no links for this restaurant, items is left as it was.
     */
    public static void attachTypes(Restaurant restaurant) {

        if (Applic.getInstance().useCache) {
            List<Integer> ids = restaurant.ids;
            if (ids != null && ids.size() > 0) {
                List<RestaurantType> restaurantTypes = new ArrayList<RestaurantType>();
                List<RestaurantType> rTypes = Applic.getInstance().restaurantTypes;
                // Example: ids [3, 7] with types 3 and 5 loaded gives items [type 3]; 7 is
                // dropped.
                for (int id : ids) {
                    for (RestaurantType rType : rTypes) {
                        if (id == rType.id) {
                            restaurantTypes.add(rType);
                            break;
                        }
                    }
                }
                if (restaurantTypes.size() > 0) {
                    // attachTypeNames changes title on the shared RestaurantType objects taken
                    // from the app-wide list, so every holder of those objects sees the translated
                    // title.
                    restaurant.items = RestaurantTypeTable.attachTypeNames(restaurantTypes);
                } else {
                    restaurant.items = restaurantTypes;
                }
            }
        } else {
            // Without the cache, types come from the link table. All links for the current city
            // are loaded once and kept on Applic, then filtered by restaurant.id.
            List<RestaurantTypeLink> restaurantTypes = new ArrayList<RestaurantTypeLink>();
            List<RestaurantTypeLink> restaurantTypeLinks = Applic.getInstance().restaurantTypeLinks;
            if (restaurantTypeLinks == null) {
                TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Loading restaurants types!!!");
                // findByCity returns null on failure. Nothing is cached then, so the next
                // call queries again.
                restaurantTypeLinks = RestaurantTypeLinkTable.getInstance().findByCity(Applic.getActualCityId());
                // Once a non-null list is stored here, later calls reuse it without querying.
                Applic.getInstance().restaurantTypeLinks = restaurantTypeLinks;
            }

            if (restaurantTypeLinks != null) {
                // Example: links (10,2), (11,4), (10,4) for restaurant 10 keep typeIds 2 and 4, in
                // that order.
                for (RestaurantTypeLink restaurantTypeLink : restaurantTypeLinks) {
                    if (restaurantTypeLink.restaurantId == restaurant.id) {
                        restaurantTypes.add(restaurantTypeLink);
                    }
                }
            }

            if (restaurantTypes.size() > 0) {
            	List<RestaurantType> restaurantTypes2 = new ArrayList<RestaurantType>();
                List<RestaurantType> rTypes = Applic.getInstance().restaurantTypes;
                for (RestaurantTypeLink rt: restaurantTypes) {
                    for (RestaurantType rType: rTypes) {
                        if (rType.id == rt.typeId) {
                        	restaurantTypes2.add(rType);
                            break;
                        }
                    }
                }
                if (restaurantTypes2.size() > 0) {
                    restaurant.items = RestaurantTypeTable.attachTypeNames(restaurantTypes2);
                } else {
                    restaurant.items = restaurantTypes2;
                }
            }

        }

    }

    /**
     * Looks up the current city and its radius check once for the whole list, then prepares each
     * restaurant in place and returns the same list. Each element runs attachTypes, so on the link
     * path the first element may query the database.
     */
    public static List<Restaurant> prepareAll(List<Restaurant> restaurants) {

        City city = Applic.getInstance().getCurrentCity();
        boolean withinCityValidRadius = TordenoUtils.isWithinRadius(city.validRadius, city.latitude, city.longitude);

        for (Restaurant restaurant : restaurants) {
            prepareRestaurant(restaurant, city, withinCityValidRadius);
        }

        return restaurants;
    }

    public static RestaurantTable getInstance() {
        // A failing constructor is logged and null is returned. The next call tries again.
        if (instance == null) {
            try {
                instance = new RestaurantTable();
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
        }
        return instance;
    }

    /**
     * The city is read before the try, so a failure there reaches the caller instead of being
     * logged. A negative id returns null after open(), and finally still closes the table.
     */
    public final Restaurant loadById(int idRestaurant, boolean withinCityValidRadius) {

        City city = Applic.getInstance().getCurrentCity();
        Restaurant restaurant = null;

        try {
            open();
            if (idRestaurant < 0) return restaurant;
            restaurant = (Restaurant) findById(idRestaurant);
            // If preparation throws, restaurant still holds the unprepared row, and that row is
            // returned.
            if (restaurant != null) restaurant = prepareRestaurant(restaurant, city, withinCityValidRadius);

        } catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
        } finally {
            try {
                close();
            } catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            }
        }

        return restaurant;
    }

    /**
     * Set all entries from database to the restaurant object
     */
    @Override
    public final BaseEntity readRow(Cursor cursor) {
        // super.readRow yields a plain Place, so its fields are copied into a new Restaurant; a
        // field added to Place needs a copy line here too. Every column read below must appear in
        // columns(), or getColumnIndexOrThrow throws.
        Restaurant restaurant = new Restaurant();
        Place place = (Place) super.readRow(cursor);
        restaurant.id = place.id;
        restaurant.latitude = place.latitude;
        restaurant.description = place.description;
        restaurant.name = place.name;
        restaurant.cityId = place.cityId;
        restaurant.photoUrl = place.photoUrl;
        restaurant.longitude = place.longitude;

        restaurant.price = cursor.getInt(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_PRICE));

        restaurant.url = cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_URL));

        restaurant.email = cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_EMAIL));
        restaurant.phone = cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_PHONE));
        restaurant.cellphone = cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_CELLPHONE));
        restaurant.address = cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_ADDRESS));
        restaurant.subwayStop = cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_SUBWAY));
        restaurant.snapshot = cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_SNAPSHOT));

        restaurant.providerUrl = cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_URL_PROVIDER));
        restaurant.bookingUrl = cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_URL_BOOKING));
        restaurant.bookingPhone = cursor.getString(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_PHONE_BOOKING));

        restaurant.district = cursor.getInt(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_DISTRICT));

        restaurant.bookingAllowedCode = cursor.getInt(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_BOOKING_ALLOWED));

        restaurant.reviewCount = cursor.getInt(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_NUMBER_OF_REVIEWS));
        restaurant.popularity = cursor.getInt(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_POPULARITY));
        restaurant.rating = cursor.getFloat(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_RATING));
        restaurant.lowRate = cursor.getFloat(cursor.getColumnIndexOrThrow(Restaurant.COLUMN_LOW_RATE));

        return restaurant;
    }

    /**
     * All columns to select
     */
    @Override
    public final String[] columns() {
        // Adds 17 restaurant columns after the base ones. readRow finds them by name, so their
        // order does not matter.
        String[] defaultColumns = super.columns();
        List<String> columns = new ArrayList<String>();
        for (int i = 0; i < defaultColumns.length; i++) {
            columns.add(defaultColumns[i]);
        }
        columns.add(Restaurant.COLUMN_ADDRESS);
        columns.add(Restaurant.COLUMN_BOOKING_ALLOWED);
        columns.add(Restaurant.COLUMN_CELLPHONE);
        columns.add(Restaurant.COLUMN_DISTRICT);
        columns.add(Restaurant.COLUMN_EMAIL);
        columns.add(Restaurant.COLUMN_LOW_RATE);
        columns.add(Restaurant.COLUMN_NUMBER_OF_REVIEWS);
        columns.add(Restaurant.COLUMN_PHONE);
        columns.add(Restaurant.COLUMN_PHONE_BOOKING);
        columns.add(Restaurant.COLUMN_POPULARITY);
        columns.add(Restaurant.COLUMN_PRICE);
        columns.add(Restaurant.COLUMN_RATING);
        columns.add(Restaurant.COLUMN_SNAPSHOT);
        columns.add(Restaurant.COLUMN_SUBWAY);
        columns.add(Restaurant.COLUMN_URL);
        columns.add(Restaurant.COLUMN_URL_BOOKING);
        columns.add(Restaurant.COLUMN_URL_PROVIDER);
        String[] allColumns = new String[columns.size()];
        columns.toArray(allColumns);
        return allColumns;
    }
}
