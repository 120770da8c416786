/*
 * Handles taps on the filter bar. Booking lists and list type 3 open the hotel filter screen under
 * request code 100, and list type 5 opens the filter list through the presenter. Other list types
 * first make sure districts are cached: they fetch them with a DistrictTask, whose
 * RankingResultCallback then calls loadAuxData, or they call loadAuxData at once when the cache is
 * already filled.
 */
package com.tordeno.places;

import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.tasks.DistrictTask;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.filter.FilterListHotelV3;

final class FilterClickListener implements View.OnClickListener {
	final PlacesPresenter presenter;

	FilterClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(final View view) {
		if (presenter.fragment.bookingAccommodation || presenter.fragment.listType == 3) {
			Intent intent = new Intent(presenter.fragment.getActivity(), FilterListHotelV3.class);
			presenter.fragment.startActivityForResult(intent, 100);
		} else {
            if (presenter.fragment.listType == 1
                    || presenter.fragment.listType == 2) {
			    presenter.sortRequested = true;
            }
			if (presenter.fragment.listType == 5) {
                presenter.openFilterList();
            } else {
				// && binds tighter than ||, so the fetch branch runs when the cache is on and
				// nothing is cached, or when an empty list is cached. With the cache off and
				// nothing cached, loadAuxData runs directly. The fetch also needs a connection and
				// the cache flag, so an empty cache with the flag off does nothing.
				if (Applic.getInstance().useCache && Applic.getInstance().cachedPlaces == null
						|| Applic.getInstance().cachedPlaces != null
						&& Applic.getInstance().cachedPlaces.size() == 0) {
					if (ConnectivityReceiver.isConnectedToInternet()
							&& presenter.fragment != null
							&& !presenter.fragment.getActivity().isFinishing()
							&& Applic.getInstance().useCache) {
						final Callback rankingCallback = new RankingResultCallback(presenter);
						presenter.filterTask = new DistrictTask(presenter.fragment.getActivity(), rankingCallback, true);
						presenter.filterTask.execute();
					}
				} else {
                    presenter.loadAuxData();
				}
			}
		}
	}
}
