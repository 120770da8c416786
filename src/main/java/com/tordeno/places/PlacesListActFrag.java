/*
 * Shows one places list in a single fragment, configured from the launching intent. onCreate
 * copies known intent extras into a fresh argument bundle, derives the action bar title from the
 * TYPE_EXTRA value, and builds the fragment from the order extra. The fragment is attached only on
 * first creation, and the home button closes the activity.
 */
package com.tordeno.places;

import android.content.Context;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class PlacesListActFrag extends SherlockFragmentActivity {
	
	/**
	 * Category value read from TYPE_EXTRA; it picks the title and is forwarded to the fragment.
	 */
	private int type = 0;
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// The base context is wrapped before the activity uses it, so every later context call
		// goes through CalligraphyContextWrapper.
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Window features must be requested before content is set, so this has to stay ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		setTitle("");
		
		setContentView(LayoutResources.activity_places_list_act_frag);
		
		String order = null;
		Bundle fragArgs = null;
		
		if (getIntent() != null && getIntent().getExtras() != null) {
			fragArgs = new Bundle();
			
			// With a missing TYPE_EXTRA key type reads as 0, as it stays with no extras at all,
			// and the title comes from getDrawerMenuTitle(0).
			type = getIntent().getExtras().getInt("TYPE_EXTRA");
			
			fragArgs.putInt("TYPE_EXTRA", type);
			// Each key falls back to 0, false or null when it is absent from the extras, so the
			// fragment always gets every key even if the caller set only some of them.
			fragArgs.putInt("TYPE_SELECT_EXTRA", getIntent().getExtras().getInt("TYPE_SELECT_EXTRA", 0));
			fragArgs.putBoolean("TYPE_EXTRA_SELECT_HOTEL", getIntent().getExtras().getBoolean("TYPE_EXTRA_SELECT_HOTEL", false));
			fragArgs.putBoolean("PLACES_LIST_TYPE_LIST_FAVORITE", getIntent().getExtras().getBoolean("PLACES_LIST_TYPE_LIST_FAVORITE", false));
			fragArgs.putBoolean("PLACES_LIST_TYPE_BOOKING_ACC", getIntent().getExtras().getBoolean("PLACES_LIST_TYPE_BOOKING_ACC", false));
			fragArgs.putString("PLACES_LIST_TYPE_BOOKING_ACC_DATE_ARRIVAL", getIntent().getExtras().getString("PLACES_LIST_TYPE_BOOKING_ACC_DATE_ARRIVAL"));
			fragArgs.putString("PLACES_LIST_TYPE_BOOKING_ACC_DATE_DEPARTURE", getIntent().getExtras().getString("PLACES_LIST_TYPE_BOOKING_ACC_DATE_DEPARTURE"));
			fragArgs.putInt("TYPE_OTHER_USER_ID", getIntent().getExtras().getInt("TYPE_OTHER_USER_ID"));
			// Stays null with no extras at all; the same value feeds both newPlacesFragment and
			// the bundle.
			order = getIntent().getExtras().getString("TYPE_ORDER_EXTRA");
			fragArgs.putString("TYPE_ORDER_EXTRA", order);
		}

		String title = TordenoUtils.getDrawerMenuTitle(type);
		
		getSupportActionBar().setTitle(title);
		
		PlacesListFragment frag = TordenoUtils.newPlacesFragment(3, order);
		
		// setArguments replaces any bundle already on frag; without extras frag keeps what
		// newPlacesFragment gave it.
		if (fragArgs != null) {
			frag.setArguments(fragArgs);
		}
		
		// On recreation the fragment manager restores the earlier fragment into the container, so
		// the frag built above is only attached the first time.
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(ViewIds.container, frag).commit();
		}
	}

	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
		// False leaves items other than home for other handlers.
		return false;
	}
	
	
}
