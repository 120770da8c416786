/*
 * Turns step one's toggles into companion ids on the activity and pushes step two with slide
 * animations. It adds the step to the back stack so that Back returns here.
 */
package com.tordeno.preferences;

import com.tordeno.AnimationRes;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tordeno.ViewIds;

final class StepOneNextListener implements View.OnClickListener {

	final PreferencesStepOneFragment fragment;

	StepOneNextListener(PreferencesStepOneFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onClick(final View v) {
		final PreferencesStepAct act = (PreferencesStepAct) fragment.getActivity();
		if (act != null) {
			// Clearing first means that pressing Next again after coming back replaces the earlier
			// choices instead of appending duplicates; for example, family and romantic checked
			// give [4, 1].
			act.companionIds.clear();
			if (fragment.familyToggle.isChecked()) {
				act.addCompanion(4);
			}
			if (fragment.friendsToggle.isChecked()) {
				act.addCompanion(3);
			}
			if (fragment.refinedToggle.isChecked()) {
				act.addCompanion(2);
			}
			if (fragment.romanticToggle.isChecked()) {
				act.addCompanion(1);
			}
		}
	
		/* Empurra o próximo fragment */
		PreferencesStepTwoFragment step2 = new PreferencesStepTwoFragment();
		
		FragmentTransaction tx = fragment.getFragmentManager().beginTransaction();
		tx.setCustomAnimations(AnimationRes.push_left_in, AnimationRes.push_left_out, AnimationRes.push_right_in, AnimationRes.push_right_out);
		// StepTwoBackListener pops this back stack entry to show step one again.
		tx.addToBackStack(null);
		tx.replace(ViewIds.container, step2);
		tx.commit();
	}
}
