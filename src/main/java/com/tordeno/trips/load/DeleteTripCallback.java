package com.tordeno.trips.load;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.TripTable;

/**
 * Controller to delete trip in remote database
 * 
 * @see Callback
 */
public final class DeleteTripCallback implements Callback
{
	/** Controller */
	final TripLoader loader;
	/** Trip id */
	private int tripId;

	/**
	 * Constructor
	 * 
	 * @param loader
	 *            Controller
	 * @param tripId
	 *            Trip id
	 */
	public DeleteTripCallback(final TripLoader loader, final int tripId)
	{
		this.loader = loader;
		this.tripId = tripId;
	}

	@Override
	public final void onResult(final Object result)
	{
		String message = null;
		// A null result, or any answer other than OK in any letter case, leaves the flag
		// unchanged. The message is logged either way.
		if (result != null)
		{
			// The cast throws ClassCastException if the task delivers something other than a
			// String.
			message = (String) result;

			if (message != null && "OK".equals(message.toUpperCase()))
			{
				// Eliminacion Exitosa
				TripTable.getInstance().setLogicalDelete(tripId, true);
			}
		}
		TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "Delete Trip in server = " + message);
	}
}
