package com.tordeno.trips.fraglistview;

import android.app.Activity;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.core.tasks.TripsTask;
import com.tordeno.core.util.ConnectivityReceiver;

import java.util.List;

/**
 * TripListController é a classe que gerencia os eventos de UI da TripListView
 * */
public final class TripListController {

	TripListFragment fragment;
	public Activity activity;

	public boolean filterActive = false;

	public TripAdapter adapter;

	boolean loading = false;

	public TripsTask tripsTask;
	public TripLoadTask detailTask;

	List<Integer> filterIds = null;
	int orderId = 0;

	/**
	 * The fragment's views must already be bound, because this constructor uses them and starts
	 * the first load.
	 */
	public TripListController(final TripListFragment frag) {
		this.fragment = frag;
		this.activity = frag.getActivity();

		// esconde a empty view e mostra a lista
		this.showEmptyState(false);

		// adiciona eventos de clique nos botões do filtro
		frag.filterButton.setOnClickListener(new FilterClickListener(this));
		frag.sortButton.setOnClickListener(new OrderClickListener(this));

		// adiciona evento de clique nos items da lista
		frag.tripList.setOnItemClickListener(new TripItemClickListener(this));

		// somente carrega a lista após inicializar tudo
		this.loadTrips("visits", null, false, null, 0, false);
	}

	/** Inicia a busca por palavra chave */
	public final void search(final String query) {
		// Searches always sort by visits and keep the current filters and order. A null query
		// loads the unsearched list.
		this.loadTrips("visits", query, true, this.filterIds, this.orderId, false);
	}

	/** Inicia a busca dos trips pelo servidor */
	final void loadTrips(final String sortType, final String query, final boolean isSearchMode, final List<Integer> filterIds, final int orderId, final boolean isFilterOrSorting) {
		// Picks the empty-state message. Searches pass false here.
		this.filterActive = isFilterOrSorting;

		if (ConnectivityReceiver.isConnectedToInternet()) {
			final int cityId = Applic.getActualCityId();
			// Lists the friend's trips, or the signed-in user's when no friend was given.
			final int userId = this.fragment.friend.id;

			final TripsLoadedCallback callback = new TripsLoadedCallback(this);
			// Each load replaces the scroll listener so paging continues with this load's sort,
			// query and filters.
			this.fragment.tripList.setOnScrollListener(new TripFetchTask(this, callback, sortType, query, filterIds, orderId));

			// Cleared by TripsLoadedCallback. While it is set, paging requests are skipped.
			this.loading = true;
			this.tripsTask = new TripsTask(this.activity, isSearchMode, callback, true, null, cityId, userId, 0, fragment.showUserTrips, sortType, query, filterIds, orderId);
			this.tripsTask.execute();
		}
		else
			ConnectivityReceiver.showNoConnectionAlert(this.activity);
	}

	/** Altera o empty view, para busca, filtro, etc */
	final void showEmptyState(final boolean empty) {
		// Filter text takes precedence over search text. With neither active, the default trips
		// text stays.
		this.fragment.emptyTitle.setText(StringResourceIds.places_list_empty_title_trips);
		this.fragment.emptyDescription.setText(StringResourceIds.places_list_empty_desc_trips);

		if (this.filterActive) {
			this.fragment.emptyTitle.setText(StringResourceIds.places_list_empty_title_filter);
			this.fragment.emptyDescription.setText(StringResourceIds.places_list_empty_desc_filter);
		}
		else if (this.fragment.searchActive) {
			this.fragment.emptyTitle.setText(StringResourceIds.places_list_empty_title_search);
			this.fragment.emptyDescription.setText(StringResourceIds.places_list_empty_desc_search);
		}

		if (empty) {
			this.fragment.emptyLayout.setVisibility(View.VISIBLE);
			this.fragment.tripList.setVisibility(View.GONE);
		}
		else {
			this.fragment.emptyLayout.setVisibility(View.GONE);
			this.fragment.tripList.setVisibility(View.VISIBLE);
		}
	}
}
