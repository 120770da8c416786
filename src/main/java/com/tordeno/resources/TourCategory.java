/*
 * TourCategory is a plain entity with no XML annotations, holding a name and a logical-delete
 * flag. It is written to the database by toContentValues and sorted by name through compareTo. The
 * order field is not written to the row.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class TourCategory extends BaseEntity implements Comparable {

	public static String COLUMN_NAME = "name";
	public static String COLUMN_LOGICAL_DELETE = "logical_delete";

	public String name;
	int logicalDelete;
	
	public int order;

	@Override
	public final ContentValues toContentValues() {

		final ContentValues initialValues = new ContentValues();

		initialValues.put("_id", id);
		initialValues.put(COLUMN_NAME, name);
		initialValues.put(COLUMN_LOGICAL_DELETE, logicalDelete);

		return initialValues;
	}

	/**
	 * Compares names after TordenoUtils.normalizeAccents on both sides. It returns 0 when this
	 * name, the other object or its name is null, so such entries rank as equal to everything. A
	 * non-TourCategory argument throws ClassCastException at the cast.
	 */
	@Override
	public final int compareTo(Object another) {
		final TourCategory other = (TourCategory) another;
		if (this.name != null && other != null && other.name != null) {
			return TordenoUtils.normalizeAccents(this.name).compareTo(TordenoUtils.normalizeAccents(other.name));
		}
		return 0;
	}

}
