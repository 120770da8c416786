/*
 * Schedule holds one weekday's opening hours for a resource, split into morning, afternoon and
 * evening start and end strings. It is read from XML "Schedule" elements and written as a row by
 * toContentValues. hasSameId does not compare ids. It treats two schedules as the same when all
 * six time strings match after nulls become empty strings and hh:mm becomes hh:mm:ss, and it
 * stores those normalised strings back into both objects.
 */
package com.tordeno.resources;

import android.content.ContentValues;

import com.tordeno.core.database.BaseEntity;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "Schedule")
public final class Schedule extends BaseEntity {

	public static String COLUMN_RESOURCE_ID = "resource_id";
	public static String COLUMN_WEEKDAY = "weekday";
	public static String COLUMN_START_MORNING = "start_morning";
	public static String COLUMN_END_MORNING = "end_morning";
	public static String COLUMN_START_AFTERNOON = "start_afternoon";
	public static String COLUMN_END_AFTERNOON = "end_afternoon";
	public static String COLUMN_START_EVENING = "start_evening";
	public static String COLUMN_END_EVENING = "end_evening";

	/**
	 * Parsed from the XML element "resource" but stored under the resource_id column.
	 */
	@Element(name = "resource", required = false)
	int resourceId;
	@Element(name = "weekday", required = false)
	public int weekday;
	@Element(name = "start_morning", required = false)
	public String startMorning;
	@Element(name = "end_morning", required = false)
	public String endMorning;
	@Element(name = "start_afternoon", required = false)
	public String startAfternoon;
	@Element(name = "end_afternoon", required = false)
	public String endAfternoon;
	@Element(name = "start_evening", required = false)
	public String startEvening;
	@Element(name = "end_evening", required = false)
	public String endEvening;

	/**
	 * Appends ":00" only to a five-character string with a colon at index 2. "09:30" becomes
	 * "09:30:00", while "9:30" and "09:30:00" come back unchanged. A null input throws inside
	 * length(); the exception is caught and printed and null is returned. hasSameId replaces nulls
	 * with "" first, so there "" passes through unchanged.
	 */
	private static String padTime(String time) {
		try {
			if (time.length() == 5 && time.indexOf(":") == 2) {
				time = time + ":00";
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return time;
	}

	@Override
	public final ContentValues toContentValues() {

		// Starts from an empty ContentValues, so only these nine keys are written.
		final ContentValues initialValues = new ContentValues();

		initialValues.put("_id", id);
		initialValues.put(COLUMN_RESOURCE_ID, resourceId);
		initialValues.put(COLUMN_WEEKDAY, weekday);
		initialValues.put(COLUMN_START_MORNING, startMorning);
		initialValues.put(COLUMN_END_MORNING, endMorning);
		initialValues.put(COLUMN_START_AFTERNOON, startAfternoon);
		initialValues.put(COLUMN_END_AFTERNOON, endAfternoon);
		initialValues.put(COLUMN_START_EVENING, startEvening);
		initialValues.put(COLUMN_END_EVENING, endEvening);

		return initialValues;
	}

	/**
	 * The cast throws ClassCastException for a non-Schedule argument. id, resourceId and weekday
	 * play no part in the result. Both objects are modified, so toContentValues afterwards writes
	 * "" instead of null and padded times. Example: this.startMorning "08:00" and
	 * other.startMorning "08:00:00" both end as "08:00:00" and compare equal.
	 */
	@Override
	public final boolean hasSameId(BaseEntity other) {
		// The other side's strings must be non-null because equals is called on them in the final
		// test.
		if (((Schedule) other).startMorning == null) {
			((Schedule) other).startMorning = "";
		}
		if (((Schedule) other).endMorning == null) {
			((Schedule) other).endMorning = "";
		}
		if (((Schedule) other).startAfternoon == null) {
			((Schedule) other).startAfternoon = "";
		}
		if (((Schedule) other).endAfternoon == null) {
			((Schedule) other).endAfternoon = "";
		}
		if (((Schedule) other).startEvening == null) {
			((Schedule) other).startEvening = "";
		}
		if (((Schedule) other).endEvening == null) {
			((Schedule) other).endEvening = "";
		}

		// Normalising this side too makes a null time match an empty string on the other side
		// instead of failing equals.
		if (startMorning == null) {
			startMorning = "";
		}

		if (endMorning == null) {
			endMorning = "";
		}
		if (startAfternoon == null) {
			startAfternoon = "";
		}
		if (endAfternoon == null) {
			endAfternoon = "";
		}
		if (startEvening == null) {
			startEvening = "";
		}
		if (endEvening == null) {
			endEvening = "";
		}
		
		// pad hh:mm times to hh:mm:ss so both sides compare alike
		startAfternoon = padTime(startAfternoon);
		endAfternoon = padTime(endAfternoon);
		startEvening = padTime(startEvening);
		endEvening = padTime(endEvening);
		startMorning = padTime(startMorning);
		endMorning = padTime(endMorning);

		((Schedule) other).startAfternoon = padTime(((Schedule) other).startAfternoon);
		((Schedule) other).endAfternoon = padTime(((Schedule) other).endAfternoon);
		((Schedule) other).startEvening = padTime(((Schedule) other).startEvening);
		((Schedule) other).endEvening = padTime(((Schedule) other).endEvening);
		((Schedule) other).startMorning = padTime(((Schedule) other).startMorning);
		((Schedule) other).endMorning = padTime(((Schedule) other).endMorning);
		
		// Every one of the six pairs must be equal for true; a single differing slot gives false.
		if (((Schedule) other).startMorning.equals(startMorning) 
			&& ((Schedule) other).endMorning.equals(endMorning)
			&& ((Schedule) other).startAfternoon.equals(startAfternoon) 
			&& ((Schedule) other).endAfternoon.equals(endAfternoon)
			&& ((Schedule) other).startEvening.equals(startEvening) 
			&& ((Schedule) other).endEvening.equals(endEvening)) {
			
			return true;
		}
		return false;
	}
}
