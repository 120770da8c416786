/*
 * Controls one home section: it wires the fragment's more button and list taps, then fills the
 * list either from the application-wide cache on Applic or, when online, from a background task
 * whose callback returns the data. Trips flow through showSuggestions into a BestTripAdapter,
 * places through showPlaces into a TopAttractionsAdapter or TopPlacesAdapter. Both methods write
 * non-empty results back into Applic's caches so later sections of the same type skip the network.
 * Both hide the whole section on empty data, and the constructor hides it when offline with
 * nothing cached.
 */
package com.tordeno.home;

import com.tordeno.core.util.TordenoUtils;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.AsyncTask;
import android.os.Build;
import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.tasks.ResourceListTask;
import com.tordeno.core.tasks.TripLoadTask;
import com.tordeno.core.tasks.TripsTask;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.resources.Place;
import com.tordeno.trip.Trip;

import java.util.List;

// Section types: 1 restaurants, 2 attractions, 3 accommodations, 5 tours, 8 suggested itineraries
@SuppressLint("NewApi")
public final class HomeSection {

	// Async tasks
	public ResourceListTask suggestionsTask;
	public TripsTask visitsTask;
	/**
	 * Set by HomeItemClickListener for each tapped trip and kept here so the next tap can cancel
	 * it.
	 */
	public TripLoadTask tripTask;

	/**
	 * The fragment must already have moreButton, listView, sectionView and loadingView set, since
	 * the constructor and the show methods use them directly.
	 */
	HomeFragment homeView = null;
	Activity activity = null;

	// Adapters
	TopPlacesAdapter placesAdapter;
	/**
	 * Only the adapter matching the section type gets created; the others stay null, which
	 * HomeItemClickListener checks before reading a place.
	 */
	TopAttractionsAdapter attractionsAdapter;
	BestTripAdapter bestTripAdapter;

	// Constructor
	public HomeSection(HomeFragment homeView) {

		this.homeView = homeView;
		// Taken once at construction and reused as the Context for tasks, adapters and opened
		// screens.
		this.activity = this.homeView.getActivity();

		// click listeners
		this.homeView.moreButton.setOnClickListener(new MoreButtonClickListener(this));
		this.homeView.listView.setOnItemClickListener(new HomeItemClickListener(this));

		if (this.homeView.sectionType == 8) {

			// A non-null trip cache is shown as it is, without a fresh request.
			if (Applic.getInstance().cachedTrips != null) {
				showSuggestions(Applic.getInstance().cachedTrips);
			}
			else {

				if (ConnectivityReceiver.isConnectedToInternet()) {
					TordenoUtils.cancelTask(visitsTask);
					HomeSuggestionsCallback callback = new HomeSuggestionsCallback(this);
					int actualCityId = Applic.getActualCityId();
					int cityId = Applic.getInstance().getCityConfig().id;
					visitsTask = new TripsTask(this.activity, true, callback, false, null, actualCityId, cityId, 10, false, "visits", null, null, 0);
					visitsTask.execute();
				}
				else {
					// Offline with no cache, the section is hidden instead of being left on its
					// loading view.
					this.homeView.sectionView.setVisibility(View.GONE);
				}
			}

		}
		else {

			// With custom tours only type 5 is filled, from Applic.similarTours; other types leave
			// the loading view showing.
			if (this.homeView.showCustomTours) {
				if (this.homeView.sectionType == 5)
					showPlaces(Applic.getInstance().similarTours);

			}
			else {

				// First, let's look at the cache
				if (Applic.getInstance().cachedAttractions != null && Applic.getInstance().cachedAccommodations != null) {

					// The cache is used only when attractions and accommodations are both set;
					// tours and restaurants are then read even when null, and showPlaces hides the
					// section for a null list.
					if (this.homeView.sectionType == 2)
						showPlaces(Applic.getInstance().cachedAttractions);
					else if (this.homeView.sectionType == 3)
						showPlaces(Applic.getInstance().cachedAccommodations);
					else if (this.homeView.sectionType == 5)
						showPlaces(Applic.getInstance().cachedTours);
					else if (this.homeView.sectionType == 1)
						showPlaces(Applic.getInstance().cachedRestaurants);

				}
				else {
					if (ConnectivityReceiver.isConnectedToInternet()) {
						// Load API
						int qryCityId = Applic.getInstance().getCityConfig().id;
						TordenoUtils.cancelTask(suggestionsTask);
						HomeListCallback callback = new HomeListCallback(this);
						suggestionsTask = new ResourceListTask(this.activity, this.homeView.sectionType, callback, Applic.getActualCityId(), qryCityId);
						// From API 11 on, plain execute() runs AsyncTasks one at a time, so the
						// thread pool lets this section's load run alongside other sections'
						// tasks.
						if (Build.VERSION.SDK_INT >= 11)
							suggestionsTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
						else
							suggestionsTask.execute();
					}
					else {
						this.homeView.sectionView.setVisibility(View.GONE);
					}
				}
			}
		}
	}

	/**
	 * Both show methods call this only for non-empty data, swapping the loading view for the list.
	 */
	private void showContent() {
		this.homeView.sectionView.setVisibility(View.VISIBLE);
		this.homeView.listView.setVisibility(View.VISIBLE);
		this.homeView.loadingView.setVisibility(View.GONE);
	}

	final void showSuggestions(List<Trip> trips) {
		// Example: an empty list from the task hides the section and leaves cachedTrips as it was,
		// so the next construction requests the trips again.
		if (trips != null && trips.size() > 0) {
			showContent();

			// cache routes
			Applic.getInstance().cachedTrips = trips;

			bestTripAdapter = new BestTripAdapter(this.activity, trips);
			this.homeView.listView.setAdapter(bestTripAdapter);
		}
		else {
			this.homeView.sectionView.setVisibility(View.GONE);
		}
	}

	/**
	 * Types 1 and 2 use TopAttractionsAdapter and types 3 and 5 use TopPlacesAdapter; a non-empty
	 * list is cached under its type, except custom tours. Other types show the content with no adapter set.
	 */
	final void showPlaces(List<Place> places) {
		if (places != null && places.size() > 0) {
			showContent();

			if (this.homeView.sectionType == 2 || this.homeView.sectionType == 1) {

				attractionsAdapter = new TopAttractionsAdapter(this.activity, places, this.homeView.sectionType);
				this.homeView.listView.setAdapter(attractionsAdapter);

				// cache results
				if (this.homeView.sectionType == 2)
					Applic.getInstance().cachedAttractions = places;
				else if (this.homeView.sectionType == 1)
					Applic.getInstance().cachedRestaurants = places;
			}
			else if (this.homeView.sectionType == 3 || this.homeView.sectionType == 5) {
				placesAdapter = new TopPlacesAdapter(this.activity, places, this.homeView.sectionType);
				this.homeView.listView.setAdapter(placesAdapter);

				// cache results
				if (this.homeView.sectionType == 3)
					Applic.getInstance().cachedAccommodations = places;
				else if (this.homeView.sectionType == 5 && !this.homeView.showCustomTours)
					Applic.getInstance().cachedTours = places;
			}
		}
		else {
			// Null or empty data hides the entire section, header included, not just the list.
			this.homeView.sectionView.setVisibility(View.GONE);
		}
	}

}
