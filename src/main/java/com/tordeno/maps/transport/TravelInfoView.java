/*
 * Compound view for one leg, showing start, end and travel time, each as a title and value pair
 * inflated from its layout into this RelativeLayout. The fields are public so AlterRoutesAdapter
 * can fill the values and append a suffix to the titles. The titles keep their layout text as a
 * prefix.
 */
package com.tordeno.maps.transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public final class TravelInfoView extends RelativeLayout {
    public TextView startPointValue;
    public TextView startPointTitle;
    public TextView endPointValue;
    public TextView endPointTitle;
    public TextView travelTimeValue;
    public TextView travelTimeTitle;

    public TravelInfoView(Context context) {
        // Passing null attributes means the view takes nothing from XML and is built only from
        // code.
        super(context, null);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutResources.widget_public_transport_info, this, true);

        startPointValue = (TextView) findViewById(ViewIds.widget_public_transport_info_text_start_point_value);
        endPointValue = (TextView) findViewById(ViewIds.widget_public_transport_info_text_end_point_value);
        travelTimeValue = (TextView) findViewById(ViewIds.widget_public_transport_info_text_travel_time);

        startPointTitle = (TextView) findViewById(ViewIds.widget_public_transport_info_text_start_point_title);
        endPointTitle = (TextView) findViewById(ViewIds.widget_public_transport_info_text_end_point_title);
        travelTimeTitle = (TextView) findViewById(ViewIds.widget_public_transport_info_text_travel_time_title);
    }
}
