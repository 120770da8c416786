/*
 * Maps the resources_price table to PriceRow objects through one shared instance. columns() lists
 * exactly the three columns that readRow looks up by name, so the two lists must change together.
 */
package com.tordeno.resources;

import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class PriceTable extends BaseDao {
	
	private static PriceTable instance;
	
	public PriceTable() throws Exception{
		super("resources_price");
	}
	
	public static PriceTable getInstance(){
		// A failing constructor is logged and leaves instance null, which is returned. Later calls
		// retry.
		if(instance == null) {
			try {
				instance = new PriceTable();
			} catch (Exception e) {
                TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return instance;
	}

	/**
	 * Set all entries from database to the price object
	 */
	@Override
	public final BaseEntity readRow(Cursor cursor) {
		PriceRow price = new PriceRow();
		
		price.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		price.title = cursor.getString(cursor.getColumnIndexOrThrow(PriceRow.COLUMN_NAME));
		price.logicalDelete = cursor.getInt(cursor.getColumnIndexOrThrow(PriceRow.COLUMN_LOGICAL_DELETE));

		return price;
	}

	/**
	 * All columns to select
	 */
	@Override
	public final String[] columns() {
		// readRow looks up every name listed here, so dropping one makes that lookup throw.
		return new String[] {
			"_id",
			PriceRow.COLUMN_NAME,
			PriceRow.COLUMN_LOGICAL_DELETE
		};
	}

	
	
}
