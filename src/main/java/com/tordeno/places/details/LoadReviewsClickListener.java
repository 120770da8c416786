/*
 * Forwards every click, whatever view it came from, to loadReviews on the PlaceDetailsController
 * given at construction.
 */
package com.tordeno.places.details;

import android.view.View;

final class LoadReviewsClickListener implements View.OnClickListener {

    final PlaceDetailsController presenter;

    LoadReviewsClickListener(PlaceDetailsController presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onClick(View v) {
        presenter.loadReviews();
    }
}
