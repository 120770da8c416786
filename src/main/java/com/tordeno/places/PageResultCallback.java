/*
 * Receives the place ids from the booking search that fetchPlacesPage starts. It stores them as
 * the presenter's pageIds, restarts paging and loads the first block of up to 30, and
 * PlacesPageTask fetches the rest on scroll. A null or empty result shows an empty list and a
 * no-results toast, and with hideOnEmpty it also calls setLoadingVisible(true).
 */
package com.tordeno.places;

import android.widget.Toast;

import com.tordeno.core.util.Callback;
import com.tordeno.StringResourceIds;
import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.List;

final class PageResultCallback implements Callback {
	final PlacesPresenter presenter;
	boolean hideOnEmpty = false;

	public PageResultCallback(PlacesPresenter presenter, boolean hideOnEmpty) {
		this.presenter = presenter;
		this.hideOnEmpty = hideOnEmpty;
	}

	@Override
	public final void onResult(final Object paramObject) {
		final List<Integer> result = (List<Integer>) paramObject;
		try {
			presenter.pageIds = result;
			if (result != null) {
				if (result.size() > 0) {
					List<Integer> ids = presenter.nextPageIds(true);
					presenter.loadPlaces(
							false,
							null,
							presenter.fragment.orderExtra,
							null,
							null,
							null,
							null,
							null,
                            ids,
							false
					);
				} else {
					if (hideOnEmpty) {
						presenter.setLoadingVisible(true);
					}
					presenter.showPlaces(new ArrayList<Place>());
					Toast.makeText(presenter.fragment.getActivity(),
							StringResourceIds.places_list_top_filter_msg_no_regs,
							Toast.LENGTH_LONG).show();
				}
			} else {
				if (hideOnEmpty) {
					presenter.setLoadingVisible(true);
				}
				presenter.showPlaces(new ArrayList<Place>());
				Toast.makeText(presenter.fragment.getActivity(),
						StringResourceIds.places_list_top_filter_msg_no_regs,
						Toast.LENGTH_LONG).show();
			}
		} catch (Exception e) {
			// Any failure is only printed, and the list stays as it was.
			e.printStackTrace();
		}
	}
}
