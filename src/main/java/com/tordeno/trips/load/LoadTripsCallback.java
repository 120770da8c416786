package com.tordeno.trips.load;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.resources.TripTable;
import com.tordeno.trip.TripXmlParser;
import com.tordeno.trip.TripsSyncResult;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * Controller to load device trips, parses the server response into trips
 * 
 * @see Callback
 */
final class LoadTripsCallback implements Callback
{
	final TripLoader loader;

	/**
	 * Constructor
	 * 
	 * @param controller
	 *            Controller
	 */
	LoadTripsCallback(final TripLoader controller)
	{
		loader = controller;
	}

	@Override
	public final void onResult(final Object result)
	{
		// A null result still shows the cached list, so the loading text is cleared.
		String message = (String) result;
		if (message != null)
		{
			try
			{
				// getBytes encodes with the platform default charset.
				ByteArrayInputStream stream = new ByteArrayInputStream(message.getBytes());
				TripXmlParser parser = new TripXmlParser();
				TripsSyncResult syncResult = parser.parseTripsSynchronization(stream);
				// If the parsed data has no trip list, the cached list is shown and the stored
				// timestamp is not updated.
				if (syncResult.data.trips != null)
				{
					@SuppressWarnings("unchecked")
					List<com.tordeno.trip.Trip> trips = (List<com.tordeno.trip.Trip>) syncResult.data.trips;
					if (trips != null)
					{
						if (trips.size() > 0)
						{
							for (com.tordeno.trip.Trip trip : trips)
							{
								if (trip != null)
								{
									// Delete in local cache
									TripTable.getInstance().deleteTrip(trip.id);
									// A failed save is only logged, and the trip is then missing
									// from the cache because it was deleted above.
									if (TripTable.getInstance().saveTrip(trip))
									{
										TordenoUtils.logMessage(LogLevel.DEBUG, trip.id + TordenoUtils.logTag,
												loader.activity.getString(StringResourceIds.trip_list_text_sucess_save_message));
									}
									else
									{
										TordenoUtils.logMessage(LogLevel.DEBUG, trip.id + TordenoUtils.logTag,
												loader.activity.getString(StringResourceIds.trip_list_text_error_save_message));
									}
								}
							}
						}
					}
					// Refresh list in UI
					loader.refreshList();
					// The timestamp advances only after a successful parse, so a failed sync keeps
					// the old starting point.
					SharedPrefController.setDeviceLastLoadTripData(TordenoUtils.getUtcTimestampUnderscore(), Applic.getActualCityId());
				}
				else
				{
					// Refresh list in UI
					loader.refreshList();
				}
			}
			catch (Exception ex)
			{
				// Parse or save failures are logged and the cached list is shown, so the
				// loading text is cleared.
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
				loader.refreshList();
			}
		}
		else
		{
			// Refresh list in UI
			loader.refreshList();
		}
	}
}
