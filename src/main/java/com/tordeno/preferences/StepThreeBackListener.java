/*
 * Back on step three pops the last back stack entry, restoring step two with the pop animations
 * set when step three was pushed.
 */
package com.tordeno.preferences;

import android.view.View;

final class StepThreeBackListener implements View.OnClickListener {

	final PreferencesStepThreeFragment fragment;
	
	StepThreeBackListener(final PreferencesStepThreeFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onClick(final View v) {
		fragment.getActivity().getSupportFragmentManager().popBackStack();
	}
}
