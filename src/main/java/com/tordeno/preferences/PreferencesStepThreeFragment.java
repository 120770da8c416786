/*
 * Last wizard step: it exposes six food toggles and the Back and Complete buttons to its
 * listeners. StepThreeCompleteListener turns the toggles into food ids, starts a SaveTask and
 * stores it in saveTask; that task's SavePreferencesCallback later finishes the activity.
 * StepThreeBackListener returns to step two. onDestroy hands any task still held to cancelTask.
 */
package com.tordeno.preferences;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.SherlockFragment;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.SaveTask;
import com.tordeno.core.util.TordenoUtils;

public final class PreferencesStepThreeFragment extends SherlockFragment {

	public ToggleButton italianToggle, orientalToggle, fastFoodToggle;
	public ToggleButton meatsToggle, seafoodToggle, saladsToggle;
	public Button backButton, completeButton;
	/**
	 * Package-private so StepThreeCompleteListener can cancel an earlier task and store the new
	 * one; it stays null until Complete is first pressed.
	 */
	SaveTask saveTask;
	
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final View view = inflater.inflate(LayoutResources.frag_preferences_step_3, container, false);
		
		/* Inicializando Views */
		italianToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step3_toggle_italian);
		orientalToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step3_toggle_oriental);
		fastFoodToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step3_toggle_fastfood);
		meatsToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step3_toggle_meats);
		seafoodToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step3_toggle_seafood);
		saladsToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step3_toggle_salads);
		backButton = (Button) view.findViewById(ViewIds.frag_pref_step3_button_back);
		completeButton = (Button) view.findViewById(ViewIds.frag_pref_step3_button_complete);
		
		/* Setting Listeners */
		completeButton.setOnClickListener(new StepThreeCompleteListener(this));
		backButton.setOnClickListener(new StepThreeBackListener(this));
		return view;
	}
	
	@Override
	public final void onDestroy() {
		// The callback built for this task calls fragment.getActivity(), so the task is handed to
		// cancelTask while the fragment is being destroyed.
		TordenoUtils.cancelTask(saveTask);
		super.onDestroy();
	}
}
