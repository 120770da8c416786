/*
 * Singleton DAO for user_preferences that maps each row to a UserRecord holding its _id and
 * userId. getUserPreferences serves the record from Applic.userRecord when it belongs to the
 * requested user; otherwise it loads or creates the record and caches the result.
 * deleteUserPreferences removes a user's rows inside a transaction.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class UserPreferencesDao extends BaseDao<UserRecord> {

	private static UserPreferencesDao instance;

	public UserPreferencesDao() throws Exception {
		super("user_preferences");
	}

	public static UserPreferencesDao getInstance() {
		if (instance == null) {
			try {
				instance = new UserPreferencesDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public UserRecord readRow(Cursor c) {

		UserRecord preferences = new UserRecord();
		preferences.id = c.getInt(c.getColumnIndexOrThrow("_id"));
		preferences.userId = c.getInt(c.getColumnIndexOrThrow(UserRecord.userIdColumn));
		return preferences;
	}

	@Override
	public String[] columns() {
		return new String[] { "_id", UserRecord.userIdColumn };
	}

	public synchronized UserRecord getUserPreferences(int userId) {
		UserRecord preferences = null;		
		
		try {

			preferences = Applic.getInstance().userRecord;
			// A cache hit skips the database: a cached record for user 5 is returned directly for
			// getUserPreferences(5), while a call for 6 queries again.
			if (preferences == null || preferences.userId != userId) {
				open();
				preferences = (UserRecord) findOne(UserRecord.userIdColumn + " = " + userId);
				if (preferences == null) {
					// we create a new one
					preferences = new UserRecord();
					preferences.userId = userId;
					Long rowId = insert(preferences);
					// The insert's row id becomes the new record's key; a value of -1 or below
					// leaves null as the result.
					if (rowId > -1) {
						preferences.id = rowId.intValue();
					} else {
						preferences = null;
					}
				}
				// The cache is overwritten even with null, so a failed creation clears the cached
				// record.
				Applic.getInstance().userRecord = preferences;
			}

		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
			preferences = null;
		} finally {
			try {
				close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return preferences;
	}
		

	/**
	 * Deletes all the records in the preferences table for the corresponding userId 
	 */
	public synchronized boolean deleteUserPreferences(int userId) {
		boolean delete_success = false;

		try {
			
			// The delete runs on the inherited database without open(), so the caller must hold
			// the connection open.
			String where = UserRecord.userIdColumn + " = ?";
			String[] whereArgs = { String.valueOf(userId) };

			database.beginTransaction();
			int affectedRows = database.delete(tableName, where, whereArgs);
			delete_success = (affectedRows > 0) ? true : false; 
			// The transaction is committed only when at least one row was removed; zero matches
			// return false.
			if (delete_success)
				database.setTransactionSuccessful();			

		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			delete_success = false;
		} finally {
			if (database.isOpen() && database.inTransaction())
				database.endTransaction();
		}

		return delete_success;
	}
}
