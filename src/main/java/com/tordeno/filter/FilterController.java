/*
 * Builds and runs a filter screen for one filter type, read from the view's filterType. The
 * constructor wires the buttons and list to the listener classes and loads source options: saved
 * lists from the Applic singleton when present, otherwise lists built from its data. It then
 * copies these into working lists, groups them under titles and hands them to
 * ExpandableFilterAdapter. The listeners edit the working lists and set changed. applyFilters then
 * stores those lists back into Applic for the type, sets a result code and finishes the view, so
 * the next screen of the same type starts from them.
 */
package com.tordeno.filter;

import android.content.Intent;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.AttractionCategory;
import com.tordeno.resources.District;
import com.tordeno.resources.RestaurantType;
import com.tordeno.resources.TourCategory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public final class FilterController {

    FilterListV3 view;

    private List<String> groupTitles;

    private ArrayList<FilterItem> districtSource;
    private ArrayList<FilterItem> categorySource;
    private ArrayList<FilterItem> priceSource;
    private ArrayList<FilterItem> extraSource;

    /**
     * Working lists, built from copies of the sources and edited by the listeners. The adapter's
     * map holds these same list objects, and applyFilters saves them.
     */
    ArrayList<FilterItem> districtItems;
    ArrayList<FilterItem> categoryItems;
    ArrayList<FilterItem> priceItems;

    /**
     * Maps each group title to its working list and is handed to the adapter as its children map.
     */
    private HashMap<String, List<FilterItem>> groupChildren;

    ExpandableFilterAdapter adapter;

    /**
     * view.filterType must be non-null before this runs, since it is compared with equals straight
     * away.
     */
    public FilterController(FilterListV3 view) {

        this.view = view;

        this.view.selectAllButton
                .setOnClickListener(new FilterSelectAllClickListener(this));

        this.view.selectNoneButton
                .setOnClickListener(new FilterClearAllClickListener(this));

        this.view.okButton
                .setOnClickListener(new FilterApplyClickListener(this));

        this.view.expandableList
                .setOnChildClickListener(new FilterChildClickListener(this));

        // Initialization.
        groupTitles = new ArrayList<String>();

        districtSource = new ArrayList<FilterItem>();

        categorySource = new ArrayList<FilterItem>();

        priceSource = new ArrayList<FilterItem>();

        extraSource = new ArrayList<FilterItem>();

        // Load the filter sources.
        if (this.view.filterType.equals("tour_extra")) {
            // With nothing saved, tour prices get ids 1–3. Otherwise the list saved by the last
            // tour apply is reused; tours keep their prices apart from the other types'.
            if (Applic.getInstance().tourPriceFilters == null) {
                // Each fresh tour item starts unchecked and takes its label from
                // getPriceTourLabel, called with the same number as its id.
                FilterItem item = new FilterItem();
                item.itemId = 1;
                item.checked = false;
                item.itemName = TordenoUtils.getPriceTourLabel(1);
                priceSource.add(item);

                item = new FilterItem();
                item.itemId = 2;
                item.checked = false;
                item.itemName = TordenoUtils.getPriceTourLabel(2);
                priceSource.add(item);

                item = new FilterItem();
                item.itemId = 3;
                item.checked = false;
                item.itemName = TordenoUtils.getPriceTourLabel(3);
                priceSource.add(item);
            } else {
                // The saved list becomes the source as is. copyOptions below builds the working
                // list from per-item copies.
                priceSource = Applic.getInstance().tourPriceFilters;
            }

            priceSource = priceSource;
            categorySource = loadCategories();
        } else {
            districtSource = loadDistricts();
            if (this.view.filterType != null) {
                categorySource = loadCategories();
            }

            // Fresh non-tour prices are five unchecked items with ids 0 to 4, each labelled by
            // getPriceLabel called with its id.
            if (Applic.getInstance().priceFilters == null) {
                FilterItem item = new FilterItem();
                item.itemId = 0;
                item.checked = false;
                item.itemName = TordenoUtils.getPriceLabel(0);
                priceSource.add(item);

                item = new FilterItem();
                item.itemId = 1;
                item.checked = false;
                item.itemName = TordenoUtils.getPriceLabel(1);
                priceSource.add(item);

                item = new FilterItem();
                item.itemId = 2;
                item.checked = false;
                item.itemName = TordenoUtils.getPriceLabel(2);
                priceSource.add(item);

                item = new FilterItem();
                item.itemId = 3;
                item.checked = false;
                item.itemName = TordenoUtils.getPriceLabel(3);
                priceSource.add(item);

                item = new FilterItem();
                item.itemId = 4;
                item.checked = false;
                item.itemName = TordenoUtils.getPriceLabel(4);
                priceSource.add(item);
            } else {
                priceSource = Applic.getInstance().priceFilters;
            }

            priceSource = priceSource;
        }

        // Copy available options to the list of selected options.
        districtItems = copyOptions(districtSource);
        categoryItems = copyOptions(categorySource);
        priceItems = copyOptions(priceSource);

        // Now we generate the ExpandableList groups and
        // set our adapter.
        groupChildren = new HashMap<String, List<FilterItem>>();

        // Group positions follow insertion order. Tours use price 0 and categories 1; other types
        // use price 0, districts 1 and categories 2 (1 when there are no districts). The click
        // listeners hard-code these positions.
        if (this.view.filterType.equals("tour_extra")) {
            // Price items.
            if (priceItems.size() > 0) {
                groupTitles.add(this.view
                        .getString(StringResourceIds.places_list_filter_categories_price));
                groupChildren.put(groupTitles.get(0), priceItems);
            }

            // Tour type items.
            if (categoryItems.size() > 0) {
                groupTitles
                        .add(this.view
                                .getString(StringResourceIds.places_list_filter_categories_tour_type));
                groupChildren.put(groupTitles.get(1), categoryItems);
            }
        } else {
            // Price items.
            if (priceItems.size() > 0) {
                groupTitles.add(this.view
                        .getString(StringResourceIds.places_list_filter_categories_price));
                groupChildren.put(groupTitles.get(0), priceItems);
            }

            // Districts items.
            if (districtItems.size() > 0) {
                groupTitles
                        .add(this.view
                                .getString(StringResourceIds.places_list_filter_categories_districts));
                groupChildren.put(groupTitles.get(1), districtItems);
            }

            // Categories items.
            if (categoryItems.size() > 0) {
                groupTitles.add(this.view
                        .getString(StringResourceIds.places_list_filter_categories_type));
                // Taking the last title maps categories correctly whether or not a districts group
                // came before it: position 2 with districts, 1 without.
                groupChildren.put(groupTitles.get(groupTitles.size() - 1), categoryItems);
            }
        }

        // The adapter shares groupTitles and groupChildren with this controller rather than
        // copying them.
        this.adapter = new ExpandableFilterAdapter(this.view, groupTitles,
                groupChildren);
        this.view.expandableList.setAdapter(adapter);

        // Expand the initial groups.
        if (this.view.filterType.equals("tour_extra")) {
            // Tours open both of their groups; other types open only the price group.
            this.view.expandableList.expandGroup(0);
            this.view.expandableList.expandGroup(1);
        } else {
            this.view.expandableList.expandGroup(0);
        }
    }

    /**
     * Obtains the ids of the selected filters.
     */
    public static ArrayList<Integer> getSelectedIds(ArrayList<FilterItem> options) {
        // Collects the checked items first, then their ids, keeping list order; a null list gives
        // an empty result. Example: items with ids 0, 1 and 2, where 1 and 2 are checked, give [1,
        // 2].
        List<FilterItem> selectedOptions = new ArrayList<FilterItem>();
        if (options != null) {
            // Set selected items.
            for (FilterItem option : options) {
                if (option.checked) {
                    selectedOptions.add(option);
                }
            }
        }

        ArrayList<Integer> selectedIds = new ArrayList<Integer>();
        for (int i = 0; i < selectedOptions.size(); i++) {
            selectedIds.add(selectedOptions.get(i).itemId);
        }

        return selectedIds;
    }

    /**
     * Checks or unchecks all the items of a group and refreshes the adapter.
     */
    static void setAllChecked(FilterController controller, int groupPosition,
                              boolean checked, List<FilterItem> items) {
        // A null or empty list is skipped with no refresh. Otherwise the flags change in place and
        // setChildItems redraws that group position.
        if (items != null && items.size() > 0) {
            for (FilterItem item : items) {
                item.checked = checked;
            }

            controller.adapter.setChildItems(groupPosition, items);
        }
    }

    /**
     * Load districts.
     */
    private ArrayList<FilterItem> loadDistricts() {
        // A saved districtFilters list is returned as is. Otherwise items are appended to the
        // districtSource field, which the constructor created empty, and that same list is
        // returned.
        if (Applic.getInstance().districtFilters == null) {
            List<District> districtList = Applic.getInstance().districts;
            if (districtList != null) {
                for (District district : districtList) {
                    // With useCache set, every District's index is overwritten with 1 on the
                    // shared Applic objects, so every district passes the test below and none gets
                    // a count suffix.
                    if (Applic.getInstance().useCache) {
                        district.index = 1;
                    }
                    // Without cache, index acts as a count: 0 hides the district, and an index of
                    // 12 gives the label name (12).
                    if (district.index > 0) {
                        FilterItem item = new FilterItem();
                        item.itemId = district.id;
                        item.checked = true;
                        item.itemName = district.name;

                        // Append the count to the name.
                        if (!Applic.getInstance().useCache) {
                            item.itemName = item.itemName + " ("
                                    + district.index + ")";
                        }

                        districtSource.add(item);
                    }
                }
                if (districtSource != null) {
                    if (districtSource.size() > 0) {
                        // Built lists are sorted by FilterItem's own ordering; saved lists keep
                        // the order they were saved in.
                        Collections.sort(districtSource);
                    }
                }
            }
        } else {
            districtSource = Applic.getInstance().districtFilters;
        }

        return districtSource;
    }

    /**
     * Copy the options.
     */
    private static ArrayList<FilterItem> copyOptions(ArrayList<FilterItem> options) {
        // The new list is sized to the source. If copy() throws CloneNotSupportedException, the
        // error is printed and the items copied so far are returned. A null source throws at
        // options.size().
        ArrayList<FilterItem> aux = new ArrayList<FilterItem>(options.size());
        try {
            for (FilterItem option : options) {
                aux.add(option.copy());
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }

        return aux;
    }

    /**
     * Load Categories.
     */
    private ArrayList<FilterItem> loadCategories() {

        // Picks the category source by filterType; any other type leaves categorySource as the
        // empty list the constructor made. Each branch works like loadDistricts: a saved list
        // wins, and otherwise items with a count above zero become checked items. useCache forces
        // every count to 1 and drops the suffix.
        if (this.view.filterType.equals("restaurant_type_extra")) {
            if (Applic.getInstance().typeFilters == null) {
                // Restaurant types use selected as their count; attraction and tour categories use
                // order.
                List<RestaurantType> categoryList = Applic.getInstance().restaurantTypes;
                if (categoryList != null) {
                    for (RestaurantType category : categoryList) {
                        if (Applic.getInstance().useCache) {
                            category.selected = 1;
                        }
                        if (category.selected > 0) {
                            FilterItem item = new FilterItem();
                            item.itemId = category.id;
                            item.checked = true;
                            item.itemName = category.title;

                            // Append the count to the name.
                            if (!Applic.getInstance().useCache) {
                                item.itemName = item.itemName + " ("
                                        + category.selected + ")";
                            }

                            categorySource.add(item);
                        }
                    }
                }
            } else {
                categorySource = Applic.getInstance().typeFilters;
            }
        } else if (this.view.filterType.equals("attraction_category_extra")) {
            // Attraction categories read and write categoryFilters; tours keep theirs apart.
            if (Applic.getInstance().categoryFilters == null) {
                List<AttractionCategory> categoryList = Applic.getInstance().attractionCategories;
                if (categoryList != null) {
                    for (AttractionCategory category : categoryList) {

                        if (Applic.getInstance().useCache) {
                            category.order = 1;
                        }

                        if (category.order > 0) {
                            FilterItem item = new FilterItem();
                            item.itemId = category.id;
                            item.checked = true;
                            item.itemName = category.name;

                            // Append the count to the name.
                            if (!Applic.getInstance().useCache) {
                                item.itemName = item.itemName + " ("
                                        + category.order + ")";
                            }

                            categorySource.add(item);
                        }
                    }
                }
            } else {
                categorySource = Applic.getInstance().categoryFilters;
            }
        } else if (this.view.filterType.equals("tour_extra")) {
            if (Applic.getInstance().tourCategoryFilters == null) {
                List<TourCategory> categoryList = Applic.getInstance().tourCategories;
                if (categoryList != null) {
                    for (TourCategory category : categoryList) {
                        if (Applic.getInstance().useCache) {
                            category.order = 1;
                        }

                        if (category.order > 0) {
                            FilterItem item = new FilterItem();
                            item.itemId = category.id;
                            item.checked = true;
                            item.itemName = category.name;

                            // Append the count to the name.
                            if (!Applic.getInstance().useCache) {
                                item.itemName = item.itemName + " ("
                                        + category.order + ")";
                            }

                            categorySource.add(item);
                        }
                    }
                }
            } else {
                categorySource = Applic.getInstance().tourCategoryFilters;
            }
        }

        return categorySource;
    }

    /**
     * With no change this only finishes the view, leaving the saved lists and the result
     * untouched. Otherwise the working lists become the saved Applic lists by reference. Tours
     * write to tourPriceFilters, so their price ids 1 to 3 stay apart from the 0 to 4 ones.
     */
    public final void applyFilters() {
        if (this.changed) {

            // Save.
            if ("tour_extra".equals(this.view.filterType)) {
                Applic.getInstance().tourPriceFilters = this.priceItems;
            } else {
                Applic.getInstance().priceFilters = this.priceItems;
            }

            if (!"tour_extra".equals(this.view.filterType)) {
                // Saved even when empty. loadDistricts tests only for null, so a saved empty list
                // is reused next time instead of being rebuilt from districts.
                Applic.getInstance().districtFilters = this.districtItems;
            }

            if (this.view.filterType != null) {
                if (this.view.filterType.equals("restaurant_type_extra")) {
                    Applic.getInstance().typeFilters = this.categoryItems;
                } else if (this.view.filterType
                        .equals("attraction_category_extra")) {
                    Applic.getInstance().categoryFilters = this.categoryItems;
                } else if (this.view.filterType.equals("tour_extra")) {
                    Applic.getInstance().tourCategoryFilters = this.categoryItems;
                }
            }

            // forward to the caller that we've finished
            Intent intent = this.view.getIntent();

            // Result codes by type: restaurant 1, district 2, attraction and tour both 3, any
            // other 0.
            int resultCode = 0;
            if (this.view.filterType != null) {
                if (this.view.filterType.equals("restaurant_type_extra")) {
                    resultCode = 1;
                } else if (this.view.filterType
                        .equals("attraction_category_extra")) {
                    resultCode = 3;
                } else if (this.view.filterType.equals("district_extra")) {
                    resultCode = 2;
                } else if (this.view.filterType.equals("tour_extra")) {
                    resultCode = 3;
                }
            }

            // The view's own launching intent is sent back as the result data.
            this.view.setResult(resultCode, intent);
        }

        this.view.finish();
    }

    /**
     * Set by the select, clear and child click listeners. It starts false, so closing without
     * edits saves nothing.
     */
    boolean changed = false;

}
