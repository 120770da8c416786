/*
 * Adapter for an ExpandableListView that shows filter groups as bold header rows and their
 * FilterItems as rows with a name and a check box. Groups are taken from the titles list by
 * position, and each group's children are found by looking its title up in the children map, so
 * the two must stay in step and titles must be distinct. Both structures are kept by reference,
 * not copied. The owner changes flags on the item lists in place and calls setChildItems to
 * redraw.
 */
package com.tordeno.filter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

import java.util.HashMap;
import java.util.List;

public final class ExpandableFilterAdapter extends BaseExpandableListAdapter {

    private Context context;
    private List<String> titles;

    // child items keyed by header title
    private HashMap<String, List<FilterItem>> children;

    public ExpandableFilterAdapter(Context context, List<String> titles,
                                   HashMap<String, List<FilterItem>> children) {
        this.context = context;
        this.titles = titles;
        this.children = children;
    }

    /**
     * Resolves a child through its group's title. List.get throws for an out-of-range position,
     * and a title with no map entry gives a NullPointerException.
     */
    private FilterItem getChildItem(int groupPosition, int childPosition) {
        return this.children.get(this.titles.get(groupPosition)).get(
                childPosition);
    }

    public final void setChildItems(int groupPosition,
                                    List<FilterItem> childrenItem) {

        // Any failure, such as a group position past the end of the titles, is printed and
        // swallowed, so no refresh happens in that case.
        try {
            String key = this.titles.get(groupPosition);

            this.children.put(key, childrenItem);

            // Makes the attached list rebind its rows, so check boxes pick up the flags just
            // changed.
            this.notifyDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }

    }

    @Override
    public final Object getChild(int groupPosition, int childPosititon) {
        return getChildItem(groupPosition, childPosititon);
    }

    /**
     * Ids are plain positions. Because hasStableIds returns false, the list does not rely on them
     * across data changes.
     */
    @Override
    public final long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public final View getChildView(int groupPosition, final int childPosition,
                                   boolean isLastChild, View convertView, ViewGroup parent) {

        final FilterItem item = getChildItem(groupPosition, childPosition);

        // Rows are recycled, so a view is inflated only when the list has none to reuse. Every
        // field is rebound below, so a reused row never shows a previous item's name or check
        // state.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(
                    LayoutResources.exp_listview_item, null);
        }

        TextView item_border = (TextView) convertView
                .findViewById(ViewIds.exp_listview_item_text_name);

        final CheckBox checkBox = (CheckBox) convertView
                .findViewById(ViewIds.exp_listview_item_check);

        item_border.setText(item.itemName);

        // The check box only mirrors the item's flag. Clicks are turned into flag changes by the
        // list's child click listener, not here.
        checkBox.setChecked(item.checked);

        return convertView;
    }

    @Override
    public final int getChildrenCount(int groupPosition) {
        return this.children.get(this.titles.get(groupPosition)).size();
    }

    @Override
    public final Object getGroup(int groupPosition) {
        return this.titles.get(groupPosition);
    }

    @Override
    public final int getGroupCount() {
        return this.titles.size();
    }

    @Override
    public final long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public final View getGroupView(int groupPosition, boolean isExpanded,
                                   View convertView, ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(
                    LayoutResources.exp_listview_group, null);
        }

        TextView textView = (TextView) convertView
                .findViewById(ViewIds.exp_listview_group_header_text_name);
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(headerTitle);

        return convertView;
    }

    @Override
    public final boolean hasStableIds() {
        return false;
    }

    /**
     * Returning true keeps child rows enabled, so their clicks reach the child click listener.
     */
    @Override
    public final boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

}
