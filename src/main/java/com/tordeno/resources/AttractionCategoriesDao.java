/*
 * Reads the links between attractions and categories from the resources_attraction_categories
 * table. findByAttraction opens the connection, queries the link rows for one attraction and
 * closes the connection, while readRow turns each row into an AttractionCategoryLink.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

public final class AttractionCategoriesDao extends BaseDao {
	private static AttractionCategoriesDao instance;

	public AttractionCategoriesDao() throws Exception {
		super("resources_attraction_categories");
	}

	/**
	 * Logs and returns null if construction fails; a later call tries again.
	 */
	public static AttractionCategoriesDao getInstance() {
		if (instance == null) {
			try {
				instance = new AttractionCategoriesDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	@Override
	public final String[] columns() {
		// Only the two link columns are selected; no _id is read, so readRow never sets the link's
		// id from the row.
		return new String[] { AttractionCategoryLink.columnAttractionId, AttractionCategoryLink.columnCategoryId };
	}

	@Override
	public final BaseEntity readRow(Cursor cursor) {
		AttractionCategoryLink link = new AttractionCategoryLink();
		link.attractionId = cursor.getInt(cursor.getColumnIndexOrThrow(AttractionCategoryLink.columnAttractionId));
		link.categoryId = cursor.getInt(cursor.getColumnIndexOrThrow(AttractionCategoryLink.columnCategoryId));
		return link;
	}

	/**
	 * The id is passed as a bound selection argument. Returns null when the query fails. Errors
	 * here are only printed, not passed to TordenoUtils.
	 */
	public final List<AttractionCategoryLink> findByAttraction(int attractionId) {
		List<AttractionCategoryLink> list = null;
		try {
			String selection = AttractionCategoryLink.columnAttractionId + " = ?";
			String[] selectionArgs = new String[1];
			// The id goes into the argument array that replaces the ? placeholder, rather than
			// being joined into the selection text.
			selectionArgs[0] = String.valueOf(attractionId);
			open();
			list = queryList(selection, selectionArgs, null);
		} catch (Exception e1) {
			e1.printStackTrace();
		} finally {
			try {
				// Closing runs after both a successful and a failed query.
				close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return list;
	}
}
