package com.tordeno.filter;

import android.view.View;
import android.widget.AdapterView;

/**
 * Toggles the clicked row of the panel's item list. A click is ignored while the adapter or item
 * list is null or the list is empty.
 */
final class HotelFilterItemClickListener implements AdapterView.OnItemClickListener
{
	final FilterListController panel;

	HotelFilterItemClickListener(FilterListController p)
	{
		panel = p;
	}

	@Override
	public final void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		if (panel.adapter != null && panel.items != null && panel.items.size() > 0)
		{
			panel.markApplied();

			// Order filters allow only one checked item, so uncheck all the
			// others first.
			if (panel.filterType.equals("restaurant_order_extra"))
			{
				for (FilterItem item : panel.items)
					item.checked = false;
			}

			// now just set checked = not checked if clicked;
			panel.items.get(position).checked = !panel.items.get(position).checked;
			// now set the items back to the adapter
			panel.adapter.setItems(panel.items);
			panel.loaded = false;
		}
	}

}
