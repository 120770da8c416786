/*
 * Translation holds one translated text for an attribute of another object, identified by
 * objectId, attribute name, language and content type. It is parsed from XML "TransField" elements
 * and written as a row by toContentValues. TourDao and TourCategoryDao match objectId against
 * entity ids, and TranslationDao.getDescription selects rows by object id, the "description"
 * attribute and the device language.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "TransField")
public final class Translation extends BaseEntity {

	public static String COLUMN_OBJECT_ID = "object_id";
	public static String COLUMN_ATTRIBUTE_NAME = "attribute_name";
	public static String COLUMN_LANG = "lang";
	public static String COLUMN_CONTENT_TYPE = "content_type";
	public static String COLUMN_TRANSLATION = "translation";

	/**
	 * Package-private fields are read directly by the DAOs in this package, which match objectId
	 * against entity ids and read translation.
	 */
	@Element(name = "object_id", required = false)
	int objectId;
	/**
	 * Parsed from the XML element attr_name but stored under the attribute_name column.
	 */
	@Element(name = "attr_name", required = false)
	String attributeName;
	@Element(name = "lang", required = false)
	String lang;
	@Element(name = "content_type", required = false)
	String contentType;
	@Element(name = "translation", required = false)
	String translation;

	@Override
	public final ContentValues toContentValues() {

		final ContentValues initialValues = new ContentValues();

		initialValues.put("_id", id);
		initialValues.put(COLUMN_OBJECT_ID, objectId);
		initialValues.put(COLUMN_ATTRIBUTE_NAME, attributeName);
		initialValues.put(COLUMN_LANG, lang);
		initialValues.put(COLUMN_CONTENT_TYPE, contentType);
		initialValues.put(COLUMN_TRANSLATION, translation);

		return initialValues;
	}
}
