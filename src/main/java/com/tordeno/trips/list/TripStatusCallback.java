/*
 * Handles the JSON reply to a trip save. A status of "OK" calls onTripSaved, while any other
 * status or a null reply shows a failed save. A reply without a status key does nothing, and
 * otherUserMode is set only when the key is present. Errors are logged with their message only.
 */
package com.tordeno.trips.list;

import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import org.json.JSONObject;

final class TripStatusCallback implements Callback {
	final TripListController controller;
	
	
	TripStatusCallback(TripListController controller) {
		this.controller = controller;
	}


	@Override
	public final void onResult(Object result) {
		JSONObject json = (JSONObject) result;
		
		try {
			if (json != null) {
				if (json.has("status")) {
					if("OK".equals(json.getString("status"))) {
						controller.onTripSaved();
					} else {
						controller.showSaveResult(false);
					}
					controller.activity.otherUserMode = true;
				}
			} else {
				controller.showSaveResult(false);
			}
		} catch (Exception e) {
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());
		}
	}
}
