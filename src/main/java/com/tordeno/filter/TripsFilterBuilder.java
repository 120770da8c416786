/*
 * Sets up the trip filter screen. It binds the minus and plus buttons to listeners that step a day
 * count, adds six trip type rows restored from a saved selection, and shows the starting day count
 * with a singular or plural label. The day count lives only in the text of daysNumberValue, which
 * changeDays parses and rewrites on each click.
 */
package com.tordeno.filter;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;

import java.util.ArrayList;
import java.util.List;

public final class TripsFilterBuilder {
    FilterListTripsListViewV3 view;

    List<FilterItemView> tripTypeItems;

    public TripsFilterBuilder(FilterListTripsListViewV3 view) {
        this.view = view;
        view.minusButton.setOnClickListener(new TripsDecrementClickListener(this));
        view.plusButton.setOnClickListener(new TripsIncrementClickListener(this));
        addTripTypeItems();
    }

    /**
     * Add the Trip types to the FilterView.
     */
    private void addTripTypeItems() {
        // ids are 1-based.
        tripTypeItems = new ArrayList<FilterItemView>();

        FilterItemView item1 = new FilterItemView(
                view,
                1,
                Applic.getInstance().getString(
                        StringResourceIds.trips_stage_two_text_type_travel_romantic));
        tripTypeItems.add(item1);

        FilterItemView item2 = new FilterItemView(
                view,
                2,
                Applic.getInstance().getString(
                        StringResourceIds.trips_stage_two_text_type_travel_family));
        tripTypeItems.add(item2);

        FilterItemView item3 = new FilterItemView(
                view,
                3,
                Applic.getInstance().getString(
                        StringResourceIds.trips_stage_two_text_type_travel_adventure));
        tripTypeItems.add(item3);

        FilterItemView item4 = new FilterItemView(
                view,
                4,
                Applic.getInstance().getString(
                        StringResourceIds.trips_stage_two_text_type_travel_best_of));
        tripTypeItems.add(item4);

        FilterItemView item5 = new FilterItemView(
                view,
                5,
                Applic.getInstance().getString(
                        StringResourceIds.trips_stage_two_text_type_travel_just_relax));
        tripTypeItems.add(item5);

        FilterItemView item6 = new FilterItemView(
                view,
                6,
                Applic.getInstance().getString(
                        StringResourceIds.trips_stage_two_text_type_travel_cultural));
        tripTypeItems.add(item6);

        // Restoring matches the saved list by position, so the order above must match the saved
        // list's order. A selected saved entry gets toggle() once; any exception is printed, and
        // the row is still added.
        for (int i = 0; i < tripTypeItems.size(); i++) {
            if (Applic.getInstance().selectedTripTypeFilters != null) {
                try {
                    if (Applic.getInstance().selectedTripTypeFilters.get(i)
                            .isSelected())
                        tripTypeItems.get(i).toggle();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            view.motivationsContainer.addView(tripTypeItems.get(i));
        }

        // The starting count comes from tripFilterOrderId and is not clamped here. Only the stepper keeps
        // changes within 0–30.
        int days = Applic.getInstance().tripFilterOrderId;
        view.daysNumberValue.setText(String.valueOf(days));
        updateDayLabel(days);
    }

    final void updateDayLabel(int days) {
        // Zero and one both use the singular label; 2 and above use the plural.
        if (days <= 1) {
            this.view.daysOfTripText
                    .setText(StringResourceIds.trip_list_view_filter_text_day_of_trip);
        } else {
            this.view.daysOfTripText
                    .setText(StringResourceIds.trip_list_view_filter_text_days_of_trip);
        }
    }

    /**
     * Increments or decrements the number of days, keeping it between 0 and 30.
     */
    static void changeDays(TripsFilterBuilder builder, boolean add) {
        // Integer.valueOf throws NumberFormatException if the text is not a whole number, so the
        // text must only ever be set from an int.
        int days = Integer.valueOf(builder.view.daysNumberValue.getText().toString());
        // Example: at 30 a plus click leaves 30, at 0 a minus click leaves 0, and a starting 35
        // goes to 34 on minus but stays 35 on plus.
        if (add) {
            if (days < 30) {
                days++;
            }
        } else if (days > 0) {
            days--;
        }

        builder.updateDayLabel(days);
        builder.view.daysNumberValue.setText(String.valueOf(days));
    }
}
