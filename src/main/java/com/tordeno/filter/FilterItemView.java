/*
 * Builds one checkable filter row as a LinearLayout filled from the widget_filter_v3_item layout,
 * with a title and a checkbox. A tap anywhere on the row reaches FilterItemViewClickListener,
 * which calls toggle to flip the selected flag and mirror it in the checkbox. The view also
 * carries a price range and a classification value that callers set and read; this class only
 * stores them.
 */
package com.tordeno.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public final class FilterItemView extends LinearLayout  {

	private int itemId;
	private String itemName;

	private int maxPrice = 0;

	private int minPrice = 0;

	private int classificationValue = 0;

	public TextView titleText;
	/**
	 * isSelected reports this flag, not the checkbox, so only toggle keeps the flag and the
	 * checkbox in step.
	 */
	private boolean selected = false;
	public CheckBox checkBox;

	
	public FilterItemView(Context context, int itemId, String itemName) {
		super(context, null);

		LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		// Because attachToRoot is true, the inflated views become children of this layout, which
		// is why the findViewById calls below search this view.
		inflater.inflate(LayoutResources.widget_filter_v3_item, this, true);

		this.itemId = itemId;
		this.itemName = itemName;

		titleText = (TextView) findViewById(ViewIds.widget_filter_v3_item_text_title);
		checkBox = (CheckBox) findViewById(ViewIds.widget_filter_v3_item_check);
		checkBox.setChecked(false);
		
		// With a null name the title keeps whatever text the layout defines.
		if (itemName != null) {
			titleText.setText(itemName);
		}
		
		this.setOnClickListener(new FilterItemViewClickListener(this));
		
	}
	
	/**
	 * The flag starts false, so the first tap selects the row and the second clears it.
	 */
	public final void toggle()  {
		this.selected = !this.selected;
		checkBox.setChecked(this.selected);		
		invalidate();
	}
	
	public final int getClassificationValue() {
		return classificationValue;
	}

	/**
	 * Overrides View.getId to return the filter item's id, so any caller asking this view for its
	 * id gets the item id instead.
	 */
	@Override
	public final int getId() {
		return itemId;
	}

	public final int getMaxPrice() {
		return maxPrice;
	}

	public final int getMinPrice() {
		return minPrice;
	}

	public final String getName() {
		return itemName;
	}

	/**
	 * Overrides View.isSelected to report the filter selection rather than the view's own selected
	 * state.
	 */
	@Override
	public final boolean isSelected() {
		return selected;
	}

	public final void setClassificationValue(int classificationValue) {
		this.classificationValue = classificationValue;
	}

	public final void setMaxPrice(int maxPrice) {
		this.maxPrice = maxPrice;
	}

	public final void setMinPrice(int minPrice) {
		this.minPrice = minPrice;
	}

}
