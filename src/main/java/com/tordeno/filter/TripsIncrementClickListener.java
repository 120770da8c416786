/*
 * Handler for the plus button. It asks TripsFilterBuilder.changeDays to step the day count up by
 * one, not past 30.
 */
package com.tordeno.filter;

import android.view.View;

final class TripsIncrementClickListener implements View.OnClickListener
{
	final TripsFilterBuilder builder;

	TripsIncrementClickListener(TripsFilterBuilder b)
	{
		builder = b;
	}

	@Override
	public final void onClick(View v)
	{
		TripsFilterBuilder.changeDays(builder, true);
	}

}
