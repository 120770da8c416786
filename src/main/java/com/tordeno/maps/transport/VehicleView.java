/*
 * View showing one vehicle of a route: an icon, a line label, detail text and a plus sign. The
 * plus sign starts hidden, and the adapter shows it for every vehicle after the first.
 */
package com.tordeno.maps.transport;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public final class VehicleView extends RelativeLayout {
    public ImageView icon;
    public TextView typeText;
    public TextView nameText;
    public TextView plusText;

    public VehicleView(Context context){
        super(context, null);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(LayoutResources.widget_public_transport_vehicle, this, true);

        icon = (ImageView) findViewById(ViewIds.widget_public_transport_vehicle_image_ico);
        typeText = (TextView) findViewById(ViewIds.widget_public_transport_vehicle_text_type);
        nameText = (TextView) findViewById(ViewIds.widget_public_transport_vehicle_text_name);
        plusText = (TextView) findViewById(ViewIds.widget_public_transport_vehicle_text_plus);
        // Hidden here so that only the caller decides when this vehicle is joined to the previous
        // one.
        plusText.setVisibility(View.GONE);
    }
    
}
