/*
 * One timetable row: the constructor inflates widget_time_table_item into this LinearLayout and
 * keeps its title and time TextViews, which callers fill through the two getters.
 */
package com.tordeno.places.details;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

/**
 * Time Table Item
 *
 */
public final class TimeTableItemView extends LinearLayout {

    /**
     * Constructor
     *
     * @param context - Context
     */
    public TimeTableItemView(Context context) {
        super(context, null);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // attachToRoot is true, so the inflated views become children of this row and the lookups
        // below find them.
        inflater.inflate(LayoutResources.widget_time_table_item, this, true);

        titleView = (TextView) findViewById(ViewIds.widget_time_table_title);
        timeView = (TextView) findViewById(ViewIds.widget_time_table_time);
    }

    /**
     * Get time view
     *
     * @return TextView
     */
    public final TextView getCompTextTime() {
        return timeView;
    }

    /**
     * Get title view
     *
     * @return TextView
     */
    public final TextView getCompTextTitle() {
        return titleView;
    }

    /**
     * Set once in the constructor; the getters return these same views.
     */
    private TextView titleView;
    private TextView timeView;
}
