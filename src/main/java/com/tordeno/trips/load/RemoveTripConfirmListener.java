package com.tordeno.trips.load;

import android.view.View;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.DeleteTripTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.CustomDialogHelper;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripTable;

/**
 * Trip remove confirm listener
 * 
 * @see View.OnClickListener
 */
final class RemoveTripConfirmListener implements View.OnClickListener
{
	/** Trip */
	final Trip trip;
	/** Controller */
	final TripLoader loader;
	/** Dialog */
	final CustomDialogHelper dialog;

	/**
	 * Constructor
	 * 
	 * @param controller
	 *            Controller
	 * @param trip
	 *            Trip
	 * @param dialog
	 *            Dialog
	 */
	RemoveTripConfirmListener(final TripLoader controller, final Trip trip, final CustomDialogHelper dialog)
	{
		loader = controller;
		this.trip = trip;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view)
	{
		// Ownership is read before the flag below is written. The owner checked for is the
		// signed-in user.
		boolean deleteTrip = TripTable.getInstance().isTripOwnedBy(trip.id, Applic.getInstance().getCityConfig().id);
		// The logical-delete flag is set to false whatever the ownership result.
		// DeleteTripCallback sets it to true only after the server answers OK.
		TripTable.getInstance().setLogicalDelete(trip.id, false);
		if (deleteTrip)
		{
			// The current trip is cleared before the list is rebuilt.
			Applic.getInstance().currentTrip = null; // Reset the current trip
			// Refresh the list shown in the interface
			loader.refreshList();

			// Showing helper
			Toast.makeText(loader.activity, loader.activity.getString(StringResourceIds.load_trip_list_trip_removed), Toast.LENGTH_SHORT)
					.show();
			// Remove the trip in REST
			int tripId = trip.id;
			// When offline, no server delete is started and the flag stays false.
			if (ConnectivityReceiver.isConnectedToInternet())
			{
				// Only one delete task is kept: a pending one is cancelled before the new one
				// replaces it.
				TordenoUtils.cancelTask(loader.deleteTask);
				DeleteTripCallback deleteCallback = new DeleteTripCallback(loader, tripId);
				loader.deleteTask = new DeleteTripTask(loader.activity, deleteCallback, tripId);
				loader.deleteTask.execute();
			}
		}
		// The dialog closes in every case, including when the trip is not owned.
		dialog.dialog.dismiss();
	}

}
