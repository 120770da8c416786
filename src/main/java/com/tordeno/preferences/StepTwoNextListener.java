/*
 * Turns step two's toggles into interest ids on the activity and pushes step three with the same
 * slide animations. It adds the step to the back stack so that StepThreeBackListener can return
 * here.
 */
package com.tordeno.preferences;

import com.tordeno.AnimationRes;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.tordeno.ViewIds;

final class StepTwoNextListener implements View.OnClickListener {

	final PreferencesStepTwoFragment fragment;
	
	StepTwoNextListener(final PreferencesStepTwoFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onClick(final View v) {
		final PreferencesStepAct act = (PreferencesStepAct) fragment.getActivity();
		if (act != null) {
			// Clearing first lets the user come back and change choices without duplicates; for
			// example, adventure and touristic checked give [4, 5].
			act.interestIds.clear();
			if (fragment.adventureToggle.isChecked()) {
				act.addInterest(4);
			}
			if (fragment.culturalToggle.isChecked()) {
				act.addInterest(7);
			}
			if (fragment.shoppingToggle.isChecked()) {
				act.addInterest(6);
			}
			if (fragment.touristicToggle.isChecked()) {
				act.addInterest(5);
			}
		}
		
		/* Empurra o próximo fragment */
		final PreferencesStepThreeFragment step3 = new PreferencesStepThreeFragment();
		final FragmentTransaction tx = fragment.getFragmentManager().beginTransaction();
		tx.setCustomAnimations(AnimationRes.push_left_in, AnimationRes.push_left_out, AnimationRes.push_right_in, AnimationRes.push_right_out);
		tx.addToBackStack(null);
		tx.replace(ViewIds.container, step3);
		tx.commit();
	}
}
