/*
 * Access to the user_preferences_restaurant_type join table through a lazily created shared
 * instance. readRow and columns() cover only the two id columns. findByUserPreferencesId loads
 * every row and filters in memory, and removeEntries deletes a list of pairs in one transaction.
 * The finder opens and closes the database itself, while removeEntries calls neither open() nor
 * close().
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.Iterator;
import java.util.List;

public final class UserRestaurantTypeDao extends BaseDao {
	
	private static UserRestaurantTypeDao instance;

	public UserRestaurantTypeDao() throws Exception {
		super("user_preferences_restaurant_type");
	}
	
	public static UserRestaurantTypeDao getInstance() {
		if (instance == null) {
			try {
				instance = new UserRestaurantTypeDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public final BaseEntity readRow(Cursor cursor) {

		UserRestaurantType type = new UserRestaurantType();

		type.userPreferencesId = cursor.getInt(cursor.getColumnIndexOrThrow(UserRestaurantType.userPreferencesIdColumn));
		type.restaurantTypeId = cursor.getInt(cursor.getColumnIndexOrThrow(UserRestaurantType.restaurantTypeIdColumn));

		return type;
	}

	/**
	 * Loads all rows, then drops those whose userPreferencesId differs, so the cost grows with the
	 * whole table. A user with no rows gets an empty list, and any failure gets null.
	 */
	public static List<UserRestaurantType> findByUserPreferencesId(
			int user_preferences_id) {

		List<UserRestaurantType> entities = null;

		try {
			getInstance().open();
			entities = getInstance().findAll(false);

			Iterator<UserRestaurantType> iterator = entities.iterator();
			while (iterator.hasNext()) {
				UserRestaurantType item = iterator.next();
				if (item.userPreferencesId != user_preferences_id)
					iterator.remove();
			}

		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			e.printStackTrace();
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			return null;
		} finally {
			try {
				getInstance().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return entities;
	}
	
    /**
     * All deletes share one transaction. The first pair matching no row stops the loop and leaves
     * the transaction uncommitted, so endTransaction rolls back the earlier deletes too. An empty
     * list never sets wasDeleted, so it returns false and commits nothing.
     */
    public final synchronized boolean removeEntries(final List<UserRestaurantType> types) {
	
		boolean wasDeleted = false;
		try {
		
			database.beginTransaction();
			for (UserRestaurantType type : types) {
	
	        	// Values go through ? placeholders bound as strings built from the ints; for
	        	// example, restaurant type 7 and preferences 3 give the arguments "7" and "3".
	        	final String whereClause = UserRestaurantType.restaurantTypeIdColumn + " = ? AND " + UserRestaurantType.userPreferencesIdColumn + " = ?";
				String[] whereArgs = new String[2];
				whereArgs[0] = "" + type.restaurantTypeId;
				whereArgs[1] = "" + type.userPreferencesId;
	        	int rowsAffected = database.delete(this.tableName, whereClause, whereArgs);
	        	wasDeleted = (rowsAffected > 0);
	        	if (!wasDeleted)
	        		break;
	        }
			if (wasDeleted)
				database.setTransactionSuccessful();
        
		}
        catch(Exception e)
        {
            TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
            wasDeleted = false;
        }
        finally {
	        // The guard is needed because beginTransaction may have thrown, which leaves no
	        // transaction to end.
	        if (database.isOpen() && database.inTransaction())
	            database.endTransaction();
        }
        
        return wasDeleted;
    }

	@Override
	public final String[] columns() {
		final String[] columns = {UserRestaurantType.userPreferencesIdColumn
				, UserRestaurantType.restaurantTypeIdColumn};
		return columns;
	}
}
