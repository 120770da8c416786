package com.tordeno.trips.load;

import android.view.View;

import com.tordeno.resources.Trip;

/**
 * Trip click listener
 * 
 * @see View.OnClickListener
 */
final class LoadTripClickListener implements View.OnClickListener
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
	LoadTripClickListener(final TripListAdapter adapter, final Trip trip)
	{
		this.adapter = adapter;
		this.trip = trip;
	}

	@Override
	public final void onClick(View view)
	{
		if (adapter.loader != null)
		{
			// Same as the load button but without the progress indicator; nouser is passed as
			// false.
			TripLoader.openTripList(adapter.activity, trip, false);
		}

	}

}
