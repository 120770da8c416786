/*
 * TranslationDao gives access to the translations table through BaseDao with a lazily created
 * shared instance. readRow and columns map rows to Translation objects. getDescription opens the
 * DAO, fetches the first matching description row, returns its text and closes the DAO again.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;

public final class TranslationDao extends BaseDao {

	private static TranslationDao instance;

	public TranslationDao() throws Exception {
		super("translations");
	}

	/**
	 * Returns null on any exception. If findFirst returns null, the dereference of translation
	 * throws and the method also returns null. The finally block runs whether or not open
	 * succeeded, and close errors are ignored. For id 7 the selection reads object_id = 7 AND
	 * attribute_name = 'description' AND lang = followed by the quoted value from
	 * TordenoUtils.getDeviceLanguage().
	 */
	public static String getDescription(int id) {
		try {
			String selection = Translation.COLUMN_OBJECT_ID + " = " + id + " AND " + Translation.COLUMN_ATTRIBUTE_NAME
					+ " = 'description' AND " + Translation.COLUMN_LANG + " = '" + TordenoUtils.getDeviceLanguage()
					+ "'";

			TranslationDao.getInstance().open();
			final Translation translation = (Translation) TranslationDao.getInstance().findFirst(selection);
			return translation.translation;
		} catch (Exception e) {
			return null;
		} finally {
			try {
				TranslationDao.getInstance().close();
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Construction errors are logged and null is returned. Later calls retry, and getDescription
	 * turns a null instance into a null result through its catch.
	 */
	public static TranslationDao getInstance() {
		if (TranslationDao.instance == null) {
			try {
				TranslationDao.instance = new TranslationDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return TranslationDao.instance;
	}

	@Override
	public final BaseEntity readRow(Cursor cursor) {
		final Translation t = new Translation();
		// Column lookups throw IllegalArgumentException if the cursor projection lacks the name,
		// so queries must use columns().
		t.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		t.objectId = cursor.getInt(cursor.getColumnIndexOrThrow(Translation.COLUMN_OBJECT_ID));
		t.attributeName = cursor.getString(cursor.getColumnIndexOrThrow(Translation.COLUMN_ATTRIBUTE_NAME));
		t.lang = cursor.getString(cursor.getColumnIndexOrThrow(Translation.COLUMN_LANG));
		t.contentType = cursor.getString(cursor.getColumnIndexOrThrow(Translation.COLUMN_CONTENT_TYPE));
		t.translation = cursor.getString(cursor.getColumnIndexOrThrow(Translation.COLUMN_TRANSLATION));

		return t;
	}

	@Override
	public final String[] columns() {
		return new String[] { "_id", Translation.COLUMN_OBJECT_ID, Translation.COLUMN_ATTRIBUTE_NAME,
				Translation.COLUMN_LANG, Translation.COLUMN_CONTENT_TYPE, Translation.COLUMN_TRANSLATION };
	}
}
