/*
 * Click handler for a row's checkbox in tab selection mode; it passes the position captured when
 * the row was bound to the presenter's selectPlace.
 */
package com.tordeno.places;

import android.view.View;

final class CheckClickListener implements View.OnClickListener {

	final int position;

	final PlaceAdapter adapter;
	
	CheckClickListener(PlaceAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(final View v) {
		 adapter.listener.selectPlace(position);
	}
}
