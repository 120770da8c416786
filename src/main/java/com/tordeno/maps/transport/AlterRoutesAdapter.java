/*
 * List adapter that shows each alternative public transport route as one row. Up to three vehicle
 * views go in a first row and the rest in a second, followed by one start, end and time block per
 * leg. getView builds each row fresh from the layout and reads routes by position from the list
 * passed in. The list reference is stored as given, so getCount reports its size at each call.
 */
package com.tordeno.maps.transport;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

import java.util.List;

public final class AlterRoutesAdapter extends BaseAdapter {

    private LayoutInflater inflater = null;
    private Activity activity = null;
    private List<TransportRoute> routes = null;

    public AlterRoutesAdapter(Activity activity, List<TransportRoute> routes) {
        this.activity = activity;
        this.routes = routes;
        this.inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return routes.size();
    }

    @Override
    public Object getItem(int i) {
        return getRoute(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids are only stable while the list keeps its order.
        return i;
    }

    private TransportRoute getRoute(int i) {
        TransportRoute route = routes.get(i);
        return route;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
    	
    	
    	
        // The recycled view argument is not used. Each call inflates a new row, and the holder
        // lives only for this call.
        View vi = inflater.inflate(LayoutResources.widget_list_item_alter_route, null);

        RouteViewHolder routeViewHolder = new RouteViewHolder();
        routeViewHolder.vehiclesContainer = (LinearLayout) vi.findViewById(ViewIds.widget_list_item_alter_route_linear_vehicles_container);
        routeViewHolder.vehiclesContainer2 = (LinearLayout) vi.findViewById(ViewIds.widget_list_item_alter_route_linear_vehicles_container2);

        routeViewHolder.infoContainer = (LinearLayout) vi.findViewById(ViewIds.widget_list_item_alter_route_linear_info_container);

        vi.setClickable(false);
        vi.setFocusable(false);

        TransportRoute route = getRoute(i);
        
        // A route with null steps gives a row with no vehicles and no info blocks.
        if(route.steps != null) {
        	
        	int vehicleCount = 0;
        	
        	routeViewHolder.vehiclesContainer.removeAllViews();
        	routeViewHolder.vehiclesContainer2.removeAllViews();
        	
            for(TransportLeg leg : route.steps) {
            	vehicleCount++;
            	VehicleView vehicleView = new VehicleView(activity);
                
                // Any type other than exactly "BUS" shows the subway icon. A null type throws at
                // this comparison.
                if (leg.type.equals("BUS")) {
                	vehicleView.icon.setImageResource(DrawableResources.ico_bus);
                } else {
                	vehicleView.icon.setImageResource(DrawableResources.ico_subway);
                }

                if(leg.lineName != null)
                {
                	vehicleView.typeText.setText(leg.lineName + ":");
                }
                
                if(leg.detail != null){
                	vehicleView.nameText.setText(leg.detail);
                }

                // The plus sign appears on every vehicle after the first, so three legs read as
                // vehicle, plus vehicle, plus vehicle.
                if(vehicleCount > 1) {                	
                	vehicleView.plusText.setVisibility(View.VISIBLE);
                }

                // First three vehicles go to the first row, the rest to the second
                if (vehicleCount<=3) {
                	// Example: five legs put legs 1 to 3 in the first row and legs 4 and 5 in the
                	// second.
                	routeViewHolder.vehiclesContainer.addView(vehicleView);
                } else {
                	routeViewHolder.vehiclesContainer2.addView(vehicleView);
                }
            	
            }
            
            int countRouteSteps = route.steps.size();

            routeViewHolder.infoContainer.removeAllViews();
            
            for(TransportLeg leg : route.steps) {
            	TravelInfoView travelInfoView = new TravelInfoView(activity);
            	
            	// With a single leg, or a leg without detail, each title only gets a colon.
            	// Example: with two legs and detail X, each title becomes its layout text followed
            	// by " (X):".
            	String t = ":";
            	if (countRouteSteps>1 && leg.detail!=null) {
            		t = " ("+leg.detail+"):";
            	}
            	// The suffix is appended to the text the layout already holds, so the layout
            	// supplies the label itself.
            	travelInfoView.endPointTitle.setText(travelInfoView.endPointTitle.getText()+t);
            	travelInfoView.startPointTitle.setText(travelInfoView.startPointTitle.getText()+t);
            	travelInfoView.travelTimeTitle.setText(travelInfoView.travelTimeTitle.getText()+t);
            	
            	if(leg.startPoint != null){
            		travelInfoView.startPointValue.setText(leg.startPoint);
                }
            	
            	if(leg.endPoint != null) {
            		travelInfoView.endPointValue.setText(leg.endPoint);
                }
            	
            	if(leg.travelTime != null){
            		travelInfoView.travelTimeValue.setText(leg.travelTime);
                }
            	
            	routeViewHolder.infoContainer.addView(travelInfoView);
            }
        }

        return vi;
    }
}
