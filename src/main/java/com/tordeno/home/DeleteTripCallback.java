/*
 * Handles the server's reply to a trip deletion. When the reply is OK, it deletes the local trip,
 * then drops the head of HomeLoader.pendingTrips and hands control back to
 * HomeLoader.checkPendingTasks.
 */
package com.tordeno.home;

import com.tordeno.resources.TripTable;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

public final class DeleteTripCallback implements Callback {

	final HomeLoader state;

	private int tripId;
	
	public DeleteTripCallback(HomeLoader state, int tripId) {
		this.state = state;
		this.tripId=tripId;
	}

	@Override
	public void onResult(Object data) {
		String result=(String)data;
		try {
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag,"Delete Trip in server = "+result);
			if (result != null) {
				// Upper-casing makes the match ignore case, so "ok" or "Ok" also deletes the local
				// row.
				if ("OK".equals(result.toUpperCase())) {
					TripTable.getInstance().deleteTrip(tripId);
				}
			} 
			// The head entry is removed whatever the reply, so a failed or null reply still
			// advances the queue.
			if (state.pendingTrips != null && state.pendingTrips.size() > 0) {
				state.pendingTrips.remove(0);
			} 
		} catch (Exception e) {
			e.printStackTrace();
		}
		HomeLoader.checkPendingTasks(state);
	}
}
