package com.tordeno.core.util;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;

import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Calendar to pick one day. It opens on Applic.pickerSelectedDate, allows no day before
 * Applic.pickerMinDate nor more than "months_period_extra" months after it (or after today). The
 * picked day goes back in Applic.pickerSelectedDate with result 1; a tap outside the calendar
 * closes it without a result.
 */
public class CalendarPicker extends Activity {

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(LayoutResources.activity_calendar_picker);

		final CalendarView calendar = (CalendarView) findViewById(ViewIds.act_calendar_calendar_view);
		final Calendar maxDate = Calendar.getInstance();
		if (Applic.pickerMinDate != null) {
			calendar.setMinDate(Applic.pickerMinDate.getTime());
			maxDate.setTime(Applic.pickerMinDate);
		}
		maxDate.add(Calendar.MONTH, getIntent().getIntExtra("months_period_extra", 6));
		calendar.setMaxDate(maxDate.getTimeInMillis());
		if (Applic.pickerSelectedDate != null) {
			calendar.setDate(Applic.pickerSelectedDate.getTime());
		}

		calendar.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
			@Override
			public void onSelectedDayChange(final CalendarView view, final int year, final int month, final int day) {
				Applic.pickerSelectedDate = new GregorianCalendar(year, month, day).getTime();
				setResult(1);
				finish();
			}
		});
		findViewById(ViewIds.act_calendar_linear_full).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {
				finish();
			}
		});
	}
}
