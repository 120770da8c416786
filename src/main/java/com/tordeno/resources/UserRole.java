/*
 * Row model for a user's role type in a city. toContentValues writes user_id, city_id and type
 * under literal keys, the same ones UserRoleDao reads back, and no _id.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class UserRole extends BaseEntity {
	
	int userId;
	int cityId;
	public String roleType;

	@Override
	public final ContentValues toContentValues() {
		
		ContentValues values = new ContentValues();
		values.put("user_id", userId);
		values.put("city_id", cityId);
		values.put("type", roleType);
		return values;
	}
}
