/*
 * Reads accommodation rows from the resources_accommodation table and prepares them for display.
 * readRow builds on the parent LocationDao row reader, copying its Place fields into a new
 * Accommodation2 and then reading each accommodation column by name, while columns lists the same
 * names so the query returns them. findAccommodation opens the connection, loads one row by id,
 * decorates it with the current city's details and the user distance, and closes the connection
 * whether or not the lookup succeeded. decorateAll applies the same decoration to a list,
 * computing once whether the user is within the current city's radius.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Accommodation access.
 */
public final class AccommodationDao extends LocationDao {
	/**
	 * Created lazily by getInstance and then shared by every caller.
	 */
	private static AccommodationDao instance;

	public AccommodationDao() throws Exception {
		super("resources_accommodation");
	}

	/**
	 * A null accommodation passes through unchanged. Otherwise it receives the city details and
	 * user distance, and its placeType is fixed at 3.
	 */
	private static Accommodation2 decorate(Accommodation2 accommodation, City currentCity, boolean isCurrentCity) {
		if (accommodation != null) {
			applyCityDetails(accommodation, currentCity);
			applyUserDistance(accommodation, isCurrentCity);
			accommodation.placeType = 3;
		}
		return accommodation;
	}

	/**
	 * Halves the stored rating with integer division and returns null when the result is not
	 * positive. For example 7 gives 3, so the text is "3 " followed by the plural string; 2 or 3
	 * give 1 with the singular string; 0 or 1 give null.
	 */
	public static String formatStars(int starRating) {
		String result = null;
		int starNumber = starRating / 2;
		if (starNumber > 0) {
			String starText = Applic.getInstance().getString(StringResourceIds.places_list_text_stars);
			if (starNumber == 1) {
				starText = Applic.getInstance().getString(StringResourceIds.places_list_text_star);
			}
			result = starNumber + " " + starText;
		}
		return result;
	}

	public static List<Accommodation2> decorateAll(List<Accommodation2> accommodations) {
		City city = Applic.getInstance().getCurrentCity();
		// Computed once here, so every item in the list gets the same within-radius answer.
		boolean isCurrentCity = TordenoUtils.isWithinRadius(city.validRadius, city.latitude, city.longitude);
		// Items are changed in place and the same list object is returned; null entries pass
		// through decorate untouched.
		for (Accommodation2 item : accommodations) {
			decorate(item, city, isCurrentCity);
		}
		return accommodations;
	}

