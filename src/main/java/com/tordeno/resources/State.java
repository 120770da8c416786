/*
 * State maps an XML "Estado" element with a "nombre" child to a row with name and country_id
 * columns. countryId is Transient, so it never comes from XML. It stays 0 unless other code sets
 * it before toContentValues runs.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "Estado")
public final class State extends BaseEntity {

	public static String COLUMN_NAME = "name";
	public static String COLUMN_COUNTRY_ID = "country_id";

	@Element(name = "nombre", required = false)
	String stateName;
	@Transient
	int countryId;

	@Override
	public final ContentValues toContentValues() {

		final ContentValues initialValues = new ContentValues();

		initialValues.put("_id", id);
		initialValues.put(COLUMN_NAME, stateName);
		initialValues.put(COLUMN_COUNTRY_ID, countryId);

		return initialValues;
	}
}
