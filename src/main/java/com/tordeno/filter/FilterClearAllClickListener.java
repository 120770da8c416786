/*
 * Click handler that unchecks every item in each filter group of a FilterController and marks it
 * changed. For tours it works on groups 0 and 1; for other types on 1, 2 and 0, matching the
 * positions the controller builds. setAllChecked skips null or empty lists, and each call changes
 * flags on the same list objects the adapter's map holds before asking it to redraw.
 */
package com.tordeno.filter;

import android.view.View;

final class FilterClearAllClickListener implements View.OnClickListener {
    final FilterController controller;

    FilterClearAllClickListener(final FilterController c) {
        this.controller = c;
    }

    @Override
    public final void onClick(final View v) {
        if (this.controller.view.filterType.equals("tour_extra")) {

            // Price items.
            FilterController.setAllChecked(this.controller, 0, false,
                    this.controller.priceItems);

            // Categories.
            FilterController.setAllChecked(this.controller, 1, false,
                    this.controller.categoryItems);
        } else {
            // Districts items.
            FilterController.setAllChecked(this.controller, 1, false,
                    this.controller.districtItems);

            // Categories items.
            FilterController.setAllChecked(this.controller, 2, false,
                    this.controller.categoryItems);

            // Price items.
            FilterController.setAllChecked(this.controller, 0, false,
                    this.controller.priceItems);
        }

        // Marked changed, so an apply straight after this saves the cleared selection.
        this.controller.changed = true;
    }

}
