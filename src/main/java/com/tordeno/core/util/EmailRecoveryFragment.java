package com.tordeno.core.util;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;

/**
 * Asks the e-mail address of an account whose password is to be recovered. The host activity
 * must implement Callback; it gets the address, or null when the dialog is cancelled.
 */
public final class EmailRecoveryFragment extends DialogFragment {

	@Override
	public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		getDialog().setTitle(StringResourceIds.edit_email_dialog_title);
		final View view = inflater.inflate(LayoutResources.widget_edit_email, container, false);
		final EditText emailField = (EditText) view.findViewById(ViewIds.widget_edit_email_edit_email);
		view.findViewById(ViewIds.widget_edit_email_buton_ok).setOnClickListener(new EmailValidateClickListener(this, emailField));
		view.findViewById(ViewIds.widget_edit_email_buton_cancel).setOnClickListener(new SubmitNullClickListener(this));
		return view;
	}

	static void showErrorMessage(final EmailRecoveryFragment fragment, final int strId) {
		Toast.makeText(fragment.getActivity(), strId, Toast.LENGTH_SHORT).show();
	}

	@SuppressWarnings("unchecked")
	static void submitEmail(final EmailRecoveryFragment fragment, final String email) {
		((Callback<String>) fragment.getActivity()).onResult(email);
		fragment.dismiss();
	}
}
