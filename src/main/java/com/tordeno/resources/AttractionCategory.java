/*
 * AttractionCategory is a category record parsed from XML, holding a name and two optional Boolean
 * flags. toContentValues stores the flags as ints. compareTo orders categories by name after
 * accent normalization.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

@Root(name = "AttractionCategory")
public final class AttractionCategory extends BaseEntity implements Comparable
{
	/**
	 * Public fields
	 */
	@Element(name = "name", required = false) 
	public String			name;
	/**
	 * Transient and not written by toContentValues, so it exists only in memory.
	 */
	@Transient
	public int				order;
   	
	/**
	 * Non-public fields
	 */
	@Element(name = "logical_delete", required = false)
	private Boolean logicalDelete;
	@Element(name = "enabled", required = false)
	private Boolean enabled;
    @Transient
    int logicalDeleteValue;    
    @Transient
    int enabledValue;

	/**
	 * Database fields
	 */
	public static String	nameColumn = "name";
	public static String	logicalDeleteColumn = "logical_delete";
	public static String enabledColumn = "enabled";
	
	@Override
	public ContentValues toContentValues() 
	{
		ContentValues values = new ContentValues();
		values.put("_id", this.id);
		values.put(nameColumn, this.name);		
		
		// A flag is converted only when present; otherwise the previous int (0 on a fresh object)
		// is stored.
		if (this.logicalDelete != null)
			this.logicalDeleteValue = TordenoUtils.boolToInt(this.logicalDelete);
		if (this.enabled != null)
			this.enabledValue = TordenoUtils.boolToInt(this.enabled);		
		
		values.put(logicalDeleteColumn, this.logicalDeleteValue);
		values.put(enabledColumn, this.enabledValue);
		
		return values;
	}

	/**
	 * Casts without a type check, so a non-category argument throws ClassCastException. If either
	 * name or the argument is null, it returns 0, which makes such categories equal to everything.
	 * Otherwise it compares both names after normalizeAccents.
	 */
	@Override
	public int compareTo(Object another) 
	{
		int responseInt = 0;
		AttractionCategory anotherObj = (AttractionCategory)another;
		if(this.name != null && anotherObj != null && anotherObj.name != null)
		{
			String currentName = TordenoUtils.normalizeAccents(this.name);
			String anotherName = TordenoUtils.normalizeAccents(anotherObj.name);
			responseInt = currentName.compareTo(anotherName);
		}
		return responseInt;
	}
}
