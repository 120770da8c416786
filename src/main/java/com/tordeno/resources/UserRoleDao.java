/*
 * Access to the user_roles table through a lazily created shared instance. It maps the user_id,
 * city_id and type columns to UserRole and looks up a single role for a given user and city.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class UserRoleDao extends BaseDao {
	
	private static UserRoleDao instance;

	public UserRoleDao() throws Exception {
		super("user_roles");
	}
	
	public static UserRoleDao getInstance() {
		if (instance == null) {
			try {
				instance = new UserRoleDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}
	
	@Override
	public final BaseEntity readRow(Cursor cursor) {

		UserRole userRole = new UserRole();
		userRole.userId = cursor.getInt(cursor.getColumnIndexOrThrow("user_id"));
		userRole.cityId = cursor.getInt(cursor.getColumnIndexOrThrow("city_id"));
		userRole.roleType = cursor.getString(cursor.getColumnIndexOrThrow("type"));
		return userRole;
	}

	@Override
	public final String[] columns() {
		final String[] columns = {"user_id", "city_id", "type"};
		return columns;
	}
	
	/**
	 * Parameters arrive as city then user, but the clause is built user first; for example, cityId
	 * 5 and userId 12 give user_id = 12 AND city_id = 5. This method calls neither open() nor
	 * close() itself. Errors are logged and produce null.
	 */
	public final UserRole findByUserAndCity(int cityId, int userId) {
	    
		UserRole entity = null;
		try {
			entity = (UserRole) findOne("user_id = " + userId + " AND city_id = " + cityId);
		}
		catch(Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
		return entity;
    }
}
