/*
 * Fills a hotel filter screen with selectable FilterItemView rows for star classes and price
 * bands. Each list is built in a fixed order and then matched by position against a saved list on
 * Applic. An item whose saved counterpart is selected gets toggle() called once before it is added
 * to its container. The lists stay on this object in starItems and priceItems for other code in
 * the package.
 */
package com.tordeno.filter;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;

import java.util.ArrayList;
import java.util.List;

public final class HotelFilterBuilder {
    private FilterListHotelV3 activity;
    List<FilterItemView> starItems = null;
    List<FilterItemView> priceItems = null;

    public HotelFilterBuilder(FilterListHotelV3 view) {
        this.activity = view;

        addStarItems();
        addPriceItems();
    }

    private void addStarItems() {
        this.starItems = new ArrayList<FilterItemView>();
        // Counts down, so the container shows 5 stars first. The id and classification value both
        // equal the star count, and only 1 uses the singular label: 1 takes the star string, while
        // 3 takes the stars string.
        for (int i = 5; i > 0; i--) {
            String name = "";
            if (i == 1) {
                name = i + " "
                        + activity
                        .getString(StringResourceIds.frag_hotel_filter_text_star);
            } else {
                name = i + " "
                        + activity
                        .getString(StringResourceIds.frag_hotel_filter_text_stars);
            }
            FilterItemView item = new FilterItemView(activity, i, name);
            item.setClassificationValue(i);
            starItems.add(item);
        }

        for (int i = 0; i < starItems.size(); i++) {
            if (Applic.getInstance().selectedStarFilters != null) {
                // If the saved list is shorter or holds a null, the exception is printed and that
                // item keeps its built state; it is still added below.
                try {
                    if (Applic.getInstance().selectedStarFilters.get(i)
                            .isSelected()) {
                        starItems.get(i).toggle();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            activity.categoryContainer.addView(starItems.get(i));
        }
    }

    private void addPriceItems() {
        String priceFilterPrefix = Applic.getInstance()
                .getString(StringResourceIds.generic_brasil_money_sign);

        String price1To = "< 100 " + priceFilterPrefix;
        String price2To = "100 - 500 " + priceFilterPrefix;
        String price3To = "> 500 " + priceFilterPrefix;

        FilterItemView priceItem1 = new FilterItemView(activity, 1, price1To);
        // Bands are in whole currency units: 0–99, 100–500 and 501–999999, with the currency sign
        // after the number in each label.
        priceItem1.setMaxPrice(99);
        priceItem1.setMinPrice(0);

        FilterItemView priceItem2 = new FilterItemView(activity, 2, price2To);
        priceItem2.setMaxPrice(500);
        priceItem2.setMinPrice(100);

        FilterItemView priceItem3 = new FilterItemView(activity, 3, price3To);
        priceItem3.setMaxPrice(999999);
        priceItem3.setMinPrice(501);

        priceItems = new ArrayList<FilterItemView>();
        priceItems.add(priceItem1);
        priceItems.add(priceItem2);
        priceItems.add(priceItem3);

        for (int i = 0; i < priceItems.size(); i++) {
            if (Applic.getInstance().selectedPriceFilters != null) {
                try {
                    if (Applic.getInstance().selectedPriceFilters.get(i)
                            .isSelected()) {
                        priceItems.get(i).toggle();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            activity.priceContainer.addView(priceItems.get(i));
        }
    }
}
