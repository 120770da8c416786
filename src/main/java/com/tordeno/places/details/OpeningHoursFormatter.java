/*
 * Turns a place's schedule entries into timetable rows that are added to the details screen's
 * container. buildOpeningHours uses the given list, or loads one by resource id, and gathers every
 * entry that shares the first entry's id. If that group holds all entries, one row names its days
 * and the first entry's times. Otherwise a group of two or more gets a range row or an "A and B"
 * row and the rest get a row each, while a lone match leaves every entry on its own row.
 * describeDays and describeTime build the text, and addDayRows can keep only today's entry.
 */
package com.tordeno.places.details;

import com.tordeno.core.util.TordenoUtils;
import com.tordeno.R;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.ScheduleDao;
import com.tordeno.resources.Schedule;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class OpeningHoursFormatter {

	/**
	 * @param day
	 * @return String
	 */
	private static String describeTime(Schedule day) {

		// Builds "start, separator, end" from the first filled start time, checked in the order
		// morning, evening, afternoon. For that start it takes the first filled end in a fixed
		// fallback order. For example, startMorning 09:00 with an empty endMorning and endEvening
		// 20:00 gives 09:00, separator, 20:00. A filled startMorning hides the other spans
		// entirely. With no start the result is empty, and with a start but no end the text ends
		// in the separator.
		String separatoraStr = " " + com.tordeno.Applic.getInstance().getString(R.string.generic_time_at) + " ";
		String timeStr = "";

		// An empty string counts as unset, just like null.
		if (day.startMorning != null && !"".equals(day.startMorning)) {

			timeStr = day.startMorning + separatoraStr;

			if (day.endMorning != null && !"".equals(day.endMorning)) {
				timeStr += day.endMorning;
			}
			else if (day.endEvening != null && !"".equals(day.endEvening)) {
				timeStr += day.endEvening;
			}
			else if (day.endAfternoon != null && !"".equals(day.endAfternoon)) {
				timeStr += day.endAfternoon;
			}
		}
		else if (day.startEvening != null && !"".equals(day.startEvening)) {

			// Only reached when no morning start is filled. The evening start then tries its own
			// end first, then the afternoon end, then the morning end.
			timeStr = day.startEvening + separatoraStr;

			if (day.endEvening != null && !"".equals(day.endEvening)) {
				timeStr += day.endEvening;
			}
			else if (day.endAfternoon != null && !"".equals(day.endAfternoon)) {
				timeStr += day.endAfternoon;
			}
			else if (day.endMorning != null && !"".equals(day.endMorning)) {
				timeStr += day.endMorning;
			}

		}
		else if (day.startAfternoon != null && !"".equals(day.startAfternoon)) {

			timeStr = day.startAfternoon + separatoraStr;

			if (day.endAfternoon != null && !"".equals(day.endAfternoon)) {
				timeStr += day.endAfternoon;
			}
			else if (day.endMorning != null && !"".equals(day.endMorning)) {
				timeStr += day.endMorning;
			}
			else if (day.endEvening != null && !"".equals(day.endEvening)) {
				timeStr += day.endEvening;
			}
		}

		return timeStr;
	}

	/**
	 * @param daysSelection
	 * @param weekDays
	 * @return string of days
	 */
	private static String describeDays(List<Schedule> daysSelection, List<WeekDay> weekDays) {

		// Each run of consecutive selected days is named by its first and last day; runs are
		// joined with "and". Each weekday must be 1 to 7, or get throws.
		String daysSeparatorStr = " " + com.tordeno.Applic.getInstance().getString(R.string.generic_day_at) + " ";
		String daysAndStr = " " + com.tordeno.Applic.getInstance().getString(R.string.generic_day_and) + " ";
		String descDayString = "";

		// runStart is the index where the current run began. The loop goes one step past the end,
		// so i equal to size closes the last run.
		int runStart = 0;
		for (int i = 1; i <= daysSelection.size(); i++) {
			// Days count as consecutive only when their numbers rise by exactly one in list order.
			// Sunday (7) followed by Monday (1) therefore starts a new run, and an unsorted list
			// splits into more runs.
			if (i == daysSelection.size() || daysSelection.get(i).weekday != daysSelection.get(i - 1).weekday + 1) {
				Schedule firstDay = daysSelection.get(runStart);
				Schedule lastDay = daysSelection.get(i - 1);
				// For weekdays 1,2,3,5 the first run closes at i=3 as Monday, separator,
				// Wednesday. Then i=4 adds the and-word and Friday alone.
				if (runStart > 0) {
					descDayString += daysAndStr;
				}
				// For example, weekdays 1 to 5 give Monday, separator, Friday.
				descDayString += weekDays.get(firstDay.weekday - 1).name;
				// A run of one day names that day once, with no separator.
				if (i - 1 > runStart) {
					descDayString += daysSeparatorStr + weekDays.get(lastDay.weekday - 1).name;
				}
				runStart = i;
			}
		}

		return descDayString;
	}

	/**
	 * @return List<Schedule>
	 */
	public static List<Schedule> buildOpeningHours(List<Schedule> currentSchedule, PlacesDetailsV3 details, int resourceId, boolean showOnlyToday) {

		// A non-null currentSchedule is used as is. Only a null list triggers a database lookup by
		// resourceId.
		List<Schedule> openingHours = currentSchedule;

		if (openingHours == null) {

			try {
				ScheduleDao scheduleDao = ScheduleDao.getInstance();
				List<Schedule> scheduleDayList = scheduleDao.findByResourceId(resourceId);
				openingHours = scheduleDayList;
			}
			catch (Exception e) {
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
				// A failed lookup returns null here and adds no rows.
				return openingHours;
			}
		}

		try {

			List<Schedule> daysSelection = new ArrayList<Schedule>();
			if (openingHours != null && openingHours.size() > 0) {

				// Every entry, the first one included, is compared with the first entry through
				// hasSameId. The matches keep their list order.
				Schedule peerID = openingHours.get(0);

				for (int i = 0; i < openingHours.size(); i++) {

					if (peerID.hasSameId(openingHours.get(i))) {
						daysSelection.add(openingHours.get(i));
					}
				}
			}

			WeekDay weekDay = new WeekDay();
			List<WeekDay> weekDays = new ArrayList<WeekDay>();

			// weekDays is indexed by weekday minus 1, so position 0 is Monday (1) and position 6
			// is Sunday (7). Schedule weekday numbers must follow this Monday-first scheme.
			WeekDay monday = new WeekDay();
			monday.number = 1;
			monday.name = com.tordeno.Applic.getInstance().getString(R.string.week_day_monday);
			weekDays.add(monday);

			WeekDay tuesday = new WeekDay();
			tuesday.number = 2;
			tuesday.name = com.tordeno.Applic.getInstance().getString(R.string.week_day_tuesday);
			weekDays.add(tuesday);

			WeekDay wednesday = new WeekDay();
			wednesday.number = 3;
			wednesday.name = com.tordeno.Applic.getInstance().getString(R.string.week_day_wednesday);
			weekDays.add(wednesday);

			WeekDay thursday = new WeekDay();
			thursday.number = 4;
			thursday.name = com.tordeno.Applic.getInstance().getString(R.string.week_day_thursday);
			weekDays.add(thursday);

			WeekDay friday = new WeekDay();
			friday.number = 5;
			friday.name = com.tordeno.Applic.getInstance().getString(R.string.week_day_friday);
			weekDays.add(friday);

			WeekDay saturday = new WeekDay();
			saturday.number = 6;
			saturday.name = com.tordeno.Applic.getInstance().getString(R.string.week_day_saturday);
			weekDays.add(saturday);

			WeekDay sunday = new WeekDay();
			sunday.number = 7;
			sunday.name = com.tordeno.Applic.getInstance().getString(R.string.week_day_sunday);
			weekDays.add(sunday);

			// every entry matches the first one, so a single row covers all of them
			if (daysSelection.size() == openingHours.size() && daysSelection.size() > 0) {

				String descDayStr;
				// Exactly seven entries give the every-day text whatever their weekday numbers
				// are. Fewer go through describeDays, for example 1,2,3,6 becomes Monday,
				// separator, Wednesday, and-word, Saturday.
				if (daysSelection.size() == 7) {
					descDayStr = com.tordeno.Applic.getInstance().getString(R.string.generic_every_day);
				}
				else {
					
					descDayStr = describeDays(daysSelection, weekDays);
				}

				// The row takes its time text from the first entry of the group alone.
				String descTimeStr = describeTime(daysSelection.get(0));

                TimeTableItemView timeTableItemView = new TimeTableItemView(details);
                timeTableItemView.getCompTextTitle().setText(descDayStr);
                timeTableItemView.getCompTextTime().setText(descTimeStr);
				details.timeTableContainer.addView(timeTableItemView);
			}
			else {

				// Three or more matches get one range row. The non-matching entries get their own
				// rows.
				if (daysSelection.size() > 2) {

					String descDayStr = describeDays(daysSelection, weekDays);
					String descTimeStr = describeTime(daysSelection.get(0));

                    TimeTableItemView timeTableItemView = new TimeTableItemView(details);
                    timeTableItemView.getCompTextTitle().setText(descDayStr);
                    timeTableItemView.getCompTextTime().setText(descTimeStr);
                    details.timeTableContainer.addView(timeTableItemView);

					// The rows for the remaining entries always list every day, so showOnlyToday
					// has no effect on this path.
					addDayRows(otherDays(openingHours, daysSelection), weekDays, 0, details, false);
				}
				else if (daysSelection.size() == 2) {

					// Exactly two matches give "A and B". The non-matching entries get their own
					// rows.
					String separatoraStr = " " + com.tordeno.Applic.getInstance().getString(R.string.generic_day_and) + " ";

					String descDayStr = weekDays.get(daysSelection.get(0).weekday - 1).name + separatoraStr + weekDays.get(daysSelection.get(1).weekday - 1).name;
					String descTimeStr = describeTime(daysSelection.get(0));

                    TimeTableItemView timeTableItemView = new TimeTableItemView(details);
                    timeTableItemView.getCompTextTitle().setText(descDayStr);
                    timeTableItemView.getCompTextTime().setText(descTimeStr);
					details.timeTableContainer.addView(timeTableItemView);

					if (openingHours.size() > 2) {

						addDayRows(otherDays(openingHours, daysSelection), weekDays, 0, details, false);
					}
				}
				else {
					// With one match, every entry gets its own row. Only on this path does
					// showOnlyToday apply.
					addDayRows(openingHours, weekDays, 0, details, showOnlyToday);
				}
			}

			return openingHours;

		}
		catch (Exception e) {
			// Rows added before the exception stay in the container, and the list is still
			// returned.
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}

		return openingHours;
	}

	/**
	 * Returns the entries that do not share the first selected entry's id, in list order.
	 */
	private static List<Schedule> otherDays(List<Schedule> openingHours, List<Schedule> daysSelection) {
		// Needs a non-empty daysSelection, since get(0) throws otherwise. Both callers pass at
		// least two matches.
		List<Schedule> others = new ArrayList<Schedule>();
		for (Schedule day : openingHours) {
			if (!daysSelection.get(0).hasSameId(day)) {
				others.add(day);
			}
		}
		return others;
	}

	/**
	 * @param openingHours
	 * @param weekDays
	 * @param start
	 */
	private static void addDayRow(List<Schedule> openingHours, List<WeekDay> weekDays, int start, PlacesDetailsV3 details) {

		String descDayStr;
		String descTimeStr;
		// start is the index of the entry to show. Its weekday must be 1 to 7 to pick a name from
		// weekDays.
		descDayStr = weekDays.get(openingHours.get(start).weekday - 1).name;
		descTimeStr = describeTime(openingHours.get(start));

        TimeTableItemView timeTableItemView = new TimeTableItemView(details);
        timeTableItemView.getCompTextTitle().setText(descDayStr);
        timeTableItemView.getCompTextTime().setText(descTimeStr);

		details.timeTableContainer.addView(timeTableItemView);
	}

	/**
	 * Adds one row per entry from start onward. With showOnlyToday it adds only the first entry
	 * whose weekday is today and then stops, so it adds nothing when no entry is for today.
	 */
	private static void addDayRows(List<Schedule> openingHours, List<WeekDay> weekDays, int start, PlacesDetailsV3 details, boolean showOnlyToday) {

		for (int i = start; i < openingHours.size(); i++) {

			if (!showOnlyToday) {
				addDayRow(openingHours, weekDays, i, details);
			}
			else {

				// add just today rows

				int dayNumber = openingHours.get(i).weekday;
				int weekdayNumber = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);

				int day;

				// Calendar starts the week on Sunday, the schedule on Monday
				if (weekdayNumber != 1) {
					// For example, Wednesday is 4 in Calendar and becomes 3, and Sunday, which is
					// 1, maps to 7.
					day = weekdayNumber - 1;
				}
				else {
					day = 7;
				}

				if (dayNumber == day) {
					addDayRow(openingHours, weekDays, i, details);
					// Returning ends the scan, so a second entry for today is not shown.
					return;
				}
			}
		}

	}

}
