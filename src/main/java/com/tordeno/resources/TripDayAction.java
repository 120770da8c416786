/*
 * Entity for one scheduled action within a trip day. It is turned into ContentValues holding the
 * day id, action text, resource id, start time, duration and type.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class TripDayAction extends BaseEntity {

	public static String dayIdColumn = "day_id";
	public static String actionColumn = "action";	
	public static String resourceIdColumn = "resource_id";
	public static String startTimeColumn = "start_time";
	public static String durationColumn = "duration";
	public static String typeColumn = "type";
	
	int dayId;
	String action; 
	public int resourceId;
	
	String startTime;
	
	int duration;
	
	public String type;
	
	/**
	 * The linked Place is kept in memory only; toContentValues stores just resourceId.
	 */
	public Place resource;
	
	@Override
	public ContentValues toContentValues() {
		ContentValues initialValues = new ContentValues();
		// No _id is put here, so each write leaves the row key to the table.
		initialValues.put(dayIdColumn, dayId);
		initialValues.put(actionColumn, action);
		initialValues.put(resourceIdColumn, resourceId);
		initialValues.put(startTimeColumn, startTime);
		initialValues.put(durationColumn, duration);
		initialValues.put(typeColumn, type);
		return initialValues;
	}
}
