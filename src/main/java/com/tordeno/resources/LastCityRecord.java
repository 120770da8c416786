/*
 * Holds the last visited city as a database row and converts it into a City for the rest of the
 * app.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

/**
 * The last visited city. It's always one.
 */
public final class LastCityRecord extends BaseEntity {
	public static String columnName = "name";
	public static String columnLatitude = "latitude";
	public static String columnLongitude = "longitude";
	public static String columnDescription = "description";
	public static String columnStateName = "state_name";
	public static String columnCountryName = "country_name";
	public static String columnSnapshot = "snapshot";
	public static String columnSnapshotThumbnail = "snapshot_thumbnail";
	public static String columnBookingId = "booking_id";
	public static String columnImageId = "image_id";
	public String name;
	public double latitude;
	public double longitude;
	public String description;
	public String stateName;
	public String countryName;
	public String snapshot;
	public String snapshotThumbnail;
	public String bookingId;
	/**
	 * Starts at 0, so a record built without an image stores 0 in the image_id column.
	 */
	public int imageId = 0;

	/**
	 * Returns null for a null record. Otherwise the country name goes into localizedState and the
	 * state name into localizedName, and the snapshot, thumbnail, booking id and image id travel
	 * in the City fields set below, so code reading them back from the City must use those same
	 * fields. validRadius is set to 50 for every converted record.
	 */
	public static City toPlaceItem(LastCityRecord record) {
		City result = null;
		if (record != null) {
			result = new City();
			result.id = record.id;
			result.name = record.name;
			result.latitude = record.latitude;
			result.longitude = record.longitude;
			result.localizedState = record.countryName;
			result.localizedName = record.stateName;
			result.description = record.description;
			result.countryName = record.snapshot; // to save the snapshot.
			result.timeZoneId = record.snapshotThumbnail; // to save the
															// snapshot
															// thumbnail.
			result.validRadius = 50;
			result.imageUrl = record.bookingId; // to save the booking id.
			result.imageId = record.imageId; // to save the image id.
		}
		return result;
	}

	@Override
	public final ContentValues toContentValues() {
		// Writes _id with every column that LastCityDao.columns selects, so a saved record reads
		// back field for field.
		ContentValues result = new ContentValues();
		result.put("_id", id);
		result.put(columnName, name);
		result.put(columnLatitude, latitude);
		result.put(columnLongitude, longitude);
		result.put(columnDescription, description);
		result.put(columnStateName, stateName);
		result.put(columnCountryName, countryName);
		result.put(columnSnapshot, snapshot);
		result.put(columnSnapshotThumbnail, snapshotThumbnail);
		result.put(columnBookingId, bookingId);
		result.put(columnImageId, imageId);
		return result;
	}
}
