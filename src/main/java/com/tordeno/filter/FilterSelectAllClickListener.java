/*
 * Click handler that checks every item in each filter group of a FilterController and marks it
 * changed, so the next apply saves the selection. For tours it works on groups 0 and 1; for other
 * types on 1, 2 and 0, matching the positions the controller builds. setAllChecked skips null or
 * empty lists.
 */
package com.tordeno.filter;

import android.view.View;

final class FilterSelectAllClickListener implements View.OnClickListener {
    final FilterController controller;

    FilterSelectAllClickListener(final FilterController c) {
        this.controller = c;
    }

    @Override
    public final void onClick(final View v) {
        if (this.controller.view.filterType.equals("tour_extra")) {
            // Price items.
            FilterController.setAllChecked(this.controller, 0, true,
                    this.controller.priceItems);

            // Categories items.
            FilterController.setAllChecked(this.controller, 1, true,
                    this.controller.categoryItems);
        } else {
            // Districts items.
            FilterController.setAllChecked(this.controller, 1, true,
                    this.controller.districtItems);

            // Categories items.
            FilterController.setAllChecked(this.controller, 2, true,
                    this.controller.categoryItems);

            // Price items.
            FilterController.setAllChecked(this.controller, 0, true,
                    this.controller.priceItems);
        }

        this.controller.changed = true;
    }

}
