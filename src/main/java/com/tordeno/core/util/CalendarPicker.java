package com.tordeno.core.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CalendarView;

import com.tordeno.Applic;
<<<<<<< HEAD
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
=======
>>>>>>> w1-f

import java.util.Calendar;

/**
<<<<<<< HEAD
 * Calendar that picks one day between Applic.pickerMinDate and the "months_period_extra" months
 * after it, opening on Applic.pickerSelectedDate. The picked day comes back in
 * Applic.pickerSelectedDate with a positive result code.
=======
 * Calendar screen. It opens on Applic.pickerSelectedDate, allows the days from Applic.pickerMinDate
 * up to "months_period_extra" months later, and hands the picked day back in
 * Applic.pickerSelectedDate with result code 1.
>>>>>>> w1-f
 */
public class CalendarPicker extends Activity implements CalendarView.OnDateChangeListener {

	@Override
<<<<<<< HEAD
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
=======
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalendarView calendar = new CalendarView(this);
		Calendar max = Calendar.getInstance();
		if (Applic.pickerMinDate != null) {
			calendar.setMinDate(Applic.pickerMinDate.getTime());
			max.setTime(Applic.pickerMinDate);
		}
		max.add(Calendar.MONTH, getIntent().getIntExtra("months_period_extra", 1));
>>>>>>> w1-f
		calendar.setMaxDate(max.getTimeInMillis());
		if (Applic.pickerSelectedDate != null) {
			calendar.setDate(Applic.pickerSelectedDate.getTime());
		}
		calendar.setOnDateChangeListener(this);
<<<<<<< HEAD
	}

	@Override
	public void onSelectedDayChange(final CalendarView view, final int year, final int month, final int day) {
		final Calendar picked = Calendar.getInstance();
		picked.clear();
		picked.set(year, month, day);
=======
		setContentView(calendar);
	}

	@Override
	public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
		Calendar picked = Calendar.getInstance();
		picked.clear();
		picked.set(year, month, dayOfMonth);
>>>>>>> w1-f
		Applic.pickerSelectedDate = picked.getTime();
		setResult(1);
		finish();
	}
}
