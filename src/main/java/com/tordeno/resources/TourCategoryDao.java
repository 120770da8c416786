/*
 * TourCategoryDao maps resources_tour_category rows to TourCategory objects through BaseDao with a
 * lazily created shared instance. Two static helpers work on in-memory lists. getCategoryName
 * finds a category's name by id. applyTranslations replaces names with entries from the
 * application-wide tourCategoryTranslations list, changing the given objects in place and
 * returning the same list.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class TourCategoryDao extends BaseDao {

	private static TourCategoryDao instance;

	public TourCategoryDao() throws Exception {
		super("resources_tour_category");
	}

	/**
	 * Linear search that returns the first matching name. It returns null when no id matches or
	 * the list is empty; a null list throws NullPointerException.
	 */
	public static String getCategoryName(int categoryId, List<TourCategory> categories) {
		if (categories.size() > 0) {
			for (TourCategory tc : categories) {
				if (tc.id == categoryId) {
					return tc.name;
				}
			}
		}
		return null;
	}

	/**
	 * Only the first translation whose objectId matches is applied, because of the break, and its
	 * text replaces the name even if it is null or empty. Example: translations "A" then "B" for
	 * id 3 leave category 3 named "A".
	 */
	public static List<TourCategory> applyTranslations(List<TourCategory> categories) {
		if (categories.size() > 0) {
			List<Translation> translations = Applic.getInstance().tourCategoryTranslations;
			for (TourCategory category : categories) {
				for (Translation trans : translations) {
					if (trans.objectId == category.id) {
						category.name = trans.translation;
						break;
					}
				}
			}
		}
		return categories;
	}

	/**
	 * Construction errors are logged and null is returned; the next call retries.
	 */
	public static TourCategoryDao getInstance() {
		if (TourCategoryDao.instance == null) {
			try {
				TourCategoryDao.instance = new TourCategoryDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return TourCategoryDao.instance;
	}

	@Override
	public final BaseEntity readRow(Cursor cursor) {
		final TourCategory category = new TourCategory();
		category.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		category.name = cursor.getString(cursor.getColumnIndexOrThrow(TourCategory.COLUMN_NAME));
		category.logicalDelete = cursor.getInt(cursor.getColumnIndexOrThrow(TourCategory.COLUMN_LOGICAL_DELETE));

		return category;
	}

	@Override
	public final String[] columns() {
		return new String[] { "_id", TourCategory.COLUMN_NAME, TourCategory.COLUMN_LOGICAL_DELETE };
	}

}
