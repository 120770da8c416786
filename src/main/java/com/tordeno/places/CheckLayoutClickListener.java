/*
 * Click handler attached to the layout around a row's checkbox, so tapping anywhere in that area
 * calls the presenter's selectPlace with the row's bound position.
 */
package com.tordeno.places;

import android.view.View;

final class CheckLayoutClickListener implements View.OnClickListener {

	final int position;

	final PlaceAdapter adapter;
	
	CheckLayoutClickListener(PlaceAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	
	@Override
	public final void onClick(final View v) {
		 adapter.listener.selectPlace(position);
	}
}
