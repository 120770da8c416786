package com.tordeno.filter;

import android.view.View;

/**
 * Unchecks every panel item, sets loaded, then marks the selection applied.
 */
final class PanelClearAllClickListener implements View.OnClickListener
{
	final FilterListController panel;

	PanelClearAllClickListener(FilterListController p)
	{
		panel = p;
	}

	@Override
	public final void onClick(View v)
	{
		panel.setAllChecked(false);
		panel.loaded = true;
		panel.markApplied();
	}

}
