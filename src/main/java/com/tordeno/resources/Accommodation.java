/*
 * Holds one row of the trip accommodation table and turns it into Android ContentValues for
 * writing. AccommodationTable reads the same named columns back into these package-private fields,
 * and TripTable fills them when saving a trip.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class Accommodation
        extends BaseEntity
{
    /**
     * Column names shared by toContentValues here and by AccommodationTable.readRow and columns(),
     * so a column renamed here changes both writing and reading.
     */
    public static String            registerDateColumn              = "register_date";
    public static String            accommodationAddressColumn      = "accommodation_address";
    public static String            accommodationCoordinatesColumn  = "accommodation_coordinates";
    public static String            accommodationIdColumn           = "accommodation_id";
    public static String            checkinTimeColumn               = "checkin_time";
    public static String            checkoutTimeColumn              = "checkout_time";
    public static String            isNeededColumn                      = "is_needed";

    String                          registerDate;
    String                          accommodationAddress;
    String                          accommodationCoordinates;
    int                             accommodationId;
    String                          checkinTime;
    String                          checkoutTime;
    int                                isNeeded;


    /**
     * Builds the values for an insert from every field except the inherited id, so the row key is
     * never taken from the entity. The two int fields are boxed because ContentValues stores
     * objects, and a null string field is written as SQL NULL.
     */
    @Override
    public ContentValues toContentValues()
    {
        ContentValues values = new ContentValues();
        values.put( registerDateColumn, registerDate );
        values.put( accommodationAddressColumn, accommodationAddress );
        values.put( accommodationCoordinatesColumn, accommodationCoordinates );
        values.put( accommodationIdColumn, Integer.valueOf( accommodationId ) );
        values.put( checkinTimeColumn, checkinTime );
        values.put( checkoutTimeColumn, checkoutTime );
        values.put( isNeededColumn, Integer.valueOf( isNeeded ) );
        return values;
    }

}//end of class
