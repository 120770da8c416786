/*
 * Hosts the searchable grid of destinations. onCreate sets up the action bar, binds the grid and
 * creates CitiesListController, which loads the cities and wires grid clicks and paging. The
 * search view in the action bar passes queries and collapses to the controller through
 * SearchQueryListener and SearchCollapseListener. A result of 'OK' for the selected city completes
 * the selection. onDestroy cancels any running load and clears the shared next-page URL.
 */
package com.tordeno.cities;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.GridView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.widget.SearchView;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.City;
import com.tordeno.resources.CityDao;

public class CitiesList extends SherlockActivity implements Callback {
	public GridView gridView;
	/**
	 * Set by CitiesItemClickListener before a selection is made; onResult and
	 * CitiesListController.onCitySelected both read it.
	 */
	public City selectedCity = null;

	CitiesListController citiesController;

	@Override
	public void onResult(Object result) {
		// Passing null to onCitySelected skips saving the last city and the analytics event; only
		// the id of selectedCity is used.
		if (result != null && selectedCity != null) {
			String data = (String) result;
			if (data.equals("OK")) {
				CityDao.getInstance().markDownloaded(selectedCity.id);
				Applic.getInstance().clearLists();
				citiesController
						.onCitySelected(null);
			}
		}
	}

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped by CalligraphyContextWrapper before anything else uses it.
        super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(base));
    }
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Applic.cityFlowActive = false;

		// requestWindowFeature has to come before setContentView, as Android requires.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);

		getSupportActionBar().setDisplayHomeAsUpEnabled(false);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);

		setSupportProgressBarIndeterminateVisibility(false);

		getSupportActionBar().setTitle(getString(StringResourceIds.cities_list_destinations_list));

		// Up navigation is shown only when the starting intent carries key_show_back_button as
		// true.
		boolean showBack = false;
		if (getIntent().getExtras() != null) {
			showBack = getIntent().getBooleanExtra("key_show_back_button",
					false);
		}
		if (showBack)
			getSupportActionBar().setDisplayHomeAsUpEnabled(true);

		setContentView(LayoutResources.activity_cities_list);

		gridView = (GridView) findViewById(ViewIds.act_cities_list_gridview);

		// Created after gridView is bound, because the constructor attaches listeners to it and
		// starts the first load.
		citiesController = new CitiesListController(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			SearchView mSearchView = new SearchView(getSupportActionBar().getThemedContext());
			mSearchView.setQueryHint(getString(StringResourceIds.generic_search_edit));
			// SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW lets the item expand into the search view and
			// collapse back; SearchCollapseListener turns the collapse into a reset of the search.
			menu
					.add(getString(StringResourceIds.generic_search))
					.setIcon(DrawableResources.ico_search_white)
					.setActionView(mSearchView)
					.setOnActionExpandListener(
							new SearchCollapseListener(this))
					.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS
							| MenuItem.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW);
	
			mSearchView.setOnQueryTextListener(new SearchQueryListener(this, mSearchView));
		} catch (Exception e) {
			e.printStackTrace();
		}

		return true;
	}

	@Override
	protected void onDestroy() {
		if (citiesController != null) {
			TordenoUtils.cancelTask(citiesController.loadTask);
		}

		// Clears the shared next-page URL so CitiesScrollListener no longer pages an old list.
		Applic.getInstance().nextUrl = null;

		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		default: {
			break;
		}

		case android.R.id.home: {
			finish();
			break;
		}
		}
		// Every item is reported as handled; only home closes the screen.
		return true;
	}
}
