/*
 * DistrictTable is the data access object for resources_district. It uses LocationDao's columns
 * unchanged and wraps each base row as a District. A single instance is created lazily by
 * getInstance, which returns null if construction fails.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.database.Cursor;

import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;

public final class DistrictTable extends LocationDao 
{
	private static DistrictTable instance = null;

	public DistrictTable() throws Exception 
	{
		super("resources_district");
	}

	public static DistrictTable getInstance() 
	{
		if (instance == null) 
		{
			try 
			{
				instance = new DistrictTable();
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
	public String[] columns() 
	{
		return super.columns();
	}

	@Override
	public BaseEntity readRow(Cursor cursor) 
	{
		District entity = new District();
		// super.readRow yields a Place, so the base fields are copied into a new District for
		// callers that need the District type.
		Place baseEntity = (Place)super.readRow(cursor);
		
		// Base Fields
		entity.id = baseEntity.id;
		entity.cityId = baseEntity.cityId;
		entity.description = baseEntity.description;
		entity.name = baseEntity.name;
		entity.latitude = baseEntity.latitude;
		entity.longitude = baseEntity.longitude;		
		entity.logicalDelete = baseEntity.logicalDelete;
		
		return entity;
	}
}
