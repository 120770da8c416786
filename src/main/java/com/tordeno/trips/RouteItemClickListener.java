/*
 * Handles a click on a route card. It shows the progress spinner, then either loads the full trip
 * by id through a TripLoadTask whose result goes to LoadedTripCallback, or, when the cache flag is
 * off, opens the trip list directly from the Trip stored in the view's tag.
 */
package com.tordeno.trips;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Trip;
import com.tordeno.trips.load.TripLoader;

final class RouteItemClickListener implements View.OnClickListener {
	final TripRoutesLoader presenter;
	final Trip route;
	
	RouteItemClickListener(TripRoutesLoader presenter, Trip route) {
		this.presenter = presenter;
		this.route = route;
	}

	@Override
	public final void onClick(View v) {
		// Only views tagged by bindRouteView react; an untagged view ignores the click.
		if (v.getTag() != null) {
			ProgressRunnable progress = new ProgressRunnable(this);
			// Because run() is called directly, the spinner is switched on in the calling thread
			// before the load begins.
			new Thread(progress).run();
			if (Applic.getInstance().useCache){
				if (ConnectivityReceiver.isConnectedToInternet()) {

					presenter.fragment.getActivity();
					// Cancelling the previous stage load before replacing the field lets only the
					// latest tapped route open a screen.
					TordenoUtils.cancelTask(presenter.stageTask);

					Callback callback = new LoadedTripCallback(presenter, (byte) 0);

					int cityId = Applic.getInstance().getCityConfig().id;

					// The id comes from the route captured when the listener was made, not from
					// the view's tag.
					presenter.stageTask = new TripLoadTask(presenter.fragment.getActivity(), callback, route.id, cityId);
					presenter.stageTask.execute();
				} else {
					ConnectivityReceiver.showNoConnectionAlert(presenter.fragment.getActivity());
				}
			} else {
				TripLoader.openTripList(presenter.fragment.getActivity(), (Trip) v.getTag(), true);
			}

		}

	}
}
