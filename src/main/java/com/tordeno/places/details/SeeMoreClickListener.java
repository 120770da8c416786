/*
 * Expands a clamped text view. It hides the see-more button, lifts the line limit, and logs a
 * See-more analytics event for place types 3 and 2.
 */
package com.tordeno.places.details;

import android.view.View;
import android.widget.TextView;

import com.tordeno.core.util.Analytics;

final class SeeMoreClickListener implements View.OnClickListener
{

	final PlacesDetailsController presenter;

	final TextView text;

	final TextView button;

	SeeMoreClickListener(PlacesDetailsController presenter, TextView button, TextView text)
	{
		this.presenter = presenter;
		this.button = button;
		this.text = text;
	}

	@Override
	public void onClick(final View v)

	{
		button.setVisibility(View.GONE);
		text.setMaxLines(Integer.MAX_VALUE);
		String category = null;

		// Any other place type expands the text without an analytics event.
		if (presenter.activity.placeType == 3)
		{
			category = "Accommodations";
		}
		else if (presenter.activity.placeType == 2)
		{
			category = "Attractions";
		}

		if (category != null)
		{
			Analytics.trackEvent(presenter.activity, category, "Detail", "See-more");
		}

	}
}
