/*
 * Opens the OrderList screen when the sort bar is tapped. It passes the fragment's listType as
 * actual_place, and the choice returns to the fragment under request code 11.
 */
package com.tordeno.places;

import android.content.Intent;
import android.view.View;

import com.tordeno.filter.OrderList;

final class OrderListClickListener implements View.OnClickListener {
	final PlacesPresenter presenter;

	OrderListClickListener(PlacesPresenter presenter) {
		this.presenter = presenter;
	}

	@Override
	public final void onClick(final View view) {
		final Intent intent = new Intent(presenter.fragment.getActivity(), OrderList.class);
		intent.putExtra("actual_place", presenter.fragment.listType);
		presenter.fragment.startActivityForResult(intent, 11);
	}
}
