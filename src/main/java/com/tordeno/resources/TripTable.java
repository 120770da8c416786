/*
 * Stores and loads whole trips, translating between the trip model classes in com.tordeno.trip and
 * the flat rows of the trip, accommodation, day, day-activity and day-restaurant tables. saveTrip
 * first removes any stored trip with the same id, then writes the accommodation, trip, days,
 * activities and meal rows inside one transaction; deleteTrip removes the related rows and then
 * the trip row in one transaction. loadTrip and getDays rebuild the models by reading those tables
 * and re-linking meal restaurants to activities by start time. Each public method opens the
 * connection held by BaseDao, hands that database to the other tables' *Using methods so they
 * share it, and closes it in finally.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.trip.AccommodationTrip;
import com.tordeno.trip.TripActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TripTable
        extends BaseDao
{

    /**
     * Shared instance from getInstance; null while construction keeps failing.
     */
    private static TripTable instance;

    public TripTable() throws Exception
    {
        super( "trip" );
    }

    /**
     * Converts model activities to day-activity rows for the given day id, keeping list order.
     * Null input gives null, which saveTrip treats as a failure; an empty list gives an empty
     * list.
     */
    private static List<TripDayAction> toDayActivities( List<TripActivity> activities, int dayId )
    {
        List<TripDayAction> acts = null;
        if ( activities != null )
        {
            acts = new ArrayList<TripDayAction>();
            for( TripActivity act : activities )
            {
                TripDayAction dayAction = new TripDayAction();
                dayAction.dayId = dayId;
                // The row field is a plain int, so a null model resourceId is stored as -1; an
                // activity with no resource becomes resourceId -1.
                dayAction.resourceId = act.resourceId == null ? -1 : act.resourceId.intValue();
                dayAction.action = act.action;
                dayAction.duration = act.duration;
                dayAction.startTime = act.startTime;
                dayAction.type = act.type;
                acts.add( dayAction );
            }
        }
        return acts;
    }

    /**
     * Builds one restaurant row for each activity whose type is one of the two meal type strings,
     * copying the resource id as restaurantId and the start time. attachActivities later joins
     * meals back to activities by that start time. Activities with a null type are skipped;
     * dayActivities must not be null.
     */
    private static List<TripDayRestaurant> createMeals( List<TripDayAction> dayActivities, int userId, int dayId,
            int tripId )
    {
        List<TripDayRestaurant> trips = new ArrayList<TripDayRestaurant>();
        for( TripDayAction act : dayActivities )
            if ( act.type != null && ( act.type.equals( "AlmorzarEnLaZona" ) || act.type.equals( "CenarEnLaZona" ) ) )
            {
                TripDayRestaurant rest = new TripDayRestaurant();
                rest.userId = userId;
                rest.dayId = dayId;
                rest.restaurantId = act.resourceId;
                rest.startTime = act.startTime;
                rest.tripId = tripId;
                trips.add( rest );
            }//end of if

        return trips;
    }

    /**
     * Sets dayModels[i].activities from the stored activities of days[i], so both lists must be in
     * the same order and dayModels at least as long as days; toDayModels builds such a list. It
     * uses the database field, so the caller must already have called open().
     */
    private void attachActivities( List<TripDay> days, List<com.tordeno.trip.TripDay> dayModels, TripDayActivityTable ta,
            TripDayRestaurantDao td )
    {
        for( int i = 0; i < days.size(); i++ )
        {
            // Loads this day's activity rows by day id, with "_id" as the ordering column.
            List<TripDayAction> tdas = ta.queryListUsing( TripDayAction.dayIdColumn + " = ?",
                    new String[] { "" + days.get( i ).id }, "_id", database );
            if ( tdas != null )
            {
                List<TripActivity> activities = toActivityModels( tdas );
                dayModels.get( i ).activities = activities;
                // Meal rows are matched on both the trip id and the day id of the stored day.
                List<TripDayRestaurant> meals = td
                        .queryListUsing( TripDayRestaurant.tripIdColumn + " = ? AND " + TripDayRestaurant.dayIdColumn
                                + " = ?", new String[] { "" + days.get( i ).tripId, "" + days.get( i ).id }, "_id", database );
                // For each meal-type activity, every meal with an equal start time overwrites its
                // resourceId with that meal's restaurantId, so with several matches the last one
                // wins. Example: an activity at 13:00 and a meal at 13:00 with restaurantId 42
                // leave the activity with resourceId 42.
                if ( meals != null && meals.size() > 0 )
                {
                    //match meal with food activity
                    for( TripActivity activity : activities )
                        if ( activity != null && activity.type != null && ( activity.type.equals( "AlmorzarEnLaZona" )
                                || activity.type.equals( "CenarEnLaZona" ) ) )
                            for( TripDayRestaurant restaurant : meals )
                                if ( restaurant.startTime.equals( activity.startTime ) )
                                    activity.resourceId = restaurant.restaurantId;
                }//end of if
            }//end of if
        }//end of for
    }

    /**
     * Converts day-activity rows to model activities in the same order and copies the row id into
     * activityId, so a loaded activity keeps its database key. Null input gives null.
     */
    private static List<TripActivity> toActivityModels( List<TripDayAction> tdas )
    {
        List<TripActivity> acts = null;
        if ( tdas != null )
        {
            acts = new ArrayList<TripActivity>();
            for( TripDayAction d : tdas )
            {
                TripActivity tripActivity = new TripActivity();
                tripActivity.activityId = d.id;
                tripActivity.action = d.action;
                tripActivity.resourceId = d.resourceId;
                tripActivity.duration = d.duration;
                tripActivity.startTime = d.startTime;
                tripActivity.type = d.type;
                acts.add( tripActivity );
            }
        }
        return acts;
    }

    /**
     * Converts day rows to day models in the same order, with sequence taken from dayNumber.
     * startHour is read from the row's syncStatus, where saveTrip writes it, and endHour is filled
     * from the row's tripId. Null input gives null.
     */
    private static List<com.tordeno.trip.TripDay> toDayModels( List<TripDay> tds )
    {
        List<com.tordeno.trip.TripDay> days = null;
        if ( tds != null )
        {
            days = new ArrayList<com.tordeno.trip.TripDay>();
            for( TripDay td : tds )
            {
                com.tordeno.trip.TripDay model = new com.tordeno.trip.TripDay();
                model.sequence = td.dayNumber;
                model.date = td.date;
                model.id = td.id;
                model.endHour = td.tripId;
                model.startHour = td.syncStatus;
                days.add( model );
            }
        }
        return days;
    }

    /**
     * Lazily creates the shared instance; a constructor failure is logged and null is returned, so
     * a later call retries.
     */
    public static TripTable getInstance()
    {
        if ( instance == null )
        {
            try
            {
                instance = new TripTable();
            }
            catch( Exception e )
            {
                TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
            }//end of catch

        }
        return instance;
    }

    /**
     * Fills a Trip from the current row; every column read here must be in columns(), or
     * getColumnIndexOrThrow throws.
     */
    @Override
    public BaseEntity readRow( Cursor c )
    {
        Trip row = new Trip();
        row.id = c.getInt( c.getColumnIndexOrThrow( "_id" ) );
        row.userId = c.getInt( c.getColumnIndexOrThrow( Trip.userIdColumn ) );
        row.cityId = c.getInt( c.getColumnIndexOrThrow( Trip.cityIdColumn ) );
        row.registrationDate = c.getString( c.getColumnIndexOrThrow( Trip.registrationDateColumn ) );
        row.code = c.getString( c.getColumnIndexOrThrow( Trip.codeColumn ) );
        row.name = c.getString( c.getColumnIndexOrThrow( Trip.nameColumn ) );
        row.arrivalDate = c.getString( c.getColumnIndexOrThrow( Trip.arrivalDateColumn ) );
        row.departureDate = c.getString( c.getColumnIndexOrThrow( Trip.departureDateColumn ) );
        row.tripDays = c.getInt( c.getColumnIndexOrThrow( Trip.tripDaysColumn ) );
        row.accommodationTripId = c.getInt( c.getColumnIndexOrThrow( Trip.accommodationTripIdColumn ) );
        row.lastModification = c.getString( c.getColumnIndexOrThrow( Trip.lastModificationColumn ) );
        row.logicalDelete = c.getInt( c.getColumnIndexOrThrow( Trip.logicalDeleteColumn ) );
        row.syncStatus = c.getInt( c.getColumnIndexOrThrow( Trip.syncStatusColumn ) );
        row.intensity = c.getInt( c.getColumnIndexOrThrow( Trip.intensityColumn ) );
        row.visualizations = c.getInt( c.getColumnIndexOrThrow( Trip.visualizationsColumn ) );
        return row;
    }

    /**
     * Rebuilds a full trip model from a stored Trip row. It copies the header fields, then loads
     * the accommodation, the days in "_id" order, and each day's activities and meal links. It
     * returns null only when open() throws. A failure while loading the accommodation or the days
     * is logged, and the partly filled trip is still returned.
     */
    public com.tordeno.trip.Trip loadTrip( Trip t )
    {

        com.tordeno.trip.Trip trip = null;
        //load trips
        try
        {
            open();

            AccommodationTable at = AccommodationTable.getInstance();
            TripDayDao td = TripDayDao.getInstance();
            TripDayActivityTable ta = TripDayActivityTable.getInstance();
            TripDayRestaurantDao tr = TripDayRestaurantDao.getInstance();

            trip = new com.tordeno.trip.Trip();
            trip.id = t.id;
            trip.userId = t.userId;
            trip.cityId = t.cityId;
            trip.registerDate = t.registrationDate;
            trip.tripCode = t.code;
            trip.title = t.name;
            trip.startDate = t.arrivalDate;
            trip.endDate = t.departureDate;
            trip.travelDays = t.tripDays;
            trip.lastModification = t.lastModification;
            // The stored int flag becomes a boolean through isNonZero.
            trip.logicallyDeleted = TordenoUtils.isNonZero( t.logicalDelete );
            trip.intensity = t.intensity;
            trip.visualizationCount = t.visualizations;
            try
            {
                // The accommodation is found by accommodationTripId, which saveTrip sets to the
                // inserted accommodation row id, or 0 when no accommodation was saved.
                Accommodation tta = ( Accommodation ) at.findByIdUsing( t.accommodationTripId, database );
                if ( tta != null )
                {
                    com.tordeno.trip.AccommodationTrip accommodation = null;
                    if ( tta != null )
                    {
                        accommodation = new AccommodationTrip();
                        accommodation.registerDate = tta.registerDate;
                        accommodation.address = tta.accommodationAddress;
                        accommodation.coordinates = tta.accommodationCoordinates;
                        // The model id gets the accommodation row key, while accommodationId keeps
                        // the separate accommodation_id column value.
                        accommodation.id = tta.id;
                        accommodation.accommodationId = tta.accommodationId;
                    }
                    trip.accommodation = accommodation;
                }//end of if
                // Loads the trip's day rows by trip id with "_id" as the ordering column;
                // attachActivities relies on days and their models sharing this order.
                List<TripDay> tds = td.queryListUsing( TripDay.tripIdColumn + " = ?", new String[] { t.id + "" },
                        "_id", database );
                if ( tds != null )
                {
                    List<com.tordeno.trip.TripDay> days = toDayModels( tds );
                    attachActivities( tds, days, ta, tr );
                    // The trip receives its own ArrayList copy of the day models.
                    trip.days = new ArrayList<com.tordeno.trip.TripDay>( days );
                }//end of if
            }
            catch( Exception e )
            {
                TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
            }
        }
        catch( Exception e )
        {
            TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
        }
        finally
        {
            try
            {
                close();
            }
            catch( Exception e )
            {
                TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
            }//end of catch

        }
        return trip;
    }

    /**
     * Returns the user's trips, with no ordering given. When includeQ is true it selects rows
     * whose logical_delete is 1 or NULL in any city; otherwise it selects rows whose
     * logical_delete is 0 or NULL in the city from Applic.getActualCityId(). It returns null if
     * the query throws.
     */
    public List<Trip> getTrips( boolean includeQ, int userId )
    {

        List<Trip> trips = null;
        //load trips
        try
        {
            open();
            if ( includeQ )
                trips = queryList( "(logical_delete= ? OR logical_delete IS NULL) AND user_id = ?",
                        new String[] { "1", String.valueOf( userId ) }, null );
            else
            {
                final int actualCityId = Applic.getActualCityId();
                trips = queryList( "(logical_delete= ? OR logical_delete IS NULL) AND user_id = ? AND city_id = ?",
                        new String[] { "0", String.valueOf( userId ), String.valueOf( actualCityId ) }, null );
            }
        }
        catch( Exception e )
        {
            TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
            e.printStackTrace();
        }
        finally
        {
            try
            {
                close();
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }
        return trips;
    }

    /**
     * Updates the trip row through two inherited calls inside one open/close: first the sync
     * status, then the int overload of setLogicalDelete with the value 1, whatever isDeleted is.
     */
    public boolean setLogicalDelete( int tripId, boolean isDeleted )
    {

        boolean isOk = false;
        try
        {
            open();
            // The trip is marked deleted, with sync status 0 when isDeleted is true, 1 otherwise.
            isOk = setSyncStatus( tripId, isDeleted ? 0 : 1 );
            // The update is placed before "&& isOk" so it runs even when the sync-status update
            // failed; the result is true only if both report success.
            isOk = setLogicalDelete( tripId, 1 ) && isOk;
        }
        catch( Exception e )
        {
            TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
        }
        finally
        {
            try
            {
                close();
            }
            catch( Exception e )
            {
                TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
            }//end of catch

        }

        return isOk;
    }

    /**
     * Replaces the stored copy of a trip model and returns whether every insert reported success.
     * It deletes the old rows, then inserts the accommodation, trip, days, activities and meals in
     * one transaction, committing only when isOk is still true. Any exception makes it return
     * false.
     */
    public boolean saveTrip( com.tordeno.trip.Trip t )
    {
        boolean isOk = true;
        try
        {
            open();

            // deleteTrip removes any stored trip with this id, with its accommodation, days,
            // activities and meals, in its own transaction and closes the connection, so it is
            // opened again here. A later failure rolls back only the new inserts, not this delete.
            deleteTrip( t.id.intValue() );
            open();

            AccommodationTable table = AccommodationTable.getInstance();
            Integer accommodationId = null;
            Integer tripId = null;
            List<TripDay> days = null;
            Accommodation row = null;
            TripDayDao td = TripDayDao.getInstance();
            TripDayActivityTable taskTable = TripDayActivityTable.getInstance();
            TripDayRestaurantDao tdr = TripDayRestaurantDao.getInstance();
            // A transaction still open on the shared connection is ended first, because
            // beginTransaction would otherwise nest inside it.
            if ( database.isOpen() && database.inTransaction() )
                database.endTransaction();
            database.beginTransaction();

            // A null accommodationId leaves the row's int at 0; check-in and check-out times are
            // stored as null and isNeeded as 0.
            if ( t.accommodation != null )
            {
                row = new Accommodation();
                row.registerDate = t.accommodation.registerDate;
                row.accommodationAddress = t.accommodation.address;
                row.accommodationCoordinates = t.accommodation.coordinates;
                if ( t.accommodation.accommodationId != null )
                    row.accommodationId = t.accommodation.accommodationId.intValue();
                row.checkinTime = null;
                row.checkoutTime = null;
                row.isNeeded = 0;
            }//end of if
            //save accommodation trip
            if ( row != null )
            {
                // The returned row id is narrowed to int, and only a positive id keeps isOk true,
                // so a failed accommodation insert also skips the trip insert.
                long val = table.insertUsing( row, database );
                accommodationId = Integer.valueOf( ( int ) val );
                isOk = accommodationId != null && accommodationId.intValue() > 0;
            }//end of if

            //save trip
            if ( isOk )
            {
                // accommodationTripId becomes 0 when no accommodation was saved, and the model's
                // priority is stored as the sync status.
                Trip traveler = new Trip();
                traveler.id = t.id;
                traveler.userId = t.userId;
                traveler.cityId = t.cityId;
                traveler.registrationDate = t.registerDate;
                traveler.code = t.tripCode;
                traveler.name = t.title;
                traveler.arrivalDate = t.startDate;
                traveler.departureDate = t.endDate;
                traveler.tripDays = t.travelDays;
                traveler.accommodationTripId = accommodationId == null ? 0 : accommodationId.intValue();
                traveler.lastModification = t.lastModification;
                traveler.logicalDelete = TordenoUtils.boolToInt( t.logicallyDeleted );
                traveler.syncStatus = t.priority;
                // Intensity is copied only when positive; otherwise the Trip default stays.
                if ( t.intensity > 0 )
                    traveler.intensity = t.intensity;
                traveler.visualizations = t.visualizationCount;
                long val = insertUsing( traveler, database );
                tripId = Integer.valueOf( ( int ) val );
                // Only a positive trip id lets the days be saved; that id becomes each day's
                // tripId.
                isOk = tripId != null && tripId.intValue() > 0;
            }//end of if

            //save trip days
            if ( isOk && t.days != null && t.days.size() > 0 )
            {

                List<TripDayAction> tdas = null;
                List<TripDayRestaurant> meals = null;
                List<com.tordeno.trip.TripDay> plans = t.days;
                // r numbers the days from 1 in list order, so three model days get day numbers 1,
                // 2 and 3.
                int r = 0;
                if ( plans != null )
                {
                    days = new ArrayList<TripDay>();
                    for( com.tordeno.trip.TripDay d : plans )
                    {
                        r++;
                        TripDay dd = new TripDay();
                        dd.id = d.id;
                        dd.tripId = tripId.intValue();
                        dd.dayNumber = r;
                        dd.date = d.date;
                        // The model's startHour is kept in the day row's syncStatus column, where
                        // toDayModels reads it back.
                        dd.syncStatus = d.startHour;
                        days.add( dd );
                    }
                }//end of if
                if ( days != null )
                    isOk = td.insertAll( days, database );
                // The days are re-read ordered by day number, so days[r] is the stored row for
                // t.days[r] and carries its new database id.
                if ( isOk )
                    days = td.queryListUsing( TripDay.tripIdColumn + " = ?", new String[] { tripId + "" },
                            TripDay.dayNumberColumn, database );
                //create day activities
                if ( isOk && t.days != null && days != null && days.size() > 0 && days.size() == t.days.size() )
                    for( r = 0; r < t.days.size(); r++ )
                        if ( isOk )
                        {
                            // Day r's activities are stored under the id of the day row just read
                            // back. This loop runs only when the stored and model day counts
                            // match; otherwise activities are skipped while isOk stays true.
                            List<TripActivity> activities = t.days.get( r ).activities;
                            int id = days.get( r ).id;

                            // A null activity list sets isOk to false, which skips every later day
                            // and prevents the commit.
                            tdas = toDayActivities( activities, id );
                            if ( tdas == null )
                                isOk = false;
                            else
                                isOk = taskTable.insertAll( tdas, database );

                            // Meal rows come from the meal-type activities just converted;
                            // insertAll is called only when there is at least one meal.
                            meals = createMeals( tdas, t.userId, id, tripId );
                            if ( meals.size() > 0 && !tdr.insertAll( meals, database ) )
                                isOk = false;
                        }
            }//end of if

            // Without this call, endTransaction in finally discards every insert made since
            // beginTransaction.
            if ( isOk )
                database.setTransactionSuccessful();
        }
        catch( Exception e )
        {
            isOk = false;
            e.printStackTrace();
        }
        finally
        {
            try
            {
                // The transaction is ended whether or not it was marked successful, then the
                // connection is closed.
                if ( database != null && database.isOpen() )
                {
                    if ( database.inTransaction() )
                        database.endTransaction();
                    close();
                }//end of if
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }
        return isOk;
    }

    /**
     * Rebuilds day models, with their activities and meal links, from day rows the caller has
     * already loaded; it opens the connection because attachActivities reads through it. On an
     * error the list built so far is returned, possibly without activities, and null if dayList is
     * null.
     */
    public List<com.tordeno.trip.TripDay> getDays( List<TripDay> dayList )
    {
        List<com.tordeno.trip.TripDay> days = null;
        try
        {
            open();
            TripDayActivityTable ta = TripDayActivityTable.getInstance();
            TripDayRestaurantDao tr = TripDayRestaurantDao.getInstance();
            days = toDayModels( dayList );
            attachActivities( dayList, days, ta, tr );
        }
        catch( Exception e )
        {
            TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
        }
        finally
        {
            try
            {
                close();
            }
            catch( Exception e )
            {
                TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
            }//end of catch

        }

        return days;
    }

    /**
     * Deletes a stored trip and its dependent rows in one transaction: accommodation, the trip's
     * meals, each day's activities, the days, and finally the trip row. The commit happens only
     * when the trip row exists, so an unknown id changes nothing. Errors are printed, and the
     * transaction is ended without a commit.
     */
    public void deleteTrip( int tripId )
    {
        try
        {
            open();

            AccommodationTable at = AccommodationTable.getInstance();
            TripDayDao td = TripDayDao.getInstance();
            TripDayActivityTable ta = TripDayActivityTable.getInstance();
            TripDayRestaurantDao tr = TripDayRestaurantDao.getInstance();
            //delete anything first
            if ( database.isOpen() && database.inTransaction() )
                database.endTransaction();
            database.beginTransaction();
            // The trip is read inside the transaction to find its accommodation id before anything
            // is removed.
            Trip trip = ( Trip ) findByIdUsing( tripId, database );
            if ( trip != null )
            {
                // The accommodation row is removed by the id stored in the trip row.
                at.deleteById( trip.accommodationTripId, database );
                //delete meals
                List<TripDayRestaurant> drs = tr.queryListUsing( TripDayRestaurant.tripIdColumn + " = ?", new String[] { String.valueOf( tripId ) }, "_id", database );
                if ( drs != null )
                    tr.deleteAll( drs, database );
                List<TripDay> tds = td.queryListUsing( TripDay.tripIdColumn + " = ?", new String[] { String.valueOf( tripId ) }, "_id", database );
                if ( tds != null )
                {
                    //delete activities
                    TripDay d = null;
                    List<TripDayAction> tdas = null;
                    // Activities are stored per day, not per trip, so they are found day by day
                    // through each day's id.
                    for( Iterator<TripDay> iterator = tds.iterator(); iterator.hasNext(); )
                    {
                        d = ( TripDay ) iterator.next();
                        tdas = ta.queryListUsing( TripDayAction.dayIdColumn + " = ?", new String[] { "" + d.id },
                                "_id", database );
                        if ( tdas != null )
                            ta.deleteAll( tdas, database );
                    }
                }//end of if
                //delete trip days
                td.deleteAll( tds, database );

                // The trip row is removed last, after the rows found through its id and its
                // accommodation id.
                deleteById( tripId, database );
                database.setTransactionSuccessful();
            }//end of if
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
        finally
        {
            try
            {
                if ( database != null && database.isOpen() )
                {
                    if ( database.inTransaction() )
                        database.endTransaction();
                    close();
                }
            }
            catch( Exception e )
            {
                e.printStackTrace();
            }
        }
    }

    @Override
    public String[] columns()
    {
        // Projection for trip queries; it must cover every column readRow reads.
        return new String[] { "_id", Trip.userIdColumn, Trip.cityIdColumn, Trip.registrationDateColumn,
                Trip.codeColumn, Trip.nameColumn, Trip.arrivalDateColumn, Trip.departureDateColumn,
                Trip.tripDaysColumn, Trip.accommodationTripIdColumn, Trip.lastModificationColumn,
                Trip.logicalDeleteColumn, Trip.syncStatusColumn, Trip.intensityColumn, Trip.visualizationsColumn };
    }

    /**
     * Opens the connection around isOwnedBy and closes it afterwards. It returns false when the
     * trip is missing, belongs to another user, or the check throws.
     */
    public boolean isTripOwnedBy( int tripId, int userId )
    {
        try
        {
            open();
            return isOwnedBy( tripId, userId );
        }
        catch( Exception e )
        {
            TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
        }
        finally
        {
            try
            {
                close();
            }
            catch( Exception exception )
            {
                TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, exception.getMessage(), exception );
            }
        }
        return false;
    }

    /**
     * True when the stored trip with this id belongs to the user. The database must be open.
     */
    private boolean isOwnedBy( int tripId, int userId )
    {
        Trip trip = (Trip) findById( tripId );
        return trip != null && trip.userId == userId;
    }

    /**
     * Returns trips in city cityId whose user id differs from id, using queryListDesc with the
     * visualizations column as the sort key. No logical_delete filter is applied. It returns null
     * if the query throws.
     */
    public List<Trip> getOtherTrips( int id, int cityId )
    {

        List<Trip> trips = null;
        try
        {
            open();

            trips = queryListDesc( Trip.userIdColumn + " <> ? AND " + Trip.cityIdColumn + " = ?", new String[] { String.valueOf( id ), String.valueOf( cityId )}, Trip.visualizationsColumn );
        }
        catch( Exception e )
        {
            TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
        }
        finally
        {
            try
            {
                close();
            }
            catch( Exception e )
            {
                TordenoUtils.logException( LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e );
            }//end of catch

        }

        return trips;
    }

    /**
     * Synchronized on this instance, so concurrent calls of this method do not overlap their
     * open/close. It passes the configured city id and the actual city id to countActive and
     * returns 0 on any error.
     */
    public synchronized int countTripsInCity()
    {
        int count = 0;
        try
        {
            open();
            count = countActive( Applic.getInstance().getCityConfig().id, com.tordeno.Applic.getActualCityId() );
        }
        catch( Exception exception )
        {
            exception.printStackTrace();
        }
        finally
        {
            try
            {
                close();
            }
            catch( Exception exception1 )
            {
                exception1.printStackTrace();
            }
        }
        return count;
    }


}//end of class
