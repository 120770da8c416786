/*
 * Drives the old single-list filter screen. The constructor wires the apply, select-all, clear-all
 * and item-click listeners on FilterList_old, then loads items for the FILTER_TYPE extra. On first
 * use the items are built from Applic's lists of restaurant types, attraction categories or
 * districts, or from fixed sort options; later the list that FilterListApplyListener cached in
 * Applic is reused. The screen edits a copy, so the cached list changes only when apply stores
 * that copy back. The listeners share the items, adapter, filterType and applied fields.
 */
package com.tordeno.filter;

import android.view.View;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.District;
import com.tordeno.resources.RestaurantType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class FilterListController {

	/**
	 * Clones each item into a new list sized to match, so the copies' checked flags change
	 * independently of the source. FilterItem implements Cloneable, so Object.clone does not throw
	 * here; the catch would return only the items copied before the failure.
	 */
	private static ArrayList<FilterItem> copyItems(ArrayList<FilterItem> filterItems) {
		ArrayList<FilterItem> filterItemsCopy = new ArrayList<FilterItem>(filterItems.size());
		try {
			for (FilterItem filterItem : filterItems) {
				filterItemsCopy.add(filterItem.copy());
			}
		} catch (CloneNotSupportedException e) {
			e.printStackTrace();
		}
		return filterItemsCopy;
	}
	
	/**
	 * Either a freshly built list or the very list cached in Applic; it is never bound to the
	 * adapter directly.
	 */
	private ArrayList<FilterItem> sourceItems;
	ArrayList<FilterItem> items;
	FilterItemAdapter adapter;

	FilterList_old activity;
	/**
	 * Static, so every controller shares it; loadItems resets it to false.
	 */
	public static boolean loaded = false;
	private int actualPlace = 0;
	/**
	 * Set by markApplied; FilterListApplyListener stores results only when this is true, except
	 * for the order type.
	 */
	boolean applied = false;
	String filterType = null;

	public FilterListController(FilterList_old activity) {
		this.activity = activity;
		this.activity.applyButton.setOnClickListener(new FilterListApplyListener(this));
		this.activity.listView.setOnItemClickListener(new HotelFilterItemClickListener(this));
		this.activity.allButton.setOnClickListener(new PanelSelectAllClickListener(this));
		this.activity.noneButton.setOnClickListener(new PanelClearAllClickListener(this));
		applied = false;
		// Listeners are attached before loading, and loadItems needs the list view and buttons of
		// the activity to be ready.
		loadItems();
	}


	private void loadItems() {
		loaded = false;
		sourceItems = new ArrayList<FilterItem>();
		// Without extras, filterType keeps its null start value and actualPlace stays 0.
		if (activity.getIntent() != null
				&& activity.getIntent().getExtras() != null) {
			filterType = activity.getIntent().getExtras()
					.getString("FILTER_TYPE");
			actualPlace = activity.getIntent().getExtras()
					.getInt("actual_place");
		}
		if (filterType.equals("restaurant_type_extra")) {
			if (Applic.getInstance().typeFilters == null) {
				List<RestaurantType> restaurantTypes = Applic.getInstance().restaurantTypes;
				if (restaurantTypes != null) {
					for (RestaurantType curr : restaurantTypes) {
						// With useCache on, each type's count is forced to 1 on the shared
						// RestaurantType object, so every type is listed without a count suffix.
						// Otherwise only types with a positive count appear, named like "Pizza
						// (3)". Every built item starts checked.
						if (Applic.getInstance().useCache) {
							curr.selected = 1;
						}

						if (curr.selected > 0) {
							FilterItem filterItem = new FilterItem();
							filterItem.itemId = curr.id;
							filterItem.checked = true;
							filterItem.itemName = curr.title;
							if (!Applic.getInstance().useCache) {
								filterItem.itemName = filterItem.itemName
										+ " (" + curr.selected + ")";
							}

							sourceItems.add(filterItem);
						}
					}
				}
			} else {
				// The cached list is taken as it is, including the user's last checked flags.
				sourceItems = Applic.getInstance().typeFilters;
			}
		} else if (filterType.equals("attraction_category_extra")) {
			if (Applic.getInstance().categoryFilters == null) {
				List<AttractionCategory> attractionCategories = Applic
						.getInstance().attractionCategories;				
				if (attractionCategories != null) {
					for (AttractionCategory curr : attractionCategories) {
						// Same rule as for restaurant types, using each category's order as the
						// count.
						if (Applic.getInstance().useCache) {
							curr.order = 1;
						}
						if (curr.order > 0) {
							FilterItem filterItem = new FilterItem();
							filterItem.itemId = curr.id;
							filterItem.checked = true;
							filterItem.itemName = curr.name;
							if (!Applic.getInstance().useCache) {
								filterItem.itemName = filterItem.itemName
										+ " (" + curr.order + ")";
							}
							sourceItems.add(filterItem);
						}
					}
				}
			} else {
				sourceItems = Applic.getInstance().categoryFilters;
			}

		} else if (filterType.equals("restaurant_district_extra")) {
			if (Applic.getInstance().districtFilters == null) {
				List<District> districts = Applic.getInstance().districts;
				if (districts != null) {
					for (District curr : districts) {
						if (Applic.getInstance().useCache) {
							// Same rule again, using each district's index as the count.
							curr.index = 1;
						}
						if (curr.index > 0) {
							FilterItem filterItem = new FilterItem();
							filterItem.itemId = curr.id;
							filterItem.checked = true;
							filterItem.itemName = curr.name;
							if (!Applic.getInstance().useCache) {
								filterItem.itemName = filterItem.itemName
										+ " (" + curr.index + ")";
							}
							sourceItems.add(filterItem);
						}
					}
					
					// Only district items are sorted, by their normalised names through
					// FilterItem.compareTo; type and category items keep Applic's order, and
					// cached lists are not sorted again.
					if(sourceItems!=null && sourceItems.size()>0){
						Collections.sort(sourceItems);
					}
					
				}
			} else {
				// getting already cached items
				sourceItems = Applic.getInstance().districtFilters;
			}

		} else if (filterType.equals("restaurant_order_extra")) {
			
			// The bulk select buttons and their divider are hidden for the sort options.
			this.activity.allButton.setVisibility(View.INVISIBLE);
			this.activity.noneButton.setVisibility(View.INVISIBLE);
			this.activity.divFrame.setVisibility(View.INVISIBLE);
			// checked last applied setting
			if (Applic.getInstance().orderItems == null) {

				FilterItem filterItem = new FilterItem();
				// Sort option ids: distance is 3 and checked by default, popular is 1, price is 2
				// and appears only for actual_place 3, and reviews count is 4 and appears only for
				// actual_place 2. For example, actual_place 2 lists distance, popular and reviews.
				filterItem.itemId = 3;
				filterItem.checked = true;
				filterItem.itemName = Applic.getInstance().getString(
						StringResourceIds.places_list_button_bar_order_distance);
				sourceItems.add(filterItem);

				filterItem = new FilterItem();
				filterItem.itemId = 1;
				filterItem.checked = false;
				filterItem.itemName = Applic.getInstance().getString(
						StringResourceIds.places_list_button_bar_order_popular);
				sourceItems.add(filterItem);

				if (actualPlace == 3) {
					filterItem = new FilterItem();
					filterItem.itemId = 2;
					filterItem.checked = false;
					filterItem.itemName = Applic.getInstance().getString(
							StringResourceIds.places_list_button_bar_order_price);
					sourceItems.add(filterItem);
				}

				if (actualPlace == 2) {
					filterItem = new FilterItem();
					filterItem.itemId = 4;
					filterItem.checked = false;
					filterItem.itemName = Applic.getInstance().getString(
							StringResourceIds.places_list_button_bar_order_number_reviews);
					sourceItems.add(filterItem);
				}

			} else {
				// getting already cached items				
				sourceItems = Applic.getInstance().orderItems;
			}
			
		}

		// The adapter gets the copy, so unchecking items and leaving without applying keeps
		// Applic's cached list as it was.
		items = copyItems(sourceItems);
		adapter = new FilterItemAdapter(this.activity, items);
		this.activity.listView.setAdapter(adapter);
	}

	// checks or unchecks every item and refreshes the list
	void setAllChecked(boolean checked) {
		for (FilterItem item : items) {
			item.checked = checked;
		}
		// Passes the same list back only to trigger notifyDataSetChanged.
		adapter.setItems(items);
	}

	/**
	 * Always returns true; it only sets applied, so the next apply press stores the results.
	 */
	boolean markApplied() {
		applied = true;
		return true;
	}

}
