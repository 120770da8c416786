/*
 * Second wizard step: it inflates four interest toggles with Back and Next. StepTwoNextListener
 * writes the interest ids to the activity and pushes step three. StepTwoBackListener pops the back
 * stack to return to step one.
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

public final class PreferencesStepTwoFragment extends SherlockFragment {

	/**
	 * Public so that StepTwoNextListener can read their checked state.
	 */
	public ToggleButton adventureToggle, culturalToggle, touristicToggle;
	public ToggleButton shoppingToggle;
	public Button backButton, nextButton;
	
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(LayoutResources.frag_preferences_step_2, container, false);
		
		/* Inicializando Views */
		adventureToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step2_toggle_adventure);
		touristicToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step2_toggle_touristic);
		shoppingToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step2_toggle_shopping);
		culturalToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step2_toggle_cultural);
		backButton = (Button) view.findViewById(ViewIds.frag_pref_step2_button_back);
		nextButton = (Button) view.findViewById(ViewIds.frag_pref_step2_button_next);
		
		/* Setting Listeners */
		nextButton.setOnClickListener(new StepTwoNextListener(this));
		// Back works through the fragment back stack, which StepOneNextListener filled when it
		// pushed this step.
		backButton.setOnClickListener(new StepTwoBackListener(this));
		
		return view;
	}
}
