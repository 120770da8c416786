/*
 * Receives a page or a full list of places from loadPlaces or PlacesPageTask and renders it.
 * Depending on appending, it extends or replaces allPlaces, then restores selection flags, drops
 * places it cannot place and sorts when asked to. It then shows the list and records it as
 * lastPlaces. The loading flag is cleared in every case, so the next page can start.
 */
package com.tordeno.places;

import com.tordeno.core.util.TordenoUtils;
import com.tordeno.Applic;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.resources.AtOrderComparator;
import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

final class PlacesLoadCallback implements Callback {
	final PlacesPresenter presenter;

	PlacesLoadCallback(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onResult(final Object paramObject) {
		final List<Place> result = (List<Place>) paramObject;
		try {
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "Init Callback");
			long startNanos = System.nanoTime();
			// A null result shows nothing, but the finally block still clears loading.
			if (result == null) {
				return;
			}
            if (presenter.fragment.bookingAccommodation) {
                presenter.setLoadingVisible(false);
            }
			// If appending is set but there is no list yet, a new list is built.
			if (presenter.appending && presenter.allPlaces != null) {
				presenter.allPlaces.addAll(result);
			} else {
				presenter.allPlaces = new ArrayList<>();
				presenter.allPlaces.addAll(result);
			}
			// Restores the open flag from selectedResources, matching by id. Only the first place with
			// that id gets it.
			if (presenter.fragment.isSelectMode && presenter.fragment.selectedTab == PlacesListFragment.SELECT_TAB_MODE) {
				if (Applic.getInstance().selectedResources != null && Applic.getInstance().selectedResources.size() > 0) {
					for (Place currentPlace : Applic.getInstance().selectedResources) {
                        for (Place resultPlace : presenter.allPlaces) {
                            if (resultPlace != null && resultPlace.id == currentPlace.id) {
                                resultPlace.open = currentPlace.open;
                                break;
                            }
                        }
                    }
				}
			}
			// List types other than 5, 6 and 7 drop null places and any place with a zero latitude
			// or longitude; for example, a place at (0, 12.5) is removed.
			if (presenter.fragment.listType != 5
					&& presenter.fragment.listType != 6
					&& presenter.fragment.listType != 7) {
                Iterator<Place> iterator = presenter.allPlaces.iterator();
                while (iterator.hasNext()) {
                    Place place = iterator.next();
                    if (place != null) {
                        double latitude = place.latitude;
                        double longitude = place.longitude;

                        if (latitude == 0 || longitude == 0) {
                            iterator.remove();
                        }
                    } else {
                        iterator.remove();
                    }
                }
			}
			// The list is sorted in place with AtOrderComparator and then replaced by a copy of
			// itself.
			if (presenter.sortByDistance) {
				final List<Place> places = presenter.allPlaces;
				Collections.sort(places, new AtOrderComparator());
				presenter.sortable = true;
				final List<Place> sortedPlaces = new ArrayList<>();
				sortedPlaces.addAll(places);
				presenter.allPlaces = sortedPlaces;
			}
			presenter.showPlaces(presenter.allPlaces);
			presenter.lastPlaces = presenter.allPlaces;
			long endNanos = System.nanoTime();
			String tempo = "Tempo Processo callback: " + ((endNanos - startNanos) / 100000000L) + " sec.";
			TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, tempo);
		} catch (Exception e) {
			// Errors are logged by message only, and nothing is shown to the user.
			TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());
		} finally {
			presenter.loading = false;
		}
	}
}
