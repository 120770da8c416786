/*
 * Collects the food ids from step three. If online, it starts a SaveTask with the city id and all
 * three id lists, and the result reaches SavePreferencesCallback. If offline, it shows an alert
 * and saves nothing.
 */
package com.tordeno.preferences;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.tasks.SaveTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.TordenoUtils;

final class StepThreeCompleteListener implements View.OnClickListener {

	final PreferencesStepThreeFragment fragment;
	
	StepThreeCompleteListener(final PreferencesStepThreeFragment f) {
		fragment = f;
	}
	
	@Override
	public final void onClick(final View v) {
		PreferencesStepAct act = (PreferencesStepAct) fragment.getActivity();
		if (act != null) {
			// Cleared first so repeated presses do not duplicate ids; for example, italian and
			// salads checked give [1, 6].
			act.foodIds.clear();
			if (fragment.fastFoodToggle.isChecked()) {
				act.addFood(3);
			}
			if (fragment.italianToggle.isChecked()) {
				act.addFood(1);
			}
			if (fragment.meatsToggle.isChecked()) {
				act.addFood(4);
			}
			if (fragment.orientalToggle.isChecked()) {
				act.addFood(2);
			}
			if (fragment.saladsToggle.isChecked()) {
				act.addFood(6);
			}
			if (fragment.seafoodToggle.isChecked()) {
				act.addFood(5);
			}
		}
		
		/* Direcionando para Loading / save Task */
		TordenoUtils.cancelTask(fragment.saveTask);

		act = (PreferencesStepAct) fragment.getActivity();
		if (act != null) {
			// When offline the ids stay on the activity, so pressing Complete again after
			// reconnecting saves them.
			if (ConnectivityReceiver.isConnectedToInternet()) {
				final int cityId = Applic.getInstance().getCityConfig().id;
				final SavePreferencesCallback callback = new SavePreferencesCallback(fragment);
				fragment.saveTask = new SaveTask(fragment.getActivity(), callback, cityId, act.companionIds, act.interestIds, act.foodIds);
				fragment.saveTask.execute();
			} else {
				ConnectivityReceiver.showNoConnectionAlert(fragment.getActivity());
			}
		}
	}
}
