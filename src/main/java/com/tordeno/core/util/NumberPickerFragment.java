package com.tordeno.core.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.tordeno.StringResourceIds;

/**
 * Picks a number of days from 1 to 6, preselecting the "numberSel" argument, and hands it as a
 * one-character text to the host activity, which must implement Callback.
 */
public class NumberPickerFragment extends DialogFragment implements DialogInterface.OnClickListener {

	private static final String[] NUMBERS = { "1", "2", "3", "4", "5", "6" };

	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final int selected = getArguments() != null ? getArguments().getInt("numberSel", 1) : 1;
		return new AlertDialog.Builder(getActivity())
				.setTitle(StringResourceIds.dialog_title_select_the_number_of_days)
				.setSingleChoiceItems(NUMBERS, selected - 1, this)
				.create();
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		((Callback<String>) getActivity()).onResult(NUMBERS[which]);
		dialog.dismiss();
	}
}
