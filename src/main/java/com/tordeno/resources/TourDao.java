/*
 * TourDao loads tours from resources_tour on top of LocationDao. readRow lets the parent read the
 * shared place columns, copies them into a new Tour and reads the tour columns. columns() appends
 * the tour column names to the parent's list, so the projection covers everything readRow looks
 * up. applyDetails then prepares loaded tours for display with current-city details, user
 * distance, translated names and a fixed place type.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;

import java.util.ArrayList;
import java.util.List;

public final class TourDao extends LocationDao {

	private static TourDao instance;

	public TourDao() throws Exception {
		super("resources_tour");
	}

	/**
	 * Mutates each tour and returns the same list. It needs a non-null current city from Applic.
	 * withinRadius is computed once from the city's validRadius and centre, then shared by every
	 * tour's applyUserDistance call.
	 */
	public static List<Tour> applyDetails(List<Tour> tours) {
		// apply location details
		final City currentCity = Applic.getInstance().getCurrentCity();
		boolean withinRadius = TordenoUtils.isWithinRadius(currentCity.validRadius, currentCity.latitude,
				currentCity.longitude);

		for (Tour t : tours) {
			LocationDao.applyCityDetails(t, currentCity);
			LocationDao.applyUserDistance(t, withinRadius);
			// Every matching non-empty translation overwrites the name, so the last match in
			// translations wins. Empty translations never replace the name.
			if (Applic.getInstance().translations != null && Applic.getInstance().translations.size() > 0) {
				for (Translation tr : Applic.getInstance().translations) {
					if (tr.objectId == t.id) {
						if (tr.translation != null && !"".equals(tr.translation)) {
							t.name = tr.translation;
						}
					}
				}
			}
			// Every tour gets placeType 5 whatever its data.
			t.placeType = 5;
		}
		return tours;
	}

	public static TourDao getInstance() {
		if (TourDao.instance == null) {
			try {
				TourDao.instance = new TourDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return TourDao.instance;
	}

	@Override
	public final BaseEntity readRow(Cursor cursor) {
		final Tour tour = new Tour();
		// The parent builds a Place from the base columns. Only the seven fields below are copied
		// from it to the tour.
		final Place place = (Place) super.readRow(cursor);
		tour.id = place.id;
		tour.cityId = place.cityId;
		tour.description = place.description;
		tour.name = place.name;
		tour.latitude = place.latitude;
		tour.longitude = place.longitude;
		tour.logicalDelete = place.logicalDelete;
		// Each lookup is by name and throws IllegalArgumentException if columns() did not include
		// the column.
		tour.url = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_URL));
		tour.email = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_EMAIL));
		tour.phone = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_PHONE));
		tour.cellphone = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_CELLPHONE));
		tour.address = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_ADDRESS));
		tour.subwayStop = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_SUBWAY));
		tour.snapshot = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_SNAPSHOT));
		tour.providerUrl = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_URL_PROVIDER));
		tour.bookingUrl = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_URL_BOOKING));
		tour.bookingPhone = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_PHONE_BOOKING));
		tour.rating = cursor.getFloat(cursor.getColumnIndexOrThrow(Tour.COLUMN_RATING));
		tour.lowRate = cursor.getFloat(cursor.getColumnIndexOrThrow(Tour.COLUMN_LOW_RATE));
		tour.highlights = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_HIGHLIGHTS));
		tour.startTime = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_START_TIME));
		tour.duration = cursor.getInt(cursor.getColumnIndexOrThrow(Tour.COLUMN_DURATION));
		tour.currency = cursor.getString(cursor.getColumnIndexOrThrow(Tour.COLUMN_CURRENCY));
		tour.maxRate = cursor.getFloat(cursor.getColumnIndexOrThrow(Tour.COLUMN_MAX_RATE));
		tour.popularity = cursor.getInt(cursor.getColumnIndexOrThrow(Tour.COLUMN_POPULARITY));
		tour.reviewCount = cursor.getInt(cursor.getColumnIndexOrThrow(Tour.COLUMN_NUMBER_OF_REVIEWS));
		
		return tour;
	}

	@Override
	public final String[] columns() {

		// Parent names come first and 19 tour names are appended, so a parent list of N names
		// yields N+19. readRow looks columns up by name, so the order only needs to contain every
		// name.
		final String[] parentColumns = super.columns();
		final List<String> tourColumns = new ArrayList<String>();
		for (int i = 0; i < parentColumns.length; i++) {
			tourColumns.add(parentColumns[i]);
		}
		tourColumns.add(Tour.COLUMN_ADDRESS);
		tourColumns.add(Tour.COLUMN_CELLPHONE);
		tourColumns.add(Tour.COLUMN_EMAIL);
		tourColumns.add(Tour.COLUMN_LOW_RATE);
		tourColumns.add(Tour.COLUMN_NUMBER_OF_REVIEWS);
		tourColumns.add(Tour.COLUMN_PHONE);
		tourColumns.add(Tour.COLUMN_PHONE_BOOKING);
		tourColumns.add(Tour.COLUMN_POPULARITY);
		tourColumns.add(Tour.COLUMN_RATING);
		tourColumns.add(Tour.COLUMN_SNAPSHOT);
		tourColumns.add(Tour.COLUMN_SUBWAY);
		tourColumns.add(Tour.COLUMN_URL);
		tourColumns.add(Tour.COLUMN_URL_BOOKING);
		tourColumns.add(Tour.COLUMN_URL_PROVIDER);
		
		tourColumns.add(Tour.COLUMN_HIGHLIGHTS);
		tourColumns.add(Tour.COLUMN_START_TIME);
		tourColumns.add(Tour.COLUMN_DURATION);
		tourColumns.add(Tour.COLUMN_CURRENCY);
		tourColumns.add(Tour.COLUMN_MAX_RATE);
		
		// Passing a presized array makes toArray fill and return that same array.
		final String[] result = new String[tourColumns.size()];
		tourColumns.toArray(result);

		return result;
	}

}
