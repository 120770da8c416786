package com.tordeno.maps.overlay;

import android.view.View;

final class BubbleFocusListener implements View.OnFocusChangeListener {
    final TripBubble owner;

    BubbleFocusListener(TripBubble tripBubble) {
        owner = tripBubble;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Runs on any focus change, whether gaining or losing, and calls close() only while isOpen() is
        // true.
        if (owner.isOpen()) owner.close();
    }
}
