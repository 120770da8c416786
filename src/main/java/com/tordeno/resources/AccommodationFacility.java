/*
 * Holds one accommodation facility row and flattens it into ContentValues under _id, name and
 * logical_delete, the columns AccommodationFacilityDao reads.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

/**
 * Accommodation facility.
 */
public final class AccommodationFacility extends BaseEntity {
	public static String columnName = "name";
	public static String columnLogicalDelete = "logical_delete";
	public String name;
	int logicalDelete;

	@Override
	public final ContentValues toContentValues() {
		ContentValues result = new ContentValues();
		result.put("_id", id);
		result.put(columnName, name);
		result.put(columnLogicalDelete, logicalDelete);
		return result;
	}
}
