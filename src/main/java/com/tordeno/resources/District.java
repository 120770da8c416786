/*
 * District is a Place that sorts by accent-normalized name: compareTo delegates to
 * compareDistance, which compares names. toContentValues adds the id as _id to the base Place
 * values.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.content.ContentValues;


import org.simpleframework.xml.Root;

@Root(name = "District")
public final class District extends Place  
{	
	/**
	 * Not serialized and not written to the database.
	 */
	public int index;
	
	@Override
	public int compareDistance(Place another) 
	{
		int responseInt = 0;
		// If either name or the argument is null, it returns 0, so such districts compare equal.
		if(this.name != null && another != null && another.name != null)
		{
			String currentName = TordenoUtils.normalizeAccents(this.name);
			String anotherName = TordenoUtils.normalizeAccents(another.name);
			responseInt = currentName.compareTo(anotherName);
		}
		return responseInt;
	}

	@Override
	public ContentValues toContentValues()
	{
		ContentValues values = super.toContentValues();
		values.put("_id", this.id);
		return values;
	}

	@Override
	public int compareTo(Object another) 
	{
		return compareDistance((Place)another);
	}
}
