/*
 * Generic DAO over a place table, plus static helpers that fill a Place's city and distance
 * fields. readRow builds a Place from the stored columns and returns it as T. applyCityDetails
 * copies a city's point of interest, coordinates and radius onto a place belonging to that city.
 * applyUserDistance then measures from the place to either the device's last location or those
 * city coordinates, and writes meters, kilometers and an optional label through applyDistance.
 * Because applyUserDistance reads the city coordinates that applyCityDetails sets, the city step
 * has to run first.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.directions.LocationHelper;

public class LocationDao<T extends BaseEntity> extends BaseDao<T>
{
    /**
     * Skips the whole update when any of the four coordinates is exactly 0, treating 0 as unset. A
     * point on the equator or the prime meridian therefore gets no distance, and the place keeps
     * its earlier values.
     */
    private static void applyDistanceIfCoordinatesSet(double latitude1, double longitude1, double latitude2, double longitude2, boolean reportDistance, final Place placeResource)
    {
        if (latitude1 == 0 || longitude1 == 0 || latitude2 == 0 || longitude2 == 0) {
            return;
        }

        double distanceMeters = LocationHelper.distanceMeters(latitude1, longitude1, latitude2, longitude2);

        applyDistance(distanceMeters, reportDistance, placeResource);
    }

    /**
     * Stores the raw meters, then the value returned by TordenoUtils.toKilometers as
     * displayDistance. With reportDistance, the label joins two localized strings around that
     * number with single spaces; otherwise the label is cleared so no stale text remains.
     */
    public static void applyDistance(final double distanceMeters, final boolean reportDistance, final Place placeResource)
    {
        placeResource.distanceMeters = distanceMeters;

        double distanceKm2Decimals = TordenoUtils.toKilometers(distanceMeters);
        placeResource.displayDistance = distanceKm2Decimals;
        if (reportDistance) {
            placeResource.distanceLabel = Applic.getInstance().getString(StringResourceIds.place_location_distance_at)
                    + " "
                    + distanceKm2Decimals
                    + " "
                    + Applic.getInstance().getString(StringResourceIds.place_location_distance_of_your_location);
        }
        else {
            placeResource.distanceLabel = null;
        }
    }

    public static void applyCityDetails(Place placeResource, City city)
    {
        // With no city given, the application's current city is used. If that is also null,
        // reading city.id throws NullPointerException.
        if (city == null) {
            city = Applic.getInstance().getCurrentCity();
        }
        // Details are copied only when the place belongs to this city; otherwise the place keeps
        // its current city fields.
        if (placeResource.cityId == city.id) {
            placeResource.pointOfInterest = city.pointOfInterest;
            placeResource.cityLatitude = city.latitude;
            placeResource.cityLongitude = city.longitude;
            placeResource.cityValidRadius = city.validRadius;
        }
    }

    public static void applyUserDistance(Place placeResource, boolean reportDistance)
    {
        double cityLatitude = placeResource.cityLatitude;
        double cityLongitude = placeResource.cityLongitude;
        double placeLatitude = placeResource.latitude;
        double placeLongitude = placeResource.longitude;
        // Without a device location, or when reportDistance is false, the distance is measured to
        // the city's coordinates with no label. Only a known device location together with
        // reportDistance true measures from the device and builds the label.
        if (Applic.getInstance().lastLocation == null) {
            applyDistanceIfCoordinatesSet(placeLatitude, placeLongitude, cityLatitude, cityLongitude, false, placeResource);
        }
        else {
            double deviceLatitude = Applic.getInstance().lastLocation.getLatitude();
            double deviceLongitude = Applic.getInstance().lastLocation.getLongitude();
            if (reportDistance) {
                applyDistanceIfCoordinatesSet(placeLatitude, placeLongitude, deviceLatitude, deviceLongitude, true, placeResource);
            }
            else {
                applyDistanceIfCoordinatesSet(placeLatitude, placeLongitude, cityLatitude, cityLongitude, false, placeResource);
            }
        }

    }


    public LocationDao(String tableName) throws Exception
    {
        super(tableName);
    }

    @Override
    public T readRow(Cursor cursor)
    {
        Place place = new Place();
        place.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
        place.name = cursor.getString(cursor.getColumnIndexOrThrow(Place.nameColumn));
        place.description = cursor.getString(cursor.getColumnIndexOrThrow(Place.descriptionColumn));
        place.cityId = cursor.getInt(cursor.getColumnIndexOrThrow(Place.cityIdColumn));
        place.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow(Place.latitudeColumn));
        place.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow(Place.longitudeColumn));
        place.logicalDelete = cursor.getInt(cursor.getColumnIndexOrThrow(Place.logicalDeleteColumn));

        // T is erased at run time, so the cast itself never fails. A caller whose T is not Place
        // or one of its supertypes gets a ClassCastException where it uses the result.
        @SuppressWarnings("unchecked")
        T result = (T)place;
        return result;
    }

    @Override
    public String[] columns()
    {
        // Lists _id and Restaurant's column-name fields, while readRow looks columns up by Place's
        // names. Both sets therefore have to name the same columns for readRow to find them.
        return new String[] {
                "_id", Restaurant.nameColumn,
                Restaurant.cityIdColumn,
                Restaurant.descriptionColumn,
                Restaurant.latitudeColumn, Restaurant.longitudeColumn,
                Restaurant.logicalDeleteColumn};
    }
}
