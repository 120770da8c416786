/*
 * Row model linking a user-preferences record to a resource, with modified, logical-delete and
 * sync-status markers kept as ints. toContentValues writes all five fields under their column
 * names but no _id, so the inherited id is not part of the row map.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class UserPreferencesResource extends BaseEntity {
	
	public static String userPreferencesIdColumn = "user_preferences_id";
	public static String resourceIdColumn = "resource_id";
	public static String modifiedColumn = "modified";
	public static String logicalDeleteColumn = "logical_delete";
	public static String syncStatusColumn = "sync_status";
	
	int userPreferencesId;
	public int resourceId;
	int modified;
	public int logicalDelete;
	int syncStatus;
	
	@Override
	public final ContentValues toContentValues() {
		
		ContentValues values = new ContentValues();
		values.put(UserPreferencesResource.userPreferencesIdColumn, userPreferencesId);
		values.put(UserPreferencesResource.resourceIdColumn, resourceId);
		values.put(UserPreferencesResource.modifiedColumn, modified);
		values.put(UserPreferencesResource.logicalDeleteColumn, logicalDelete);
		values.put(UserPreferencesResource.syncStatusColumn, syncStatus);
		
		return values;
	}
}
