/*
 * Holds one accommodation type parsed from XML and flattens it into ContentValues for storage.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.TordenoUtils;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;
import org.simpleframework.xml.Transient;

/**
 * Accommodation type.
 */
@Root(name = "AccommodationType")
public final class AccommodationType extends BaseEntity {
	@Element(name = "name", required = false)
	private String name;
	@Element(name = "logical_delete", required = false)
	private Boolean logicalDeleteFlag;
	@Transient
	private int logicalDelete;
	public static String columnName = "name";
	public static String columnLogicalDelete = "logical_delete";

	@Override
	public final ContentValues toContentValues() {
		ContentValues result = new ContentValues();
		result.put("_id", id);
		result.put(columnName, name);
		// The XML flag is optional: when present it is converted to an int and cached in
		// logicalDelete; when absent, the int already held, 0 by default, is stored.
		if (logicalDeleteFlag != null) {
			logicalDelete = TordenoUtils.boolToInt(logicalDeleteFlag);
		}
		result.put(columnLogicalDelete, logicalDelete);
		return result;
	}
}
