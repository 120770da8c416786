/*
 * Back on step two pops the back stack entry that StepOneNextListener added, showing step one
 * again.
 */
package com.tordeno.preferences;

import android.view.View;

final class StepTwoBackListener implements View.OnClickListener {

	final PreferencesStepTwoFragment fragment;

	StepTwoBackListener(final PreferencesStepTwoFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onClick(final View v) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
