/*
 * Trip-day row entity whose toContentValues writes the day number, date, owning trip id and sync
 * status, and optionally the id.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.database.DatabaseOpenHelper;

public final class TripDay extends BaseEntity {

	public static String dayNumberColumn = "day_number";
	public static String dateColumn = "date";
	public static String tripIdColumn = "trip_id";
	public static String syncStatusColumn = "sync_status";
	
	int dayNumber;
	
	String date;

	int tripId;
	
	int syncStatus;
	
	@Override
	public ContentValues toContentValues() {
		ContentValues initialValues = new ContentValues();
		// The id is written only while DatabaseOpenHelper.syncPending is set; otherwise the row
		// goes out without an _id column.
		if (DatabaseOpenHelper.syncPending)
			initialValues.put("_id", id);
		initialValues.put(dayNumberColumn, dayNumber);
		initialValues.put(dateColumn, date);
		initialValues.put(tripIdColumn, tripId);
		initialValues.put(syncStatusColumn, syncStatus);
		return initialValues;
	}
}
