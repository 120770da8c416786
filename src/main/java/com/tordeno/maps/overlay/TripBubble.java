/*
 * Info bubble for osmdroid overlay items that remembers the Place behind the opened item. Tapping
 * the more-info button or the whole bubble then opens that place's details. One click listener
 * instance serves both views, and a focus change on the bubble closes it while it is open.
 */
package com.tordeno.maps.overlay;

import android.widget.Button;
import android.widget.LinearLayout;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Place;

public final class TripBubble extends org.osmdroid.bonuspack.overlays.DefaultInfoWindow {

    Button moreInfoButton = null;
    LinearLayout fullWidget = null;

    Place place = null;

    public TripBubble(org.osmdroid.views.MapView mapView) {
        super(LayoutResources.bonuspack_bubble, mapView);

        moreInfoButton = (Button) (mView.findViewById(ViewIds.bubble_moreinfo));

        fullWidget = (LinearLayout) (mView.findViewById(ViewIds.bubble_full_widget));
        // Clickable and focusable so the whole bubble receives taps and focus changes, which drive
        // the two listeners set below.
        fullWidget.setClickable(true);
        fullWidget.setFocusable(true);

        final BubbleClickListener bubbleClickListener = new BubbleClickListener(this);
        moreInfoButton.setOnClickListener(bubbleClickListener);
        fullWidget.setOnClickListener(bubbleClickListener);

        fullWidget.setOnFocusChangeListener(new BubbleFocusListener(this));
    }

    @Override
    public void onOpen(org.osmdroid.bonuspack.overlays.ExtendedOverlayItem item) {
        try {
            // If the cast fails, place keeps the place bound earlier while super still shows the
            // new item, so a click opens the earlier place.
            place = (Place) item.getRelatedObject();
        }
        catch (Exception ex) {
        	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
            ex.printStackTrace();
        }
        // place is assigned before super.onOpen shows the item, so a click after opening sees the
        // new place.
        super.onOpen(item);
    }

}
