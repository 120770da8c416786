package com.tordeno.core.util;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.DatePicker;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Date picker dialog. It opens on pendingDate ("dd/MM/yyyy", today when unset) and hands the picked
 * date, in the same form, to its activity's Callback.
 */
public class DatePickerFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {
	public static String pendingDate = null;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Calendar c = Calendar.getInstance();
		if (pendingDate != null) {
			try {
				c.setTime(new SimpleDateFormat("dd/MM/yyyy").parse(pendingDate));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return new DatePickerDialog(getActivity(), this, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public void onDateSet(DatePicker view, int year, int month, int day) {
		((Callback) getActivity()).onResult(TordenoUtils.formatDate(year, month + 1, day));
	}
}
