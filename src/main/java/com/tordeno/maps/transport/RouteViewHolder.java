package com.tordeno.maps.transport;

import android.widget.LinearLayout;

/**
 * The containers of one row of AlterRoutesAdapter.
 */
final class RouteViewHolder {
    LinearLayout vehiclesContainer;
    LinearLayout vehiclesContainer2;
    LinearLayout infoContainer;
}
