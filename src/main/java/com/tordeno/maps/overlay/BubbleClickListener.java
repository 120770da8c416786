package com.tordeno.maps.overlay;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.core.util.TordenoUtils;

final class BubbleClickListener implements View.OnClickListener {
    final TripBubble owner;

    BubbleClickListener(TripBubble tripBubble) {
        owner = tripBubble;
    }

    @Override
    public void onClick(View v) {
        // Does nothing until a place is bound. selectedPlace is set before opening details, and the
        // place's placeType selects the details screen.
        if(owner.place != null) {
            Applic.getInstance().selectedPlace = owner.place;
            TordenoUtils.openPlaceDetails(v.getContext(), owner.place.placeType, false);
        }
    }
}
