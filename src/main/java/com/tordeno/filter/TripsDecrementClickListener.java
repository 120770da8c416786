/*
 * Handler for the minus button. It asks TripsFilterBuilder.changeDays to step the day count down
 * by one, not below 0.
 */
package com.tordeno.filter;

import android.view.View;

final class TripsDecrementClickListener implements View.OnClickListener
{
	final TripsFilterBuilder builder;

	TripsDecrementClickListener(TripsFilterBuilder b)
	{
		builder = b;
	}

	@Override
	public final void onClick(View v)
	{
		TripsFilterBuilder.changeDays(builder, false);
	}

}
