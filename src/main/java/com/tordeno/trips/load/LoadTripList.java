package com.tordeno.trips.load;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;

/**
 * List all the local trips in the device
 */
public class LoadTripList extends SherlockActivity
{
	// Outlets
	public ListView listTrips;
	public TextView textLoading;
	public TextView textTitle;
	public LinearLayout linearNoTripFound;
	/** Topbar layout control */
	public LinearLayout linearTopBar;

	// Controller
	private TripLoader controller;

	/**
	 * Sets up the action bar and the layout, and starts loading the trips
	 * 
	 * @param savedInstanceState
	 *            Saved instance state
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Indeterminate progress feature
		requestWindowFeature(5L);
		// ACTIONBAR
		this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		this.getSupportActionBar().setDisplayShowHomeEnabled(true);
		this.getSupportActionBar().setDisplayShowTitleEnabled(false);
		// Progress bar OFF
		this.setSupportProgressBarIndeterminateVisibility(false);
		// Window features must be requested before the content view is set, so this call has to
		// stay below the feature request.
		setContentView(LayoutResources.activity_load_trip_list);

		// Getting the layout objects
		linearTopBar = (LinearLayout) findViewById(ViewIds.act_load_trip_list_linear_top_bar);
		listTrips = (ListView) findViewById(ViewIds.act_load_trip_list_listview_loadtrips);
		textLoading = (TextView) findViewById(ViewIds.act_load_trip_list_text_loading);
		textTitle = (TextView) findViewById(ViewIds.act_load_trip_list_text_title);
		linearNoTripFound = (LinearLayout) findViewById(ViewIds.act_load_trip_list_linear_no_trip_found);

		// The list stays hidden and the loading text shows until TripLoader.refreshList swaps
		// them, either after the sync task answers or at once when offline.
		listTrips.setVisibility(View.GONE);
		textLoading.setVisibility(View.VISIBLE);
		setResult(99);
		// Created last because, when offline, the constructor calls refreshList straight away, and
		// that needs the outlets found above.
		controller = new TripLoader(this);
	}

	@Override
	protected void onDestroy()
	{
		// deleteTask stays null until a removal is confirmed while online; cancelTask is also
		// handed a null task by the TripLoader constructor.
		if (controller != null)
		{
			// Finish other async tasks
			TordenoUtils.cancelTask(controller.loadTask);
			TordenoUtils.cancelTask(controller.deleteTask);
		}
		super.onDestroy();
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item)
	{
		switch (item.getItemId())
		{
			case android.R.id.home:
				this.finish();
				break;

			default:
				break;
		}
		// Every item is reported as handled, including ones that match no case.
		return true;
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// Loading a trip switches the indicator on before the next activity starts, so it is
		// switched off again when this screen returns.
		try
		{
			// Progress bar OFF
			this.setSupportProgressBarIndeterminateVisibility(false);
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

}