	/**
	 * If the constructor throws, the error is logged and null is returned; instance stays null, so
	 * the next call tries again.
	 */
	public static AccommodationDao getInstance() {
		if (instance == null) {
			try {
				instance = new AccommodationDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public final BaseEntity readRow(Cursor cursor) {
		Accommodation2 accommodation = new Accommodation2();
		// The parent reader fills the shared Place columns from the same cursor row; they are
		// copied field by field because the parent returns its own object.
		Place place = (Place) super.readRow(cursor);
		accommodation.id = place.id;
		accommodation.cityId = place.cityId;
		accommodation.description = place.description;
		accommodation.name = place.name;
		accommodation.latitude = place.latitude;
		accommodation.longitude = place.longitude;
		accommodation.logicalDelete = place.logicalDelete;
		// Each column is found by name with getColumnIndexOrThrow, which throws
		// IllegalArgumentException when the query did not select it, so every name read here must
		// appear in columns.
		accommodation.url = cursor.getString(cursor.getColumnIndexOrThrow(Accommodation2.columnUrl));
		accommodation.email = cursor.getString(cursor.getColumnIndexOrThrow(Accommodation2.columnEmail));
		accommodation.phone5 = cursor.getString(cursor.getColumnIndexOrThrow(Accommodation2.columnPhone));
		accommodation.cellphone = cursor.getString(cursor.getColumnIndexOrThrow(Accommodation2.columnCellphone));
		accommodation.address5 = cursor.getString(cursor.getColumnIndexOrThrow(Accommodation2.columnAddress));
		accommodation.subwayStop = cursor.getString(cursor.getColumnIndexOrThrow(Accommodation2.columnSubway));
		accommodation.snapshot = cursor.getString(cursor.getColumnIndexOrThrow(Accommodation2.columnSnapshot));
		accommodation.providerUrl = cursor.getString(cursor.getColumnIndexOrThrow(Accommodation2.columnUrlProvider));
		accommodation.bookingUrl = cursor.getString(cursor.getColumnIndexOrThrow(Accommodation2.columnUrlBooking));
		accommodation.bookingPhone = cursor.getString(cursor.getColumnIndexOrThrow(Accommodation2.columnPhoneBooking));
		accommodation.district4 = cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation2.columnDistrict));
		// The booking flag comes back as the stored int; the Boolean form stays null, so
		// toContentValues writes this int back unchanged.
		accommodation.bookingAllowed = cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation2.columnBookingAllowed));
		accommodation.numberOfReviews = cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation2.columnNumberOfReviews));
		accommodation.popularity = cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation2.columnPopularity));
		accommodation.rating5 = cursor.getFloat(cursor.getColumnIndexOrThrow(Accommodation2.columnRating));
		accommodation.lowRate = cursor.getFloat(cursor.getColumnIndexOrThrow(Accommodation2.columnLowRate));
		accommodation.currency = cursor.getString(cursor.getColumnIndexOrThrow(Accommodation2.columnCurrency));
		accommodation.maxRate = cursor.getFloat(cursor.getColumnIndexOrThrow(Accommodation2.columnMaxRate));
		accommodation.starRating = cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation2.columnStarRating));
		accommodation.idInBooking = cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation2.columnIdInBooking));
		accommodation.typeAccommodation = cursor.getInt(cursor.getColumnIndexOrThrow(Accommodation2.columnTypeId));
		return accommodation;
	}

	@Override
	public final String[] columns() {
		// Parent columns come first and the accommodation columns are appended; readRow looks each
		// one up by name, so this order does not affect reading.
		String[] parentColumns = super.columns();
		List<String> retVal = new ArrayList<String>();
		for (int i = 0; i < parentColumns.length; i++) {
			retVal.add(parentColumns[i]);
		}
		retVal.add(Accommodation2.columnAddress);
		retVal.add(Accommodation2.columnBookingAllowed);
		retVal.add(Accommodation2.columnCellphone);
		retVal.add(Accommodation2.columnDistrict);
		retVal.add(Accommodation2.columnEmail);
		retVal.add(Accommodation2.columnLowRate);
		retVal.add(Accommodation2.columnNumberOfReviews);
		retVal.add(Accommodation2.columnPhone);
		retVal.add(Accommodation2.columnPhoneBooking);
		retVal.add(Accommodation2.columnPopularity);
		retVal.add(Accommodation2.columnRating);
		retVal.add(Accommodation2.columnSnapshot);
		retVal.add(Accommodation2.columnSubway);
		retVal.add(Accommodation2.columnUrl);
		retVal.add(Accommodation2.columnUrlBooking);
		retVal.add(Accommodation2.columnUrlProvider);
		retVal.add(Accommodation2.columnStarRating);
		retVal.add(Accommodation2.columnMaxRate);
		retVal.add(Accommodation2.columnCurrency);
		retVal.add(Accommodation2.columnIdInBooking);
		retVal.add(Accommodation2.columnTypeId);
		String[] columnsString = new String[retVal.size()];
		retVal.toArray(columnsString);
		return columnsString;
	}

	public final Accommodation2 findAccommodation(int id, boolean isCurrentCity) {
		Accommodation2 accommodation = null;
		try {
			City currentCity = Applic.getInstance().getCurrentCity();
			open();
			// A null result from findById stays null through decorate. Any exception is logged as
			// a warning and the value assigned so far is returned: null if the lookup failed, or
			// the row as found if decoration failed partway.
			accommodation = (Accommodation2) findById(id);
			accommodation = decorate(accommodation, currentCity, isCurrentCity);
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.WARN, TordenoUtils.logTag, e.getMessage(), e);
		} finally {
			try {
				// Runs after both success and failure; a failure to close is only logged.
				close();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.WARN, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return accommodation;
	}
}
