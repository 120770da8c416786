/*
 * Stores the last visited city in the LastCity table. save and findOrCreate each open the
 * connection, call queryOrdered(false) so it reuses that connection, then insert or update, and
 * close in a finally block; queryOrdered(true) opens and closes on its own. readRecord turns a row
 * into a LastCityRecord and serves both readRow and queryOrdered.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.ArrayList;
import java.util.List;

public final class LastCityDao extends BaseDao {
	private static LastCityDao instance;

	public LastCityDao() throws Exception {
		super("LastCity");
	}

	/**
	 * Reads each column listed by columns by name; a column missing from the query makes
	 * getColumnIndexOrThrow throw.
	 */
	private static LastCityRecord readRecord(Cursor cursor) {
		LastCityRecord record = new LastCityRecord();
		record.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		record.name = cursor.getString(cursor.getColumnIndexOrThrow(LastCityRecord.columnName));
		record.latitude = cursor.getDouble(cursor.getColumnIndexOrThrow(LastCityRecord.columnLatitude));
		record.longitude = cursor.getDouble(cursor.getColumnIndexOrThrow(LastCityRecord.columnLongitude));
		record.description = cursor.getString(cursor.getColumnIndexOrThrow(LastCityRecord.columnDescription));
		record.stateName = cursor.getString(cursor.getColumnIndexOrThrow(LastCityRecord.columnStateName));
		record.countryName = cursor.getString(cursor.getColumnIndexOrThrow(LastCityRecord.columnCountryName));
		record.snapshot = cursor.getString(cursor.getColumnIndexOrThrow(LastCityRecord.columnSnapshot));
		record.snapshotThumbnail = cursor
				.getString(cursor.getColumnIndexOrThrow(LastCityRecord.columnSnapshotThumbnail));
		record.bookingId = cursor.getString(cursor.getColumnIndexOrThrow(LastCityRecord.columnBookingId));
		record.imageId = cursor.getInt(cursor.getColumnIndexOrThrow(LastCityRecord.columnImageId));
		return record;
	}

	public static LastCityDao getInstance() {
		if (instance == null) {
			try {
				instance = new LastCityDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	/**
	 * Queries the whole table with no filter or ordering and moves to the first row when there is
	 * one; an empty result is returned unmoved.
	 */
	private synchronized Cursor queryCursor() {
		Cursor retVal = null;
		retVal = database.query(tableName, columns(), null, null, null, null, null);
		if (retVal != null && retVal.getCount() > 0) {
			retVal.moveToFirst();
		}
		return retVal;
	}

	public final LastCityRecord save(LastCityRecord lastCity) {
		try {
			open();
			// Reuses the connection opened above, so false is passed to stop queryOrdered from
			// closing it.
			LastCityRecord lastCityFound = queryOrdered(false);
			if (lastCityFound == null) {
				// With no existing row, clearAll is called on the shared instance and the passed
				// record is inserted with its own id.
				getInstance().clearAll();
				insert(lastCity);
			} else {
				// Otherwise the existing row keeps its id, snapshot and thumbnail; only the fields
				// copied below replace the stored ones.
				lastCityFound.bookingId = lastCity.bookingId;
				lastCityFound.imageId = lastCity.imageId;
				lastCityFound.name = lastCity.name;
				lastCityFound.latitude = lastCity.latitude;
				lastCityFound.longitude = lastCity.longitude;
				lastCityFound.countryName = lastCity.countryName;
				lastCityFound.stateName = lastCity.stateName;
				lastCityFound.description = lastCity.description;
				update(lastCityFound);
			}
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		} finally {
			try {
				close();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.WARN, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		// The argument is returned, not the row found or written, and any error is only logged.
		return lastCity;
	}
	
	@Override
	public final String[] columns() {
		return new String[] { "_id", LastCityRecord.columnName, LastCityRecord.columnLatitude,
				LastCityRecord.columnLongitude, LastCityRecord.columnDescription, LastCityRecord.columnStateName,
				LastCityRecord.columnCountryName, LastCityRecord.columnSnapshot, LastCityRecord.columnSnapshotThumbnail,
				LastCityRecord.columnBookingId, LastCityRecord.columnImageId };
	}

	@Override
	public final BaseEntity readRow(Cursor cursor) {
		return readRecord(cursor);
	}

	/**
	 * Reads all rows and returns the first one, or null when the table is empty or the query
	 * throws. Pass true to have it open and close the connection itself, or false when the caller
	 * already holds it open.
	 */
	public final LastCityRecord queryOrdered(boolean handleConnection) {
		LastCityRecord lastCity = null;
		Cursor cursor = null;
		List<LastCityRecord> results = null;
		try {
			if (handleConnection) {
				open();
			}
			cursor = queryCursor();
			results = new ArrayList<LastCityRecord>();
			if (cursor != null && cursor.getCount() > 0) {
				cursor.moveToFirst();
				do {
					results.add(readRecord(cursor));
				} while (cursor.moveToNext());
			}
			cursor.close();
			if (results.size() > 0) {
				lastCity = results.get(0);
			}
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		} finally {
			if (handleConnection) {
				try {
					close();
				} catch (Exception e) {
					TordenoUtils.logException(LogLevel.WARN, TordenoUtils.logTag, e.getMessage(), e);
				}
			}
		}
		return lastCity;
	}

	/**
	 * Returns the existing last city if there is one; otherwise inserts a placeholder whose id is
	 * bookingCityId, with an empty name, zero coordinates and image id 0. If the insert throws,
	 * the error is logged and the unsaved placeholder is still returned.
	 */
	public final LastCityRecord findOrCreate(int bookingCityId) {
		LastCityRecord currentLastCity = null;
		try {
			open();
			currentLastCity = queryOrdered(false);
			if (currentLastCity == null) {
				currentLastCity = new LastCityRecord();
				currentLastCity.id = bookingCityId;
				currentLastCity.name = "";
				currentLastCity.latitude = 0;
				currentLastCity.longitude = 0;
				currentLastCity.imageId = 0;
				insert(currentLastCity);
			}
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		} finally {
			try {
				close();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.WARN, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return currentLastCity;
	}
}
