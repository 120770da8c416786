package com.tordeno.core.util;

import android.app.Activity;
import android.os.Bundle;
import android.widget.CalendarView;

import com.tordeno.Applic;

import java.util.Calendar;

/**
 * Calendar screen. It opens on Applic.pickerSelectedDate, allows the days from Applic.pickerMinDate
 * up to "months_period_extra" months later, and hands the picked day back in
 * Applic.pickerSelectedDate with result code 1.
 */
public class CalendarPicker extends Activity implements CalendarView.OnDateChangeListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CalendarView calendar = new CalendarView(this);
		Calendar max = Calendar.getInstance();
		if (Applic.pickerMinDate != null) {
			calendar.setMinDate(Applic.pickerMinDate.getTime());
			max.setTime(Applic.pickerMinDate);
		}
		max.add(Calendar.MONTH, getIntent().getIntExtra("months_period_extra", 1));
		calendar.setMaxDate(max.getTimeInMillis());
		if (Applic.pickerSelectedDate != null) {
			calendar.setDate(Applic.pickerSelectedDate.getTime());
		}
		calendar.setOnDateChangeListener(this);
		setContentView(calendar);
	}

	@Override
	public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
		Calendar picked = Calendar.getInstance();
		picked.clear();
		picked.set(year, month, dayOfMonth);
		Applic.pickerSelectedDate = picked.getTime();
		setResult(1);
		finish();
	}
}
