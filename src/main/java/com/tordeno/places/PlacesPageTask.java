/*
 * Scroll listener whose onLoadMore loads the next page of places. It keeps the filters and
 * callback from the loadPlaces call that installed it, and it starts a ResourceListTask with
 * appending and loading set, so PlacesLoadCallback extends the current list. Booking lists page
 * through the presenter's pageIds, and other lists follow the next-page URL stored on Applic.
 */
package com.tordeno.places;

import com.tordeno.Applic;
import com.tordeno.core.tasks.ResourceListTask;
import com.tordeno.core.util.EndlessScrollListener;

import java.util.List;

final class PlacesPageTask extends EndlessScrollListener {
	final PlacesPresenter presenter;
	final PlacesLoadCallback callback;
	final int cityId;
	final String orderName;
	/**
	 * The filter lists are passed to ResourceListTask in the same order the constructor received
	 * them.
	 */
	final List typeIds;
	final List priceIds;
	final List districtIds;
	final List categoryIds;
	final String searchText;
	final List selectedIds;

	PlacesPageTask(PlacesPresenter presenter, PlacesLoadCallback callback, int cityId, String orderName, List typeIds, List priceIds, List districtIds, List categoryIds, String searchText, List selectedIds) {
		this.presenter = presenter;
		this.callback = callback;
		this.cityId = cityId;
		this.orderName = orderName;
		this.typeIds = typeIds;
		this.priceIds = priceIds;
		this.districtIds = districtIds;
		this.categoryIds = categoryIds;
		this.searchText = searchText;
		this.selectedIds = selectedIds;
	}
	
	@Override
	public final void onLoadMore() {
		if (presenter.fragment.bookingAccommodation) {
			// Booking lists page through pageIds 30 at a time, and an empty block means every id
			// has been requested. This branch pages only when no load is running.
			if (presenter.loading) {
				return;
			}
			List<Integer> ids= presenter.nextPageIds(false);
			if (ids.size() > 0) {
				presenter.loading = true;
				presenter.appending = true;
				presenter.listTask = new ResourceListTask(
						presenter.fragment.getActivity(),
						presenter.fragment.listType,
						true,
						callback,
						cityId,
						null,
						null,
						orderName,
						typeIds,
						priceIds,
						districtIds,
						categoryIds,
						searchText,
						presenter.getPageSize(),
						ids
						);
				presenter.listTask.execute();
			}
		} else {
			String customUrl = Applic.getInstance().nextPage;
			// A null or empty URL, or the text "null" in any case, means there is no next page,
			// and a load that is already running also blocks a new one.
			if (customUrl != null && customUrl.length() > 0 && !customUrl.toLowerCase().equals("null")
					&& !presenter.loading) {
				presenter.loading = true;
				presenter.appending = true;
				presenter.listTask = new ResourceListTask(
					presenter.fragment.getActivity(),
					presenter.fragment.listType,
					true,
					callback,
					cityId,
					customUrl,
					selectedIds,
					orderName,
					typeIds,
					priceIds,
					districtIds,
					categoryIds,
					searchText,
					presenter.getPageSize(),
					null
			);
			presenter.listTask.execute();
			}
		}
	}
}
