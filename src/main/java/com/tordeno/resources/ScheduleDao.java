/*
 * ScheduleDao reads and writes the resources_schedule table through BaseDao, using one lazily
 * created shared instance. readRow maps a cursor row to a Schedule using the same column names
 * that Schedule.toContentValues writes, and columns supplies that projection. findByResourceId
 * opens the DAO and runs a parameterised query on resource_id.
 */
package com.tordeno.resources;

import com.tordeno.core.util.TordenoUtils;
import android.database.Cursor;

import com.tordeno.core.database.BaseDao;
import com.tordeno.core.database.BaseEntity;
import com.tordeno.core.util.LogLevel;

import java.util.List;

public final class ScheduleDao extends BaseDao {

	private static ScheduleDao instance;

	public ScheduleDao() throws Exception {
		super("resources_schedule");
	}

	/**
	 * Returns null when opening or querying throws. In that case it also tries to close the DAO
	 * and logs both the close error and the original error.
	 */
	public static List<Schedule> findByResourceId(int id) {
		List<Schedule> schedules = null;
		try {
			ScheduleDao.getInstance().open();
			// The id is passed as a bound argument. For id 12 the selection is "resource_id= ?"
			// with argument {"12"}.
			String selection = Schedule.COLUMN_RESOURCE_ID + "= ?";
			String[] selectionArgs = { String.valueOf(id) };
			schedules = ScheduleDao.getInstance().queryList(selection, selectionArgs, null);
		} catch (Exception e) {
			try {
				ScheduleDao.getInstance().close();
			} catch (Exception e1) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e1.getMessage(), e1);
			}
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
		return schedules;
	}

	/**
	 * If the constructor throws, the error is logged and null is returned. The field stays null,
	 * so the next call tries construction again.
	 */
	public static ScheduleDao getInstance() {
		if (ScheduleDao.instance == null) {
			try {
				ScheduleDao.instance = new ScheduleDao();
			} catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
			}
		}
		return ScheduleDao.instance;
	}

	@Override
	public final BaseEntity readRow(Cursor cursor) {
		final Schedule schedule = new Schedule();
		// getColumnIndexOrThrow throws IllegalArgumentException when the cursor lacks the column,
		// so queries must use the projection from columns().
		schedule.id = cursor.getInt(cursor.getColumnIndexOrThrow("_id"));
		schedule.resourceId = cursor.getInt(cursor.getColumnIndexOrThrow(Schedule.COLUMN_RESOURCE_ID));
		schedule.weekday = cursor.getInt(cursor.getColumnIndexOrThrow(Schedule.COLUMN_WEEKDAY));
		schedule.startMorning = cursor.getString(cursor.getColumnIndexOrThrow(Schedule.COLUMN_START_MORNING));
		schedule.endMorning = cursor.getString(cursor.getColumnIndexOrThrow(Schedule.COLUMN_END_MORNING));
		schedule.startAfternoon = cursor.getString(cursor.getColumnIndexOrThrow(Schedule.COLUMN_START_AFTERNOON));
		schedule.endAfternoon = cursor.getString(cursor.getColumnIndexOrThrow(Schedule.COLUMN_END_AFTERNOON));
		schedule.startEvening = cursor.getString(cursor.getColumnIndexOrThrow(Schedule.COLUMN_START_EVENING));
		schedule.endEvening = cursor.getString(cursor.getColumnIndexOrThrow(Schedule.COLUMN_END_EVENING));

		return schedule;
	}

	@Override
	public final String[] columns() {
		return new String[] { "_id", Schedule.COLUMN_RESOURCE_ID, Schedule.COLUMN_WEEKDAY,
				Schedule.COLUMN_START_MORNING, Schedule.COLUMN_END_MORNING, Schedule.COLUMN_START_AFTERNOON,
				Schedule.COLUMN_END_AFTERNOON, Schedule.COLUMN_START_EVENING, Schedule.COLUMN_END_EVENING };
	}
}
