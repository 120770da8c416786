/*
 * Redraws the opening hours from the schedules the controller last stored in reviews, passing
 * false for the all flag.
 */
package com.tordeno.places.details;

import android.view.View;

final class RefreshReviewsClickListener implements View.OnClickListener
{

	final PlacesDetailsController owner;

	RefreshReviewsClickListener(PlacesDetailsController controller)
	{
		owner = controller;
	}

	@Override
	public void onClick(final View v)

	{
		owner.showReviews(owner.reviews, false);
	}
}
