/*
 * Moves the trip-day screen forward by one day when the right arrow is tapped. It ends any
 * selection, re-enables both arrows and advances the controller's dayIndex. It then refreshes the
 * header, disables the right arrow on the last day, and redraws the list and mini map for the new
 * day.
 */
package com.tordeno.trips.list;

import android.view.View;

import com.tordeno.DrawableResources;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class RightArrowClickListener implements View.OnClickListener {

    final TripDayController tripDayController;
    RightArrowClickListener(TripDayController tripDayController) {
        this.tripDayController = tripDayController;
    }

    @Override
    public final void onClick(View view) {
        TordenoUtils.logMessage(LogLevel.INFO, TordenoUtils.logTag, "RightArrowClick");
        tripDayController.clearSelection();
        tripDayController.activity.rightArrowButton.setBackgroundResource(DrawableResources.button_right_arrow_top_selector);
        tripDayController.activity.leftArrowButton.setBackgroundResource(DrawableResources.button_left_arrow_top_selector);

        tripDayController.activity.rightArrowButton.setClickable(true);
        tripDayController.activity.rightArrowButton.setFocusable(true);
        tripDayController.activity.leftArrowButton.setClickable(true);
        tripDayController.activity.leftArrowButton.setFocusable(true);

        // updateDayHeader and the calls below all read dayIndex, so it is advanced first. There is
        // no upper bound check here: dayIndex stays in range only because the button is disabled
        // on the last day.
        tripDayController.dayIndex = tripDayController.dayIndex + 1;
        tripDayController.updateDayHeader();

        // This check must come after updateDayHeader, because that method re-enables the right
        // arrow whenever the plan has more than one day. With 3 days, moving from index 1 to 2
        // equals 3 - 1, so the arrow is disabled.
        if (tripDayController.dayIndex == tripDayController.plan.days.size() - 1) {
            tripDayController.activity.rightArrowButton.setBackgroundResource(DrawableResources.button_right_arrow_clicked);
            tripDayController.activity.rightArrowButton.setClickable(false);
            tripDayController.activity.rightArrowButton.setFocusable(false);
        }
        tripDayController.showDay(tripDayController.dayIndex);
        tripDayController.loadMiniMap(tripDayController.dayIndex);
    }
}
