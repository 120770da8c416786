/*
 * Binds a list of FilterItem to ListView rows, one row per list position. Each row is inflated
 * once, and its name and checkbox views are cached in a FilterItemViewHolder stored as the view's
 * tag. Recycled rows are rebound from the current item on every getView call. setItems swaps the
 * backing list and asks the list view to redraw.
 */
package com.tordeno.filter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

import java.util.List;

public final class FilterItemAdapter extends BaseAdapter {

	private Activity activity;
	private List<FilterItem> items;
	private LayoutInflater inflater = null;

	public FilterItemAdapter(Activity activity, List<FilterItem> items) {
		this.activity = activity;
		this.items = items;
		this.inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	private FilterItem getFilterItem(int position) {
		return items.get(position);
	}

	/**
	 * Replaces the list reference rather than its contents; callers that changed the same list in
	 * place still call this only to fire notifyDataSetChanged.
	 */
	public final void setItems(List<FilterItem> items) {
		this.items = items;
		this.notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return getFilterItem(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids are plain positions, so an id points to a different item once the list changes.
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		FilterItemViewHolder view;
		if (convertView == null) {
			convertView = inflater.inflate(
					LayoutResources.widget_list_item_filter, null);
			view = new FilterItemViewHolder();

			view.nameText = (TextView) convertView
					.findViewById(ViewIds.widget_list_item_filter_text_name);
			view.checkBox = (CheckBox) convertView
					.findViewById(ViewIds.widget_list_item_filter_check_item);

			convertView.setTag(view);
		} else
			view = (FilterItemViewHolder) convertView.getTag();

		// Keeps the row itself from handling clicks, so the ListView's item click listener still
		// receives taps on the row.
		convertView.setClickable(false);
		convertView.setFocusable(false);

		// Cleared first because a recycled row would otherwise keep showing the previous item's
		// name when this item's name is null.
		view.nameText.setText("");
		if (getFilterItem(position).itemName != null) {
			view.nameText.setText(getFilterItem(position).itemName);
		}

		// Always rebinds the checkbox from the item, so a recycled row never shows a stale check
		// state.
		view.checkBox.setChecked(getFilterItem(position).checked);

		return convertView;
	}

}
