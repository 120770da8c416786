/*
 * Singleton DAO for user_preferences_attraction_category. It reads rows into
 * UserPreferencesCategory by their three columns and deletes a batch of categories in a single
 * transaction.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

public final class UserPreferencesCategoryDao extends BaseDao {

	private static UserPreferencesCategoryDao instance;

	public UserPreferencesCategoryDao() throws Exception {
		super("user_preferences_attraction_category");
	}

	public static UserPreferencesCategoryDao getInstance() {
		if (instance == null) {
			try {
				instance = new UserPreferencesCategoryDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public BaseEntity readRow(Cursor c) {

		UserPreferencesCategory category = new UserPreferencesCategory();
		category.userPreferencesId = c.getInt(c
				.getColumnIndexOrThrow(UserPreferencesCategory.userPreferencesIdColumn));
		category.attractionCategoryId = c.getInt(c
				.getColumnIndexOrThrow(UserPreferencesCategory.attractionCategoryIdColumn));
		category.interest = c.getInt(c.getColumnIndexOrThrow(UserPreferencesCategory.interestColumn));
		return category;
	}

	@Override
	public String[] columns() {
		// _id is left out of the projection, so readRow never sets id on the entities it returns.
		return new String[] { UserPreferencesCategory.userPreferencesIdColumn,
				UserPreferencesCategory.attractionCategoryIdColumn,
				UserPreferencesCategory.interestColumn };
	}

	public synchronized boolean deleteCategories(List<UserPreferencesCategory> categories) {
		boolean success = false;
		try {

			// The transaction starts on the inherited database without calling open(), so the
			// connection must already be open.
			database.beginTransaction();
			for (UserPreferencesCategory upc : categories) {
				String where = UserPreferencesCategory.attractionCategoryIdColumn + " = ?" + " AND "
						+ UserPreferencesCategory.userPreferencesIdColumn + " = ?";
				String[] whereArgs = { "" + upc.attractionCategoryId,
						"" + upc.userPreferencesId };
				int affectedRows = database.delete(tableName, where, whereArgs);
				// success is overwritten on each pass, so it reports whether the last category
				// removed a row; an empty list returns false.
				success = (affectedRows > 0) ? true : false;
			}

			// This is reached only if no delete threw; the whole batch is committed even when some
			// deletes matched nothing.
			database.setTransactionSuccessful();

		} catch (Exception e) {
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			success = false;
		} finally {
			// The isOpen check avoids touching a closed connection; without
			// setTransactionSuccessful, endTransaction rolls every delete back.
			if (database.isOpen() && database.inTransaction())
				database.endTransaction();
		}
		return success;
	}
}
