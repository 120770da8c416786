/*
 * Callback for a trip save. It sets the trip's syncStatus to 0 inside a TripTable transaction,
 * drops the head of HomeLoader.pendingStages and calls checkPendingTasks.
 */
package com.tordeno.home;

import com.tordeno.resources.TripTable;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class SaveTripCallback implements Callback {

	final HomeLoader state;
	int tripId=-1;
	
	public SaveTripCallback(HomeLoader state, int tripId) {
		this.state = state;
		this.tripId=tripId;
	}


	@Override
	public void onResult(Object data) {
		String result = (String)data;
		try {
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "-TordenoSaveTripTask-"+result);
			TripTable.getInstance().beginTransaction();
			// This runs whatever the result string says. endTransaction in the finally block
			// closes the transaction even when setSyncStatus throws.
			TripTable.getInstance().setSyncStatus(tripId, 0);
			TripTable.getInstance().setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				TripTable.getInstance().endTransaction();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (state.pendingStages != null && state.pendingStages.size() > 0) {
			state.pendingStages.remove(0);
		}
		HomeLoader.checkPendingTasks(state);
	}
}
