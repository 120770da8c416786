/*
 * Country is a record parsed from a Pais XML element with an optional nombre element;
 * toContentValues writes the id and name to the columns that CountryTable reads.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Pais")
public final class Country extends BaseEntity 
{
	@Element(name = "nombre", required = false) 
	String name;

	public static String nameColumn = "name";
	
	@Override
	public ContentValues toContentValues() 
	{
		ContentValues values = new ContentValues();
		values.put("_id", this.id);
		values.put(nameColumn, this.name);
		return values;
	}


}
