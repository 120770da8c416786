/*
 * Opens the details screen for a tapped row: it stores the place in the Applic singleton's
 * selectedPlace, chooses the type to open, and passes ISO-formatted check-in and check-out dates
 * only while the fragment is booking accommodation.
 */
package com.tordeno.places;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;

final class PlaceClickListener implements View.OnClickListener {

	final int position;

	final PlaceAdapter adapter;
	
	PlaceClickListener(PlaceAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(final View v) {
		String endText = null;
		// Without a presenter the tap does nothing.
		if (adapter.listener != null) {
			PlacesPresenter presenter = adapter.listener;
			int pos = position;
			// The place is fetched through the presenter's adapter, not through this listener's
			// adapter field.
			Applic.getInstance().selectedPlace = presenter.adapter.getPlace(pos);
			int listType = presenter.fragment.listType;
			// mixed lists open each place with its own type
			if (presenter.fragment.listType == 10 || presenter.fragment.listType == 7 || presenter.fragment.listType == 11) {
				listType = presenter.adapter.getPlace(pos).placeType;
			}
			String startText;
			if (presenter.fragment.bookingAccommodation) {
				startText = TordenoUtils.formatIsoDate(presenter.checkInDate);
				endText = TordenoUtils.formatIsoDate(presenter.checkOutDate);
			} else {
				// Outside accommodation booking both dates are passed as null.
				startText = null;
			}
			TordenoUtils.openPlaceDetailsV3(presenter.fragment.getActivity(), listType, false, startText, endText);
		}
	}
}
