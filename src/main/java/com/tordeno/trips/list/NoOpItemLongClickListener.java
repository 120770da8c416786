/*
 * Long-press listener for list items that does nothing. It returns false, so the long click is not
 * consumed and other handlers still receive it.
 */
package com.tordeno.trips.list;

import android.view.View;
import android.widget.AdapterView;

final class NoOpItemLongClickListener implements AdapterView.OnItemLongClickListener {
    final TripDayController helper;

    NoOpItemLongClickListener(TripDayController controller) {
        this.helper = controller;
    }

    @Override
    public final boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        return false;
    }
}
