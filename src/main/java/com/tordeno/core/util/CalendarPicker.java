package com.tordeno.core.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CalendarView;

import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

import java.util.Calendar;

/**
 * Calendar that picks one day between Applic.pickerMinDate and the "months_period_extra" months
 * after it, opening on Applic.pickerSelectedDate. The picked day comes back in
 * Applic.pickerSelectedDate with a positive result code.
 */
public class CalendarPicker extends Activity implements CalendarView.OnDateChangeListener {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_calendar_picker);
		final CalendarView calendar = (CalendarView) findViewById(ViewIds.act_calendar_calendar_view);
		final Calendar max = Calendar.getInstance();
		if (Applic.pickerMinDate != null) {
			max.setTime(Applic.pickerMinDate);
			calendar.setMinDate(Applic.pickerMinDate.getTime());
		}
		max.add(Calendar.MONTH, getIntent().getIntExtra("months_period_extra", 6));
		calendar.setMaxDate(max.getTimeInMillis());
		if (Applic.pickerSelectedDate != null) {
			calendar.setDate(Applic.pickerSelectedDate.getTime());
		}
		calendar.setOnDateChangeListener(this);
	}

	@Override
	public void onSelectedDayChange(final CalendarView view, final int year, final int month, final int day) {
		final Calendar picked = Calendar.getInstance();
		picked.clear();
		picked.set(year, month, day);
		// The calendar also reports the day it opened on while it lays out its weeks: that is no pick.
		if (picked.getTime().equals(Applic.pickerSelectedDate)) {
			return;
		}
		Applic.pickerSelectedDate = picked.getTime();
		setResult(1);
		finish();
	}
}
