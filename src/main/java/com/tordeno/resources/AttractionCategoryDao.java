/*
 * Reads attraction categories from the resources_attraction_category table and swaps their names
 * for the application's translations. loadAll opens the connection, fetches rows through
 * findAllActive and closes the connection, with readRow building each AttractionCategory from the
 * four selected columns.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.Applic;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

/**
 * Attraction category access.
 */
public final class AttractionCategoryDao extends BaseDao {
	private static AttractionCategoryDao instance;

	public AttractionCategoryDao() throws Exception {
		super("resources_attraction_category");
	}

	/**
	 * Matches each category to the first translation with the same objectId; unmatched categories
	 * keep the name read from the table. The list is changed in place and returned, and an empty
	 * list is returned without touching the translations.
	 */
	public static List<AttractionCategory> attachCategoryNames(List<AttractionCategory> categories) {
		if (categories.size() > 0) {
			List<Translation> names = Applic.getInstance().attractionCategoryTranslations;
			for (AttractionCategory category : categories) {
				for (Translation name : names) {
					if (name.objectId == category.id) {
						category.name = name.translation;
						break;
					}
				}
			}
		}
		return categories;
	}

	/**
	 * Logs and returns null if construction fails; a later call tries again.
	 */
	public static AttractionCategoryDao getInstance() {
		if (instance == null) {
			try {
				instance = new AttractionCategoryDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public final String[] columns() {
		return new String[] { "_id", AttractionCategory.nameColumn,
				AttractionCategory.logicalDeleteColumn, AttractionCategory.enabledColumn };
	}

	@Override
	public final BaseEntity readRow(Cursor cursor) {
		AttractionCategory category = new AttractionCategory();
		category.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		category.name = cursor.getString(cursor.getColumnIndexOrThrow(AttractionCategory.nameColumn));
		category.logicalDeleteValue = cursor.getInt(cursor
				.getColumnIndexOrThrow(AttractionCategory.logicalDeleteColumn));
		category.enabledValue = cursor.getInt(cursor.getColumnIndexOrThrow(AttractionCategory.enabledColumn));
		return category;
	}

	/**
	 * Returns null if opening or querying throws; that error is both logged and printed.
	 */
	public final List<AttractionCategory> loadAll() {
		List<AttractionCategory> list = null;
		try {
			open();
			list = findAllActive();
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
		return list;
	}
}
