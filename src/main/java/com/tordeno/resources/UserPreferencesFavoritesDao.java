/*
 * Singleton DAO for user_preferences_favorites, mapping rows to UserPreferencesResource with their
 * id, preferences id, resource id, modified, logical-delete and sync-status values. Favorites hang
 * off the UserRecord that UserPreferencesDao returns for the city config id. updateFavorite
 * upserts one resource under it, getFavorites lists the active rows and caches them in Applic, and
 * getSelectedFavorites lists every row with sync status 1. Rows are not removed here;
 * logical_delete 1 marks a favorite off and 0 marks it on.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

public final class UserPreferencesFavoritesDao extends BaseDao {

	private static UserPreferencesFavoritesDao instance;

	public UserPreferencesFavoritesDao() throws Exception {
		super("user_preferences_favorites");
	}

	public static UserPreferencesFavoritesDao getInstance() {
		if (instance == null) {
			try {
				instance = new UserPreferencesFavoritesDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public BaseEntity readRow(Cursor c) {

		UserPreferencesResource resource = new UserPreferencesResource();
		resource.id = c.getInt(c.getColumnIndexOrThrow("_id"));
		resource.userPreferencesId = c.getInt(c.getColumnIndexOrThrow(UserPreferencesResource.userPreferencesIdColumn));
		resource.resourceId = c.getInt(c.getColumnIndexOrThrow(UserPreferencesResource.resourceIdColumn));		
		resource.modified = c.getInt(c.getColumnIndexOrThrow(UserPreferencesResource.modifiedColumn));
		resource.logicalDelete = c.getInt(c.getColumnIndexOrThrow(UserPreferencesResource.logicalDeleteColumn));
		resource.syncStatus = c.getInt(c.getColumnIndexOrThrow(UserPreferencesResource.syncStatusColumn));

		return resource;
	}

	@Override
	public String[] columns() {
		return new String[] { "_id", 
				UserPreferencesResource.userPreferencesIdColumn,
				UserPreferencesResource.resourceIdColumn, 
				UserPreferencesResource.modifiedColumn, 
				UserPreferencesResource.logicalDeleteColumn,
				UserPreferencesResource.syncStatusColumn };

	}


	/**
	 * Selects or deselects a resource as favorite.
	 * 
	 * @param checked if it must be selected or deselected
	 */
	public void updateFavorite(boolean checked, int resourceId, int sync_status) {
		
		// The city config's id serves as the user id for the preferences lookup; if that lookup
		// yields null, nothing is written.
		int user_id = Applic.getInstance().getCityConfig().id;
		UserRecord preferences = UserPreferencesDao.getInstance().getUserPreferences(user_id);
		if (preferences == null) {
			return;
		}
		UserPreferencesResource resource = new UserPreferencesResource();
		// A new row starts active with modified 0, linked to the preferences record's id.
		resource.logicalDelete = 0;
		resource.modified = 0;
		resource.resourceId = resourceId;
		resource.syncStatus = sync_status;
		resource.userPreferencesId = preferences.id;

		try {
			open();

			String where = UserPreferencesResource.userPreferencesIdColumn + " = " 
							+ resource.userPreferencesId + " AND " +
							UserPreferencesResource.resourceIdColumn + " = " 
							+ resource.resourceId;

			// Looks for an existing row with this preferences id and resource id pair, to decide
			// between insert and update.
			UserPreferencesResource dbResource = (UserPreferencesResource) findOne(where);
			if (dbResource == null) {
				// A missing row is inserted active whatever checked is, so checked takes effect
				// only on a row that already exists.
				insert(resource);
			} else {
				// checked true sets logical_delete to 0 and false sets it to 1. For example,
				// unchecking resource 42 with an existing row flips it to 1 and stores the given
				// sync status.
				dbResource.logicalDelete = (checked) ? 
						Integer.valueOf("0").intValue() : Integer.valueOf("1").intValue();
				dbResource.syncStatus = sync_status;
				update(dbResource);
			}

		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
		} finally {
			try {
				close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
	

	/**
	 * Returns the non-deleted favorites of the current preferences and caches them in
	 * Applic.userPreferences. The result is null when no preferences are found or the query fails, and
	 * the cache then keeps its previous value.
	 */
	public List<UserPreferencesResource> getFavorites() {
		List<UserPreferencesResource> fav_list = null;

		try {
			
			BaseEntity city = Applic.getInstance().getCityConfig();
			UserRecord preferences = UserPreferencesDao.getInstance().getUserPreferences(city.id);
			if (preferences != null) {							
				open();
				int userPreferencesId = preferences.id;				
				String selection = UserPreferencesResource.userPreferencesIdColumn
						+ " = ? AND " + UserPreferencesResource.logicalDeleteColumn + " = ?"; 
				// Only rows with logical_delete 0 count as favorites; with preferences id 3, the
				// query matches user_preferences_id = 3 and logical_delete = 0.
				String[] selectionArgs = {String.valueOf(userPreferencesId), "0"};
				fav_list = queryList(selection, selectionArgs, null);
				Applic.getInstance().userPreferences = fav_list;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return fav_list;
	}
	
	public List<UserPreferencesResource> getSelectedFavorites() {
		List<UserPreferencesResource> selectedfav_list = null;

		try {			

			open();						
			// The query is not filtered by preferences id, so rows of any user with sync status 1
			// are returned; SQLite treats == as =. The result is null on failure.
			String selection = UserPreferencesResource.syncStatusColumn + " == ?"; 						
			String[] selectionArgs = new String[]{"1"};			
			selectedfav_list = queryList(selection, selectionArgs, null);
			
		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		} finally {
			try {
				close();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		
		return selectedfav_list;
	}

}
