/*
 * Maps rows of the trip_day_activity table to TripDayAction entities and lists the activities of
 * one day. Like the other tables it is reached through a single lazily created instance, and
 * BaseDao drives reads with the projection from columns() and one readRow() call per cursor row.
 * TripTable also uses it to insert and delete a trip's activities on a shared connection.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

public final class TripDayActivityTable
        extends BaseDao
{

    /**
     * Shared instance; stays null while construction keeps failing.
     */
    private static TripDayActivityTable instance;

    public TripDayActivityTable() throws Exception
    {
        super( "trip_day_activity" );
    }

    /**
     * Creates the instance on the first call; a constructor failure is logged and null is
     * returned, so a later call retries.
     */
    public static TripDayActivityTable getInstance()
    {
        if ( instance == null )
        {
            try
            {
                instance = new TripDayActivityTable();
            }
            catch( Exception e )
            {
                TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
            }//end of catch
        }
        return instance;
    }

    /**
     * Fills a TripDayAction from the current row; each column read here must appear in columns(),
     * or getColumnIndexOrThrow throws.
     */
    @Override
    public BaseEntity readRow( Cursor cursor )
    {
        TripDayAction row = new TripDayAction();
        row.id = cursor.getInt( cursor.getColumnIndexOrThrow( "_id" ) );
        row.dayId = cursor.getInt( cursor.getColumnIndexOrThrow( TripDayAction.dayIdColumn ) );
        row.action = cursor.getString( cursor.getColumnIndexOrThrow( TripDayAction.actionColumn ) );
        row.resourceId = cursor.getInt( cursor.getColumnIndexOrThrow( TripDayAction.resourceIdColumn ) );
        row.startTime = cursor.getString( cursor.getColumnIndexOrThrow( TripDayAction.startTimeColumn ) );
        row.duration = cursor.getInt( cursor.getColumnIndexOrThrow( TripDayAction.durationColumn ) );
        row.type = cursor.getString( cursor.getColumnIndexOrThrow( TripDayAction.typeColumn ) );
        return row;
    }

    /**
     * Returns the activities whose day id equals dayId, with "_id" passed as the ordering column.
     * If the query throws, the error is logged only at DEBUG level and null is returned, so
     * callers must handle null as well as an empty list.
     */
    public List<TripDayAction> getActivitiesByDay( int dayId )
    {
        List<TripDayAction> activities = null;
        try
        {
            activities = queryList( TripDayAction.dayIdColumn + " = ?", new String[] { String.valueOf( dayId ) },
                    "_id" );
        }
        catch( Exception e )
        {
            TordenoUtils.logException( LogLevel.DEBUG, TordenoUtils.logTag, e.getMessage(), e );
        }
        return activities;
    }

    /**
     * Projection for every query on this table; it must match the columns readRow reads.
     */
    @Override
    public String[] columns()
    {
        return new String[] { "_id", TripDayAction.dayIdColumn, TripDayAction.actionColumn,
                TripDayAction.resourceIdColumn, TripDayAction.startTimeColumn, TripDayAction.durationColumn,
                TripDayAction.typeColumn };
    }
}//end of class
