/*
 * CountryTable is the data access object for resources_country. Its columns() and readRow cover
 * exactly the _id and name columns written by Country.toContentValues. A single instance is
 * created on first use by getInstance.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.database.Cursor;

import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.database.BaseDao;
import com.tordeno.core.util.LogLevel;

public final class CountryTable extends BaseDao 
{
	/**
	 * Null until first use; if the constructor throws, it stays null, getInstance returns null,
	 * and the next call tries again.
	 */
	private static CountryTable instance = null;

	public CountryTable() throws Exception 
	{
		super("resources_country");
	}

	/*
	 * Current instance of CountryTable
	 */
	public static CountryTable getInstance() 
	{
		if (instance == null) {
			try 
			{
				instance = new CountryTable();
			} 
			catch (Exception e) 
			{
				TordenoUtils.logException(LogLevel.ERROR,
						TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}
	
	@Override
	public String[] columns() {
		String[] returnMap = new String[] 
		{
			"_id",
			Country.nameColumn
		};
		return returnMap;
	}

	@Override
	public BaseEntity readRow(Cursor cursor) 
	{
		Country country = new Country();
		country.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));    
		country.name = cursor.getString(cursor.getColumnIndexOrThrow(Country.nameColumn));
		return country;
	}
}
