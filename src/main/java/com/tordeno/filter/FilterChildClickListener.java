package com.tordeno.filter;

import android.view.View;
import android.widget.ExpandableListView;

import java.util.ArrayList;

/**
 * Toggles a child item in the controller's list for its group and marks the filters changed.
 */
final class FilterChildClickListener implements ExpandableListView.OnChildClickListener
{
	final FilterController controller;

	FilterChildClickListener(final FilterController c)
	{
		controller = c;
	}

	@Override
	public final boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
			int childPosition, long id)
	{
		if (controller.adapter != null)
		{
			ArrayList<FilterItem> childItems = null;
			if (controller.view.filterType.equals("tour_extra"))
			{
				// For tours, any group other than 1 maps to price. Other types map 0 to price, 1
				// to districts (when there are any) and anything else to categories.
				if (groupPosition != 1)
				{
					childItems = controller.priceItems;
				}
				else
				{
					childItems = controller.categoryItems;
				}
			}
			else
			{
				if (groupPosition == 0)
				{
					childItems = controller.priceItems;
				}
				else if (groupPosition == 1 && controller.districtItems.size() > 0)
				{
					childItems = controller.districtItems;
				}
				else
				{
					childItems = controller.categoryItems;
				}
			}

			// childPosition indexes the controller's list directly, so it must match the adapter's
			// row order.
			childItems.get(childPosition).checked = !childItems.get(childPosition).checked;

			// finally refresh the list items
			controller.adapter.setChildItems(groupPosition, childItems);

			// mark the filters as changed
			controller.changed = true;
		}
		// Returning false leaves the click unconsumed, so the list's default handling still runs.
		return false;
	}

}
