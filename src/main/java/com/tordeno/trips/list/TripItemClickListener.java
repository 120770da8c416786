/*
 * Maps the tapped adapter position to its activity through dayAdapter.getTrip. Rows with no
 * activityKind, or a null row, are ignored. For the others, the place is stored as Applic's
 * selectedPlace before the details screen is opened with that place's placeType. Any exception is
 * logged by message only.
 */
package com.tordeno.trips.list;

import android.view.View;
import android.widget.AdapterView;

import com.tordeno.Applic;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Place;
import com.tordeno.trip.TripActivity;

/** Opens the place detail modal when a day-list row is tapped. */
final class TripItemClickListener implements AdapterView.OnItemClickListener {

	final TripListController controller;

	TripItemClickListener(TripListController controller) {
		this.controller = controller;
	}

	@Override
	public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
		TripListController c = this.controller;
		try {
			TripActivity item = c.dayAdapter.getTrip(position);
			if (item != null) {
				Place kind = item.activityKind;
				if (kind != null) {
					Applic.getInstance().selectedPlace = kind;
					TordenoUtils.openPlaceDetailsV3(c.activity, kind.placeType, false, null, null);
				}
			}
		} catch (Exception ex) {
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage());
		}
	}
}
