package com.tordeno.core.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.util.Calendar;

/**
 * Date picker dialog. It opens on pendingDate ("dd/MM/yyyy", today when absent) and hands the
 * picked date in the same format to the host activity, which must implement Callback.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

	/** Date the next picker opens on; set by the caller before showing it. */
	public static String pendingDate = null;

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final Calendar cal = Calendar.getInstance();
		try {
			final String[] parts = pendingDate.split("/");
			cal.set(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]));
		} catch (final Exception e) {
			// no or unreadable date: today
		}
		return new DatePickerDialog(getActivity(), this, cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onDateSet(final DatePicker view, final int year, final int month, final int day) {
		((Callback<String>) getActivity()).onResult(TordenoUtils.formatDate(year, month + 1, day));
	}
}
