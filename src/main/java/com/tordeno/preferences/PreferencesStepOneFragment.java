/*
 * First wizard step: it inflates four companion toggles and the navigation buttons, hides Back
 * because no step comes before it, and hands the Next click to StepOneNextListener. That listener
 * reads the toggles through the public fields.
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

public final class PreferencesStepOneFragment extends SherlockFragment {
	/**
	 * Public so that StepOneNextListener can read their checked state when Next is pressed.
	 */
	public ToggleButton romanticToggle, refinedToggle, friendsToggle;
	public ToggleButton familyToggle;
	public Button backButton, nextButton;
	
	@Override
	public final View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		View view = inflater.inflate(LayoutResources.frag_preferences_step_1, container, false);
		
		/* Inicializando Views */
		romanticToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step1_toggle_romantic);
		refinedToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step1_toggle_refined);
		friendsToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step1_toggle_friends);
		familyToggle = (ToggleButton) view.findViewById(ViewIds.frag_pref_step1_toggle_family);
		backButton = (Button) view.findViewById(ViewIds.frag_pref_step1_button_back);
		nextButton = (Button) view.findViewById(ViewIds.frag_pref_step1_button_next);
		
		// GONE rather than INVISIBLE, so the button takes no room in the layout on the first step.
		backButton.setVisibility(View.GONE);

		/* Setting Listeners */
		nextButton.setOnClickListener(new StepOneNextListener(this));
		
		return view;
	}
}
