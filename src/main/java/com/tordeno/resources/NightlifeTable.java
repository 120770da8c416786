/*
 * Reads and prepares nightlife rows from the resources_nightlife table. readRow rebuilds a
 * Nightlife from a cursor using the Place base fields plus the columns listed in columns(), and
 * the two must name the same columns. loadById opens the table, fetches one row and closes it
 * again, while prepareAll works on objects already in memory. Both pass each object through
 * prepareNightlife, which fills in city details and user distance for the app's current city.
 * getInstance hands out one shared instance.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;
import java.util.List;

public final class NightlifeTable extends LocationDao {

	private static NightlifeTable instance;
	
	public NightlifeTable() throws Exception{
		super("resources_nightlife");
	}

	/**
	 * Mutates and returns the same object. City details come first, then user distance, then
	 * placeType 4 is stamped.
	 */
	private static Nightlife prepareNightlife(Nightlife nightlife, City city, boolean withinCityValidRadius) {
		applyCityDetails(nightlife, city);
		applyUserDistance(nightlife, withinCityValidRadius);
		nightlife.placeType = 4;
		return nightlife;
	}
	
	/**
	 * Reads the current city and its radius check once, then applies them to every element. The
	 * list is changed in place and the same list is returned. An empty list still triggers the
	 * city lookup.
	 */
	public static List<Nightlife> prepareAll(List<Nightlife> nightlifes) {
		
		City city = Applic.getInstance().getCurrentCity();
		boolean withinCityValidRadius = TordenoUtils.isWithinRadius(city.validRadius, city.latitude, city.longitude);
		
        for (Nightlife nightlife: nightlifes) {
            prepareNightlife(nightlife, city, withinCityValidRadius);
        }
        
        return nightlifes;
    }
	
	public static NightlifeTable getInstance(){
		// If the constructor throws, the error is logged, instance stays null and null is
		// returned. The next call tries again.
		if(instance == null) {
			try {
				instance = new NightlifeTable();
			} catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}
	
	/**
	 * Returns null for a negative id, for an id with no row, or when opening or finding throws.
	 * Errors are only logged.
	 */
	public final Nightlife loadById(int idNightlife, boolean withinCityValidRadius) {
		
		Nightlife nightlife = null;
		
		try {
			City city = Applic.getInstance().getCurrentCity();
            open();
            // The id check runs after open(), but the early return still passes through finally,
            // so close() runs in this case too.
            if ( idNightlife < 0 ) return nightlife;
            nightlife = (Nightlife) findById( idNightlife );
            // If preparation throws, nightlife already holds the unprepared row, and that row is
            // what gets returned.
            if ( nightlife != null ) nightlife = prepareNightlife(nightlife, city, withinCityValidRadius);
		} catch (Exception e) {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		} finally {
			try {
				// close() runs on every path. A failure inside it is logged and does not change
				// the result.
				close();
			} catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		
		return nightlife;
	}
	
	/**
	 * Set all entries from database to the nightlife object
	 */
	@Override
	public final BaseEntity readRow(Cursor cursor) {
		// super.readRow builds a plain Place, so its shared fields are copied one by one into a
		// fresh Nightlife. A field added to Place must also be copied here.
		Nightlife nightlife = new Nightlife();
		Place place = (Place) super.readRow(cursor);
		nightlife.id = place.id;
		nightlife.latitude = place.latitude;
		nightlife.description = place.description;
		nightlife.name = place.name;
		nightlife.cityId = place.cityId;
		nightlife.photoUrl = place.photoUrl;
		nightlife.longitude = place.longitude;
		
		// Each lookup uses getColumnIndexOrThrow, so a name missing from columns() makes the read
		// throw IllegalArgumentException.
		nightlife.url = cursor.getString(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_URL));
		
		nightlife.email = cursor.getString(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_EMAIL));
		nightlife.phone2 = cursor.getString(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_PHONE));
		nightlife.cellphone = cursor.getString(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_CELLPHONE));
		nightlife.address2 = cursor.getString(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_ADDRESS));
		nightlife.subwayStop = cursor.getString(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_SUBWAY));
		nightlife.snapshot = cursor.getString(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_SNAPSHOT));
		
		nightlife.providerUrl = cursor.getString(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_URL_PROVIDER));
		nightlife.bookingUrl = cursor.getString(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_URL_BOOKING));
		nightlife.bookingPhone = cursor.getString(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_PHONE_BOOKING));
		
		nightlife.district2 = cursor.getInt(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_DISTRICT));
		
		// The stored integer goes into bookingAllowedFlag while bookingAllowedValue stays null, so
		// a later toContentValues writes this integer back unchanged.
		nightlife.bookingAllowedFlag = cursor.getInt(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_BOOKING_ALLOWED));
		
		nightlife.numberOfReviews = cursor.getInt(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_NUMBER_OF_REVIEWS));
		nightlife.popularity = cursor.getInt(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_POPULARITY));
		nightlife.rating2 = cursor.getFloat(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_RATING));
		nightlife.lowRate = cursor.getFloat(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_LOW_RATE));
		
		nightlife.price = cursor.getInt(cursor.getColumnIndexOrThrow(Nightlife.COLUMN_PRICE));
		
		return nightlife;
	}

	/**
	 * All columns to select
	 */
	@Override
	public final String[] columns() {
		// Appends 17 nightlife columns after the base LocationDao columns. readRow looks columns
		// up by name, so their order does not matter.
		String[] defaultColumns = super.columns();
		List< String > columns = new ArrayList< String >();
		for (int i = 0; i < defaultColumns.length; i++) {
			columns.add(defaultColumns[i]);
		}
		columns.add(Nightlife.COLUMN_ADDRESS);
		columns.add(Nightlife.COLUMN_BOOKING_ALLOWED);
		columns.add(Nightlife.COLUMN_CELLPHONE);
		columns.add(Nightlife.COLUMN_DISTRICT);
		columns.add(Nightlife.COLUMN_EMAIL);
		columns.add(Nightlife.COLUMN_LOW_RATE);
		columns.add(Nightlife.COLUMN_NUMBER_OF_REVIEWS);
		columns.add(Nightlife.COLUMN_PHONE);
		columns.add(Nightlife.COLUMN_PHONE_BOOKING);
		columns.add(Nightlife.COLUMN_POPULARITY);
		columns.add(Nightlife.COLUMN_RATING);
		columns.add(Nightlife.COLUMN_SNAPSHOT);
		columns.add(Nightlife.COLUMN_SUBWAY);
		columns.add(Nightlife.COLUMN_URL);
		columns.add(Nightlife.COLUMN_URL_BOOKING);
		columns.add(Nightlife.COLUMN_URL_PROVIDER);
		columns.add(Nightlife.COLUMN_PRICE);
		String[] allColumns = new String[columns.size()];
		columns.toArray(allColumns);
		return allColumns;
	}
	
}
