/*
 * Trip row entity: the public static column-name strings define the table's columns.
 * toContentValues copies each stored field into a ContentValues keyed by those names, for BaseDao
 * writes.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class Trip extends BaseEntity {

	/**
	 * These column names are non-final statics, so reassigning one changes every later query and
	 * write that uses it.
	 */
	public static String userIdColumn = "user_id";
	public static String cityIdColumn = "city_id";
	public static String registrationDateColumn = "registration_date";
	public static String codeColumn = "code";
	public static String nameColumn = "name";
	public static String arrivalDateColumn = "arrival_date";
	public static String departureDateColumn = "departure_date";
	public static String tripDaysColumn = "trip_days";
	public static String accommodationTripIdColumn = "accommodation_trip_id";
	public static String lastModificationColumn = "last_modification";
	public static String logicalDeleteColumn = "logical_delete";
	public static String syncStatusColumn = "sync_status";
	public static String intensityColumn = "intensity";
	public static String visualizationsColumn = "visualizations";

	public int userId;

	public int cityId;

	public String registrationDate;

	String code;

	public String name;

	String arrivalDate;

	String departureDate;

	public int tripDays;
	public int visualizations = 0;

	int accommodationTripId;

	public String lastModification;

	int logicalDelete;

	public int syncStatus;

	public int intensity;

	/**
	 * Summary and notes, like user below, have no column and are never written by toContentValues.
	 */
	public String summary;

	public String notes;

	/**
	 * This reference is left out of toContentValues, so saving a trip never stores it.
	 */
	public User user;

	@Override
	public ContentValues toContentValues() {
		ContentValues initialValues = new ContentValues();
		// The in-memory id is written on every call, so an insert carries it as the row key rather
		// than leaving the key to the table.
		initialValues.put("_id", id);
		initialValues.put(userIdColumn, userId);
		initialValues.put(cityIdColumn, cityId);
		initialValues.put(registrationDateColumn, registrationDate);
		initialValues.put(codeColumn, code);
		initialValues.put(nameColumn, name);
		initialValues.put(arrivalDateColumn, arrivalDate);
		initialValues.put(departureDateColumn, departureDate);
		initialValues.put(tripDaysColumn, tripDays);
		initialValues.put(accommodationTripIdColumn, accommodationTripId);
		initialValues.put(lastModificationColumn, lastModification);
		initialValues.put(logicalDeleteColumn, logicalDelete);
		initialValues.put(syncStatusColumn, syncStatus);
		initialValues.put(intensityColumn, intensity);
		initialValues.put(visualizationsColumn, visualizations);		
		return initialValues;
	}
}
