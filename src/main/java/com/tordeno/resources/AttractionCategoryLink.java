/*
 * Holds one attraction-to-category link; toContentValues writes only the two ids, with no _id
 * column.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class AttractionCategoryLink extends BaseEntity {
	int attractionId;
	public static String columnAttractionId = "attraction_id";
	int categoryId;
	public static String columnCategoryId = "category_id";

	@Override
	public final ContentValues toContentValues() {
		ContentValues result = new ContentValues();
		result.put(columnAttractionId, attractionId);
		result.put(columnCategoryId, categoryId);
		return result;
	}
}
