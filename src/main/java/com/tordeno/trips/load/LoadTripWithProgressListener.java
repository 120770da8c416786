/*
 * Opens a tapped trip after first switching on the activity's progress indicator; a click does
 * nothing when the adapter has no loader.
 */
package com.tordeno.trips.load;

import android.view.View;

import com.tordeno.resources.Trip;

/**
 * Load trip listener
 */
final class LoadTripWithProgressListener implements View.OnClickListener
{
	// Adapter
	final TripListAdapter adapter;
	// Trip
	final Trip trip;

	/**
	 * Constructor
	 * 
	 * @param adapter
	 *            Adapter
	 * @param trip
	 *            Trip
	 */
	LoadTripWithProgressListener(final TripListAdapter adapter, final Trip trip)
	{
		this.adapter = adapter;
		this.trip = trip;
	}

	@Override
	public final void onClick(View view)
	{
		if (adapter.loader != null)
		{
			// Calling run() rather than start() executes ProgressRunnable synchronously on this
			// thread, so the indicator is switched on before openTripList starts the next
			// activity.
			new Thread(new ProgressRunnable(this)).run();

			TripLoader.openTripList(adapter.activity, trip, false);
		}
	}

}
