/*
 * Hosts a three-step preference wizard. It keeps the companion, interest and food id lists that
 * the step listeners fill, and shows the first step fragment in the container. The lists survive
 * recreation through onSaveInstanceState and restoreIds. separateLogin is read from the launching
 * intent and later tells SavePreferencesCallback whether to open the next screen after saving.
 */
package com.tordeno.preferences;

import android.content.Context;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

import java.util.ArrayList;
import java.util.List;

public class PreferencesStepAct extends SherlockFragmentActivity {

	/**
	 * Public lists that the step listeners write, each cleared before its step refills it, and
	 * that StepThreeCompleteListener reads when it builds the save task.
	 */
	public List<Integer> companionIds = new ArrayList<Integer>();
	public List<Integer> interestIds = new ArrayList<Integer>();
	public List<Integer> foodIds = new ArrayList<Integer>();
	
	public final void addCompanion(final int id) {
		companionIds.add(id);
	}
	
	@Override
	protected void attachBaseContext(Context base) {
		// Wrapping the base context lets the Calligraphy library apply its fonts to the views this
		// activity inflates.
		super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(base));
	}
	
	public final void addInterest(final int id) {
		interestIds.add(id);
	}
	
	public final void addFood(final int id) {
		foodIds.add(id);
	}

	public boolean separateLogin = false;
	@Override
    protected void onCreate(final Bundle savedInstanceState) {
		// Restored before super.onCreate, so the lists are already in place when the fragment
		// manager recreates the step fragments.
		if (savedInstanceState != null) {
			companionIds = restoreIds(savedInstanceState, "state_companion_ids");
			interestIds = restoreIds(savedInstanceState, "state_interest_ids");
			foodIds = restoreIds(savedInstanceState, "state_food_ids");
		}
        super.onCreate(savedInstanceState);
        setContentView(LayoutResources.activity_preferences_step);
        
        if (this.getIntent() != null && this.getIntent().getExtras() != null) {
        	// Defaults to false when the extra is absent, and false makes the save callback open
        	// the next screen.
        	separateLogin = this.getIntent().getExtras().getBoolean("extra_separete_login", false);
        }
        
        PreferencesStepOneFragment step1 = new PreferencesStepOneFragment();

		// On recreation the fragment manager restores the current step and its back stack itself,
		// so step1 is added only on first creation.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(ViewIds.container, step1).commit();
		}
    }

	@Override
	protected void onSaveInstanceState(final Bundle outState) {
		super.onSaveInstanceState(outState);
		// Copies into an ArrayList because putIntegerArrayList takes that type, while the fields
		// are declared as List.
		outState.putIntegerArrayList("state_companion_ids", new ArrayList<Integer>(companionIds));
		outState.putIntegerArrayList("state_interest_ids", new ArrayList<Integer>(interestIds));
		outState.putIntegerArrayList("state_food_ids", new ArrayList<Integer>(foodIds));
	}

	private static List<Integer> restoreIds(final Bundle state, final String key) {
		ArrayList<Integer> ids = state.getIntegerArrayList(key);
		// A missing key yields an empty list, so the fields are never null after a restore.
		return ids != null ? ids : new ArrayList<Integer>();
	}

}
