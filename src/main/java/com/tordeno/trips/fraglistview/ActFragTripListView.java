/*
 * Hosts the trip list in a single-fragment activity. It wraps the base context with the
 * Calligraphy wrapper, sets up an action bar with an up button and a hidden progress spinner, and
 * hands the intent's user-trips flag and optional friend profile to a TripListFragment as
 * arguments. The up button closes the activity.
 */
package com.tordeno.trips.fraglistview;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.resources.User;

import java.io.Serializable;

public class ActFragTripListView extends SherlockFragmentActivity {

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Requested after super.onCreate but before setContentView, since window features must be
		// requested before content is set.
		this.requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setHomeButtonEnabled(true);
		this.getSupportActionBar().setDisplayShowTitleEnabled(true);
		this.setSupportProgressBarIndeterminateVisibility(false);
		this.setTitle(StringResourceIds.trip_list_view_title);

		setContentView(LayoutResources.act_generic_frag_container);

		TripListFragment f;
		Bundle bundle = null;

		// Arguments are built only when the intent carries extras. With none, the fragment gets no
		// bundle and falls back to the current user and no user-trips flag.
		if (this.getIntent() != null && this.getIntent().getExtras() != null) {
			bundle = new Bundle();
			bundle.putBoolean("showUserTrips", this.getIntent().getBooleanExtra("showUserTrips", false));

			Serializable serializableExtra = this.getIntent().getSerializableExtra("friend_profile");
			if (serializableExtra != null) {
				User friendProfile = (User) serializableExtra;
				if (friendProfile != null) {
					bundle.putSerializable("friend_profile", friendProfile);
				}
			}
		}

		f = new TripListFragment();
		if (bundle != null) {
			f.setArguments(bundle);
		}
		// On recreation the fragment manager restores the earlier fragment into the container, so
		// a new one is added only on first creation.
		if (savedInstanceState == null) {
			this.getSupportFragmentManager().beginTransaction().add(ViewIds.container, f).commit();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Only the home (up) item is handled; any other item returns false and is left to other
		// menu handlers.
		boolean result = false;
		int itemId = item.getItemId();
		if (itemId == android.R.id.home) {
			this.finish();
			result = true;
		}
		return result;
	}
}
