package com.tordeno.core.util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.widget.NumberPicker;

/**
 * Picks a number from 1 to 9, starting at the "numberSel" argument, and hands it as text to its
 * activity's Callback.
 */
public class NumberPickerFragment extends DialogFragment implements DialogInterface.OnClickListener {
	private NumberPicker picker;

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		picker = new NumberPicker(getActivity());
		picker.setMinValue(1);
		picker.setMaxValue(9);
		picker.setValue(getArguments() == null ? 1 : getArguments().getInt("numberSel", 1));
		return new AlertDialog.Builder(getActivity()).setView(picker).setPositiveButton(android.R.string.ok, this).create();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((Callback) getActivity()).onResult(String.valueOf(picker.getValue()));
	}
}
