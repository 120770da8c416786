/*
 * Handles the apply button of the old filter list. When the controller is marked applied, it
 * stores the edited items in the Applic field for the filter type. It then puts the ids of the
 * checked items into the activity's intent under "IDS" and sets a result code for that type. The
 * activity finishes in every case, so a press without applied closes it with no result set.
 */
package com.tordeno.filter;

import android.content.Intent;
import android.view.View;

import com.tordeno.Applic;

import java.util.ArrayList;

final class FilterListApplyListener implements View.OnClickListener {

	/** Controller */
	final FilterListController controller;


	FilterListApplyListener(FilterListController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		// The order filter is always treated as applied, so its choice is saved even when
		// markApplied was never called.
		if (this.controller.filterType.equals("restaurant_order_extra")) {
			this.controller.applied = true;
		}
		if (this.controller.applied) {

			if (this.controller.filterType.equals("restaurant_type_extra")) {

				// Stores the controller's working list itself, so the next loadItems for this type
				// reads these same items back from Applic.
				Applic.getInstance().typeFilters = this.controller.items;

			} else if (this.controller.filterType
					.equals("restaurant_district_extra")) {

				Applic.getInstance().districtFilters = this.controller.items;

			} else if (this.controller.filterType
					.equals("attraction_category_extra")) {

				Applic.getInstance().categoryFilters = this.controller.items;

			} else if (this.controller.filterType.equals("restaurant_order_extra")) {

				Applic.getInstance().orderItems = this.controller.items;

			}

			// The intent that started the activity is reused as the result intent.
			Intent i = this.controller.activity.getIntent();
			ArrayList<FilterItem> all_items = this.controller.items;
			ArrayList<FilterItem> selectedItems = new ArrayList<FilterItem>();
			if (all_items != null)
				for (FilterItem item : all_items) {
					if (item.checked)
						selectedItems.add(item);
				}

			ArrayList<Integer> ids = new ArrayList<Integer>();
			for (int j = 0; j < selectedItems.size(); j++) {
				ids.add(selectedItems.get(j).itemId);
			}
			i.putIntegerArrayListExtra("IDS", ids);

			int result = 0;

			// Result codes are 1 for type, 2 for district, 3 for category and 4 for order; any
			// other type gives 0. For example, a district filter with items 5 and 8 checked
			// returns code 2 with IDS [5, 8].
			if (this.controller.filterType.equals("restaurant_type_extra")) {
				result = 1;
			} else if (this.controller.filterType.equals("restaurant_district_extra")) {
				result = 2;
			} else if (this.controller.filterType.equals("attraction_category_extra")) {
				result = 3;
			} else if (this.controller.filterType.equals("restaurant_order_extra")) {
				result = 4;
			}

			this.controller.activity.setResult(result, i);
		}
		this.controller.activity.finish();
	}
}
