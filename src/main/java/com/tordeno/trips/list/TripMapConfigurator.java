/*
 * Connects the trip list screen to its Google map. initMap sets the map up, copyTripDays puts a
 * filtered copy of the trip's days into the app-wide tripDays, and configureMiniMap draws one of
 * those days. toggleMapSize expands or contracts the map container. All state lives on the
 * TripListV3 activity, its presenter and the application instance.
 */
package com.tordeno.trips.list;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.maps.MapView;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.directions.RouteListener;
import com.tordeno.maps.TripMap;
import com.tordeno.resources.Place;
import com.tordeno.trip.TripActivity;
import com.tordeno.trip.TripDay;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TripMapConfigurator {

	/**
	 * Clears tripDays before rebuilding it. The copies reuse the TripActivity objects, keeping
	 * only those left by cleanItinerary that have a place. With no trip or no days, tripDays
	 * becomes an empty list.
	 */
	public static void copyTripDays(TripListV3 activity) {
		Applic.getInstance().tripDays = null;

		List<TripDay> tDays = new ArrayList<>();

		if (activity.presenter.trip != null && activity.presenter.trip.days != null && activity.presenter.trip.days.size() > 0) {
			for(TripDay d : activity.presenter.trip.days) {
				TripDay tT = new TripDay();
				tT.id = d.id;
				tT.date = d.date;
				
				List<TripActivity> ac =  ItineraryUtils.cleanItinerary(d.activities);
				Iterator<TripActivity> live = ac.iterator();
				
				while (live.hasNext()) {
					TripActivity l = live.next();
					
					if (l.activityKind == null)
						live.remove();
				}
				
				tT.activities = ac;

				tDays.add(tT);
			}
		}

		Applic.getInstance().tripDays = tDays;
	}
	
	public static void configureMiniMap(TripListV3 activity, int day) {
		try {
			TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "--------Config Mini Map--------");
			
			// Does nothing until the map is ready. day must be a valid index into tripDays.
			if (activity.mapsReady) {
				// The copy is rebuilt on each call, so edits made since the last draw are
				// included.
				copyTripDays(activity);
				List<TripDay> tripDays = Applic.getInstance().tripDays;
				
				if (tripDays != null && tripDays.size() > 0) { 
					TripDay td = tripDays.get(day);
					
					if (td.activities != null && td.activities.size() > 0) {
						 List<Place> ops = new ArrayList<>();
						 
						 for(TripActivity a : td.activities) {
							 if(a.activityKind != null) {
								 // Each place's extraInfo is overwritten with its activity type
								 // before the list is handed to the map controller.
								 a.activityKind.extraInfo = a.type;
								 ops.add(a.activityKind);
							 }
						 }

						 drawRoute(activity, ops);	
					} else if (td.activities == null || td.activities.size() == 0) {
	 					activity.mapController.clearMap();
	 				}
				} else {
					activity.mapController.clearMap();
				}
			}
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private static void drawRoute(TripListV3 activity, List<Place> route) {
		RouteListener rl = new NoOpRouteListener();

		if( activity.mapController != null)
			activity.mapController.showTrip(route, rl, false, activity.defaultEnabled);

		// defaultEnabled reaches only the first draw and is then cleared, even when no map
		// controller exists.
		activity.defaultEnabled = false;
	}
	
	public static boolean initMap(TripListV3 activity, Bundle savedInstanceState) {
		activity.osmContainer.setVisibility(View.GONE);
		
		int i = -1;

		try {
			// Status 0 is the Play services success code. Any other status, or an exception, shows
			// a toast, hides the map layout and returns false.
			if (com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity) == 0) {
				com.google.android.gms.maps.MapsInitializer.initialize(activity);
				i = 0;
			} else {
	            Toast.makeText(activity, activity.getString(StringResourceIds.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
				i = 1;
			}

		} catch(Exception e){
            Toast.makeText(activity, activity.getString(StringResourceIds.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
			i = 1;
		}

		if(i != 0) {
			activity.mapLayout.setVisibility(View.GONE);
			return false;
		}
			
		activity.mapView = (MapView) activity.findViewById(ViewIds.act_trip_v3_list_map_mapview);
		activity.mapView.setVisibility(View.VISIBLE);
		// The saved state is passed to the MapView's onCreate before its map is read and wrapped
		// in TripMap.
		activity.mapView.onCreate(savedInstanceState);
		
		activity.googleMap = ((MapView)activity.findViewById(ViewIds.act_trip_v3_list_map_mapview)).getMap();
		activity.mapController = new TripMap(activity, activity.mapView, activity.googleMap, true, true);
		
		return true;
	}
	
	public static void toggleMapSize(TripListV3 activity) {
		RelativeLayout c = activity.mapContainer;
		int screenSize = TordenoUtils.getScreenHeight(activity);
		ViewGroup.LayoutParams p = c.getLayoutParams();
		ViewGroup.LayoutParams containerParam = activity.topBarContainer.getLayoutParams();
		
		// Only the first call records the container's current height as the collapsed size in
		// lastSelected; later calls reuse that value.
		if (activity.presenter.canEdit) {
			activity.presenter.lastSelected = p.height;
			activity.presenter.canEdit = false;
		}
		
		// The expanded height leaves room for twice the top bar: a 1920 px screen with a 150 px
		// bar gives 1620.
		int height = screenSize - (containerParam.height*2);
		
		if (p != null) {
			// Expand to this dimension
			ResizeAnimation a;
			
			// hasPendingChanges acts as the expanded flag here. When it is false the map is
			// collapsed, so this call expands it, and the flag is flipped afterwards.
			if (!activity.presenter.hasPendingChanges) {
				a = new ResizeAnimation(c, p.width, activity.presenter.lastSelected, p.width, height);
				activity.expandMapButton.setBackgroundResource(DrawableResources.bt_map_up);
			}
	
			// Contract to this dimension
			else {
				a = new ResizeAnimation(c, p.width, height, p.width, activity.presenter.lastSelected);
				activity.expandMapButton.setBackgroundResource(DrawableResources.bt_map_down);
			}
			
			c.setVisibility(View.VISIBLE);
			c.startAnimation(a);
			activity.presenter.hasPendingChanges = (!activity.presenter.hasPendingChanges);
		}
	}
}
