/*
 * Opens the TripsStageOneOLD activity from the fragment when the create-roadmap button is clicked;
 * the presenter supplies both the context and the fragment.
 */
package com.tordeno.trips;

import android.content.Intent;
import android.view.View;

import com.tordeno.trips.stages.TripsStageOneOLD;

final class RoadmapClickListener implements View.OnClickListener {
	final TripRoutesLoader presenter;
	
	RoadmapClickListener(TripRoutesLoader presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(View v) {
		Intent intent = new Intent(presenter.fragment.getActivity(), TripsStageOneOLD.class);
		presenter.fragment.startActivity(intent);
	}
}
