/*
 * Receives the place list loaded by HomeSection's ResourceListTask and passes it to showPlaces,
 * which hides the section when the list is null or empty.
 */
package com.tordeno.home;

import java.util.List;

import com.tordeno.core.util.Callback;
import com.tordeno.resources.Place;

final class HomeListCallback implements Callback {

	final HomeSection controller;

	// Constructor
	HomeListCallback(HomeSection controller) {
		this.controller = controller;
	}

	@Override
	@SuppressWarnings("unchecked")
	public final void onResult(Object result) {
		List<Place> places = (List<Place>) result;
		controller.showPlaces(places);

	}
}
