/*
 * Click handler that checks the trimmed email field. It shows an error for an empty or invalid
 * address, and otherwise hides the keyboard and submits the address to the fragment.
 */
package com.tordeno.core.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.tordeno.StringResourceIds;

final class EmailValidateClickListener implements View.OnClickListener {
	final EmailRecoveryFragment fragment;
    final EditText emailField;
    
    EmailValidateClickListener(final EmailRecoveryFragment fragment, final EditText emailField) {
    	this.fragment = fragment;
    	this.emailField = emailField;
    }
    
    @Override
    public final void onClick(final View v) {
        try {
			// Checks run in order: blank input gets the required-field message before the format
			// check is tried, so "  " never reaches isValidEmail.
			if (emailField.getText().toString().trim().equals("")) {
			      EmailRecoveryFragment.showErrorMessage(fragment, StringResourceIds.login_email_obligatory_field_email);
			} else {
			    if (!TordenoUtils.isValidEmail(emailField.getText().toString().trim())) {
			          EmailRecoveryFragment.showErrorMessage(fragment, StringResourceIds.login_email_invalid_email);
			    } else {
			    	final InputMethodManager imm = (InputMethodManager)fragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			    	imm.hideSoftInputFromWindow(emailField.getWindowToken(), 0);
			        EmailRecoveryFragment.submitEmail(fragment, emailField.getText().toString().trim());
			    }
			}
		} catch (final Exception e) {
			e.printStackTrace();
		}
        
    }
}
