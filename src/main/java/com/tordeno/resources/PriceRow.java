/*
 * Holds one row of the resources_price table and turns it into ContentValues for the _id, name and
 * logical_delete columns. PriceTable.readRow builds it back from a cursor.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

public final class PriceRow extends BaseEntity {
	
	public static String COLUMN_NAME = "name";
    public static String COLUMN_LOGICAL_DELETE = "logical_delete";

    /**
     * Stored in the name column.
     */
    public String title;
    int logicalDelete;
    
    
    
    /**
     * Set all price object values to database
     */
    @Override
    public final ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        values.put("_id", this.id);
        values.put(COLUMN_NAME, this.title);
        values.put(COLUMN_LOGICAL_DELETE, this.logicalDelete);
        return values;
    }
    
}
