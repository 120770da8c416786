/*
 * Row model tying a record id to a user id; toContentValues writes both, with the id under _id.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class UserRecord extends BaseEntity {

	public static String userIdColumn = "user_id";

	public int userId;

	@Override
	public final ContentValues toContentValues() {
		
		ContentValues values = new ContentValues();
		values.put("_id", id);
		values.put(UserRecord.userIdColumn, userId);
		return values;
	}
}
