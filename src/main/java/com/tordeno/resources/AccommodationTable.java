/*
 * Maps rows of the trip_accommodation table to Accommodation entities for the BaseDao machinery,
 * which takes its projection from columns() and builds one entity per cursor row with readRow().
 * One lazily created instance is handed out by getInstance(), and TripTable uses it when it loads,
 * saves and deletes trips.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class AccommodationTable
        extends BaseDao
{

    /**
     * Shared instance; stays null while construction keeps failing.
     */
    private static AccommodationTable instance;

    public AccommodationTable() throws Exception
    {
        super( "trip_accommodation" );
    }

    /**
     * Builds the instance on the first call. If the constructor throws, the error is logged and
     * null is returned, and the next call tries again.
     */
    public static AccommodationTable getInstance()
    {
        if ( instance == null )
        {
            try
            {
                instance = new AccommodationTable();
            }
            catch( Exception e )
            {
                TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
            }//end of catch

        }
        return instance;
    }

    /**
     * Reads the current cursor row into a new Accommodation, including the inherited id from
     * "_id". Every column read here must be listed in columns(), or getColumnIndexOrThrow throws
     * IllegalArgumentException.
     */
    @Override
    public BaseEntity readRow( Cursor c )
    {
        Accommodation row = new Accommodation();
        row.id = c.getInt( c.getColumnIndexOrThrow( "_id" ) );
        row.registerDate = c.getString( c.getColumnIndexOrThrow( Accommodation.registerDateColumn ) );
        row.accommodationAddress = c.getString( c
                .getColumnIndexOrThrow( Accommodation.accommodationAddressColumn ) );
        row.accommodationCoordinates = c.getString( c
                .getColumnIndexOrThrow( Accommodation.accommodationCoordinatesColumn ) );
        row.accommodationId = c.getInt( c.getColumnIndexOrThrow( Accommodation.accommodationIdColumn ) );
        row.checkinTime = c.getString( c.getColumnIndexOrThrow( Accommodation.checkinTimeColumn ) );
        row.checkoutTime = c.getString( c.getColumnIndexOrThrow( Accommodation.checkoutTimeColumn ) );
        row.isNeeded = c.getInt( c.getColumnIndexOrThrow( Accommodation.isNeededColumn ) );
        return row;
    }

    /**
     * Projection for queries on this table; it must cover each column that readRow reads.
     */
    @Override
    public String[] columns()
    {
        return new String[] { "_id", Accommodation.registerDateColumn,
                Accommodation.accommodationAddressColumn, Accommodation.accommodationCoordinatesColumn,
                Accommodation.accommodationIdColumn, Accommodation.checkinTimeColumn,
                Accommodation.checkoutTimeColumn, Accommodation.isNeededColumn };
    }

}//end of class
