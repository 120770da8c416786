/*
 * Steps the trip view back one day when the left arrow is tapped, and does nothing on day 0. It
 * re-enables the right arrow, because a later day now exists, then decrements dayIndex and
 * refreshes the header. The left arrow is disabled on reaching day 0. The day list and mini map
 * are then loaded for the new index.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.DrawableResources;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class LeftArrowClickListener implements View.OnClickListener {
    final TripDayController helper;

    LeftArrowClickListener(TripDayController controller) {
        this.helper = controller;
    }

    @Override
    public final void onClick(View view) {
        TripDayController controller = this.helper;
        if (controller.dayIndex > 0) {
            TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "LeftArrowClick");

            // The selection is cleared before the index changes, so no selection carries over to
            // the other day.
            controller.clearSelection();
            controller.activity.rightArrowButton.setBackgroundResource(DrawableResources.button_right_arrow_top_selector);
            controller.activity.rightArrowButton.setClickable(true);
            controller.activity.rightArrowButton.setFocusable(true);

            controller.dayIndex--;
            // The header is refreshed only after the decrement, so it shows the new day.
            controller.updateDayHeader();

            // The first day has no previous one, so the left arrow is disabled there
            if (controller.dayIndex == 0) {
                controller.activity.leftArrowButton.setBackgroundResource(DrawableResources.button_left_arrow_clicked);
                controller.activity.leftArrowButton.setClickable(false);
                controller.activity.leftArrowButton.setFocusable(false);
            }
            controller.showDay(controller.dayIndex);
            controller.loadMiniMap(controller.dayIndex);
        }
    }
}
