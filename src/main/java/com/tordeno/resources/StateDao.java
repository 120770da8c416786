/*
 * StateDao gives access to resources_state through BaseDao with a lazily created shared instance.
 * readRow turns each cursor row into a State using the projection from columns(), whose names
 * match the keys State.toContentValues writes.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;

public final class StateDao extends BaseDao {

	private static StateDao instance;

	public StateDao() throws Exception {
		super("resources_state");
	}

	/**
	 * Construction failures are logged and null is returned. Later calls retry, so callers can
	 * receive null.
	 */
	public static StateDao getInstance() {
		if (StateDao.instance == null) {
			try {
				StateDao.instance = new StateDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return StateDao.instance;
	}

	@Override
	public final BaseEntity readRow(Cursor cursor) {
		final State state = new State();
		// Each lookup throws IllegalArgumentException if the column is absent from the cursor.
		state.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		state.stateName = cursor.getString(cursor.getColumnIndexOrThrow(State.COLUMN_NAME));
		state.countryId = cursor.getInt(cursor.getColumnIndexOrThrow(State.COLUMN_COUNTRY_ID));

		return state;
	}

	@Override
	public final String[] columns() {
		return new String[] { "_id", State.COLUMN_NAME, State.COLUMN_COUNTRY_ID };
	}
}
