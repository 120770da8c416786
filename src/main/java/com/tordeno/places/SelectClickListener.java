/*
 * Click handler for a row's select button; it forwards the captured position to the presenter's
 * selectPlace and does nothing when the adapter has no presenter.
 */
package com.tordeno.places;

import android.view.View;

final class SelectClickListener implements View.OnClickListener {

	final int position;

	final PlaceAdapter adapter; 
	
	SelectClickListener(PlaceAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(final View v) {
		if (adapter.listener != null) {
			adapter.listener.selectPlace(position);
		}
	}
}
