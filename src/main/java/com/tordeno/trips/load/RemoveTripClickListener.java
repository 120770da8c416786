/*
 * Asks the user to confirm removing a trip. A click builds a dialog on the loader's activity, sets
 * its title and question, and wires its OK button to RemoveTripConfirmListener. That listener also
 * receives the dialog helper, so it can close the dialog once it has acted.
 */
package com.tordeno.trips.load;

import android.view.View;

import com.tordeno.StringResourceIds;
import com.tordeno.core.util.CustomDialog;
import com.tordeno.core.util.CustomDialogHelper;
import com.tordeno.resources.Trip;

/**
 * Trip remove listener
 * 
 * @see View.OnClickListener
 */
final class RemoveTripClickListener implements View.OnClickListener
{
	/** Adapter */
	final TripListAdapter adapter;
	/** Trip */
	final Trip trip;

	/**
	 * Constructor
	 * 
	 * @param adapter
	 *            Adapter
	 * @param trip
	 *            Trip
	 */
	RemoveTripClickListener(final TripListAdapter adapter, final Trip trip)
	{
		this.adapter = adapter;
		this.trip = trip;
	}

	@Override
	public final void onClick(View view)
	{
		// The dialog is hosted on the loader's activity, so without a loader the click is ignored.
		if (adapter.loader != null)
		{
			final CustomDialog dialog = new CustomDialog(adapter.loader.activity);
			CustomDialogHelper dialogHelper = new CustomDialogHelper(adapter.loader.activity, dialog, (byte) 0);

			dialogHelper.setOkListener(new RemoveTripConfirmListener(adapter.loader, trip, dialogHelper));

			dialogHelper.setTitleAndMessage(StringResourceIds.load_trip_list_trip_remove_message_title,
					StringResourceIds.load_trip_list_trip_remove_message_question);

			dialog.show();
		}
	}

}
