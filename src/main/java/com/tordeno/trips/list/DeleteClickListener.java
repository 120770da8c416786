/*
 * Click handler for one row's delete button: it plays the shared fade animation on the clicked
 * view, then asks the adapter's controller to delete the position fixed at creation.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.core.util.TordenoUtils;

final class DeleteClickListener implements View.OnClickListener {
    final TripListAdapter2 adapter;
    final int position;

    DeleteClickListener(TripListAdapter2 adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        view.startAnimation(TordenoUtils.fadeAnimation);
        this.adapter.listener.deleteItem(this.position);
    }
}
