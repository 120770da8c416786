/*
 * Button click handler that hands the click to its FilterController's applyFilters, which saves
 * changed selections and closes the screen.
 */
package com.tordeno.filter;

import android.view.View;

final class FilterApplyClickListener implements View.OnClickListener
{
	final FilterController controller;

	FilterApplyClickListener(final FilterController c)
	{
		controller = c;
	}

	@Override
	public final void onClick(final View v)
	{
		controller.applyFilters();
	}

}
