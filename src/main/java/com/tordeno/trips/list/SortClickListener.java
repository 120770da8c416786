/*
 * Handles the add button on a period header row. It stores the button's period tag as the
 * controller's scrollPosition, clears the selected resources and calls openPlacesSelection.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;

final class SortClickListener implements View.OnClickListener {
    final TripListAdapter2 adapter;

    SortClickListener(TripListAdapter2 adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        // The tag is the Integer period index that TripListAdapter2 sets from dayPart.
        this.adapter.listener.scrollPosition = ((Integer)view.getTag()).intValue();
        TripListController controller = this.adapter.listener;
        Applic.getInstance().selectedResources = null;
        // Sorts by distance when a valid location exists, otherwise by reviews.
        String sortOrder = !TordenoUtils.hasValidLocation() ? "reviews" : "distance";
        TordenoUtils.openPlacesSelection(controller.activity, true, false, true, sortOrder);
    }
}
