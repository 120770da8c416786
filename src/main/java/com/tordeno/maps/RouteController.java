/*
 * Drives the route screen of a PlacesMap activity: it wires the mode, locate and day-arrow buttons
 * to listener classes, picks the first display from the activity's flags, and requests and draws
 * directions. Listeners call prepareRoute to fill destination and currentLocation and then
 * drawRoute, which places start and end markers and starts a DirectionsTask. That task's
 * RouteResultCallback then draws a path or hands transit routes to showTransportRoutes. For
 * multi-day trips, stopIndex is shared with the arrow listeners and showStop renders the chosen
 * day. Both Google Maps and osmdroid are handled, chosen by TripMap.useGoogleMaps.
 */
package com.tordeno.maps;

import android.content.Intent;
import android.location.Location;
import android.view.View;
import android.widget.Toast;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.PolylineOptions;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.StringResourceIds;
import com.tordeno.StyleResources;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.directions.DirectionsJsonParser;
import com.tordeno.directions.DirectionsTask;
import com.tordeno.maps.transport.PlacesMapPublicTransport;
import com.tordeno.maps.transport.TransportLeg;
import com.tordeno.maps.transport.TransportRoute;
import com.tordeno.resources.City;
import com.tordeno.resources.Place;
import com.tordeno.trip.TripActivity;
import com.tordeno.trip.TripDay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;

public final class RouteController {
	
	/**
	 * Host activity, also used as the Context for toasts, strings, intents and text styles;
	 * finish() is called on it when required data is null.
	 */
	PlacesMap map;
	
	/**
	 * Route load for the places-list mode; any earlier one is cancelled before a new one is
	 * created.
	 */
	public RouteLoadTask routeLoadTask;
	
	/**
	 * Pending directions request; drawRoute cancels it through TordenoUtils.cancelTask before
	 * replacing it.
	 */
	protected DirectionsTask routeTask;
    
    /**
     * Filled by prepareRoute from Applic's selectedPlace and lastLocation, then read by the click
     * listeners when they call drawRoute.
     */
    Place destination;
    Location currentLocation;
    
    /**
     * Start marker label: the city's pointOfInterest when the origin was replaced by the city
     * centre, otherwise null so that drawRoute uses the generic your-location string.
     */
    private String originName;
    
    /**
     * Index into Applic's tripDays of the day shown; it starts at the activity's selectedDayIndex
     * and is changed by the arrow listeners.
     */
    int stopIndex = 0;
	/**
	 * False when the current city's publicTransit is not 1; the bus button is then hidden and
	 * driving becomes the rightmost button, which changes its background choice.
	 */
	boolean modeEnabled = true;

	Map<com.google.android.gms.maps.model.Marker, Place> markers = null;	

	/**
	 * Registers one listener per button, all sharing this controller, then sets bar visibility and
	 * picks one start mode. The checks run in order fromPlacesList, traceRoute, placeLocation,
	 * traceMultipleRoute, and only the first true flag acts.
	 */
	public RouteController(PlacesMap places_map) {
		
		this.map = places_map;
		
		map.walkingButton.setOnClickListener(new WalkingClickListener(this));
		map.drivingButton.setOnClickListener(new DrivingClickListener(this));	    	
		map.busButton.setOnClickListener(new TransitClickListener(this));
		map.getMeThereButton.setOnClickListener(new LocateClickListener(this));
		map.leftArrowButton.setOnClickListener(new PrevStopClickListener(this));
		map.rightArrowButton.setOnClickListener(new NextStopClickListener(this));
        		
        stopIndex = map.selectedDayIndex;
        
    	map.bottomBar.setVisibility(View.VISIBLE);
        map.getMeThereBar.setVisibility(View.GONE);
        map.topBar.setVisibility(View.GONE);
        
		// Without a valid location the mode bar is hidden. With one, the bus button follows the
		// city's transit flag; when the city is null, modeEnabled stays true and the buttons are
		// left unchanged.
		if (TordenoUtils.hasValidLocation()) {
			City city = Applic.getInstance().getCurrentCity();
			if (city != null) {
				modeEnabled = city.publicTransit == 1;
				if (modeEnabled) {
					map.busButton.setVisibility(View.VISIBLE);
				} else {
					map.busButton.setVisibility(View.GONE);
					// With the bus button gone, driving is the last button, so it takes the
					// right-end background.
					map.drivingButton.setBackgroundResource(DrawableResources.bt_blue_unselected_part_right);
				}
			}
		} else {
			map.bottomBar.setVisibility(View.GONE);
		}
        
        if (map.fromPlacesList) {
        	if (Applic.getInstance().mapPlaces == null) {
                map.finish();
        	}    
        	
        	// Any earlier load is cancelled before the new RouteLoadTask, built with the
        	// activity's map type and TripMap, is started.
        	TordenoUtils.cancelTask(routeLoadTask);
        	
        	routeLoadTask = new RouteLoadTask(map, map.mapType, map.mapController);
        	
        	routeLoadTask.execute();
    		
        } else if (map.traceRoute) {
        	prepareRoute();
        	
    	} else if (map.placeLocation) {
 		 	
    		map.getMeThereBar.setVisibility(View.GONE);
    		
    		destination = Applic.getInstance().selectedPlace;
        	
        	if (destination == null) {
                map.finish();
        	}
    		
    		// Centres on the single selected place at TripMap.defaultZoom, passing the activity's
    		// map type for its marker.
    		map.mapController.showStop(destination, map.mapType, TripMap.defaultZoom);
    		
    	} else if (map.traceMultipleRoute) {
    		showStop(stopIndex);
 		}
 		 		
 		// These checks run last so that they override the bottom bar visibility set above, in
 		// new-place and places-list modes, whether or not a location exists.
 		if (map.newPlace) {
 			map.bottomBar.setVisibility(View.GONE);
 			map.getSupportActionBar().setTitle(StringResourceIds.add_new_place_map_title);
 		} 		
 		
 		if (map.fromPlacesList) {
 			map.bottomBar.setVisibility(View.GONE);
 		} 		
   		
	}

	// Maps a place type key to the stop type used for marker icons
	public static int getStopType(String placeType) {
		// A null type gives 0; "CenarEnLaZona" or "AlmorzarEnLaZona" give 1, "Salida" or "Llegada"
		// give 3, and any other string gives 2. For example, getStopType("Salida") returns 3,
		// which getMarkerIcon turns into the ico_marker_acommodation icon.
		int index = 0;
    	
    	if (placeType != null) {
    		if (placeType.equals("CenarEnLaZona") || placeType.equals("AlmorzarEnLaZona")) {
    	    	index = 1;
    	    } else if (placeType.equals("Salida") || placeType.equals("Llegada")) {
    	    	index = 3;
    	    } else {
    	    	index = 2;
    	    }
    	} 
		
    	return index;
	}
	
	// Highlights the button of the selected travel mode
	final void updateModeButtons(String travelMode) {
		// The selected button gets a blue background with white text and the others the unselected
		// background with gray text; any mode other than "walking" or "driving", such as
		// "transit", falls to the bus branch.
		if (travelMode.equals("walking")) {
		
			map.walkingButton.setBackgroundResource(DrawableResources.bt_blue_part_left);
			map.walkingButton.setTextAppearance(map, StyleResources.font_generic_white);
			
			map.drivingButton.setBackgroundResource(DrawableResources.bt_blue_unselected_part_center);
			map.drivingButton.setTextAppearance(map, StyleResources.font_generic_gray);
			
			map.busButton.setBackgroundResource(DrawableResources.bt_blue_unselected_part_right);
			map.busButton.setTextAppearance(map, StyleResources.font_generic_gray);
			
			// When modeEnabled is false the bus button is hidden and driving is rightmost, so its
			// background switches to the right-end variant, unselected here and selected in the
			// driving branch.
			if (!modeEnabled) {
				map.drivingButton.setBackgroundResource(DrawableResources.bt_blue_unselected_part_right);
			}
			
		} else if (travelMode.equals("driving")) {
			
			map.walkingButton.setBackgroundResource(DrawableResources.bt_blue_unselected_part_left);
			map.walkingButton.setTextAppearance(map, StyleResources.font_generic_gray);
	 
			map.drivingButton.setBackgroundResource(DrawableResources.bt_blue_part_center);
			map.drivingButton.setTextAppearance(map, StyleResources.font_generic_white);
			
			map.busButton.setBackgroundResource(DrawableResources.bt_blue_unselected_part_right);
			map.busButton.setTextAppearance(map, StyleResources.font_generic_gray);
			
			if (!modeEnabled) {
				map.drivingButton.setBackgroundResource(DrawableResources.bt_blue_part_right);
			}
			
		} else {
			
			map.walkingButton.setBackgroundResource(DrawableResources.bt_blue_unselected_part_left);
			map.walkingButton.setTextAppearance(map, StyleResources.font_generic_gray);
			
			map.drivingButton.setBackgroundResource(DrawableResources.bt_blue_unselected_part_center);
			map.drivingButton.setTextAppearance(map, StyleResources.font_generic_gray);
			
			map.busButton.setBackgroundResource(DrawableResources.bt_blue_part_right);
			map.busButton.setTextAppearance(map, StyleResources.font_generic_white);
		}	
	}
	
	/**
	 * Builds one TransportRoute per directions route, numbered from 1, each holding a TransportLeg
	 * per non-null transit detail; then it stores the list on Applic and opens
	 * PlacesMapPublicTransport. A route whose JSON fails to read is logged and skipped, while a
	 * leg whose fields fail part way is still added with the fields already filled.
	 */
	final void showTransportRoutes(JSONArray routesArray) {
		
		List<TransportRoute> transportRoutes = new ArrayList<TransportRoute>();
		        					
		for (int i = 0; i < routesArray.length(); i++) {
			
			try {
				JSONObject route_ = null;
				
				route_ = routesArray.getJSONObject(i);
				
				TransportRoute transportRoute = new TransportRoute();
				transportRoute.order = (i + 1);
				
				TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "------------ROUTE--------------");
				
				List<JSONObject> transitDetails_ = DirectionsJsonParser.getTransitDetails(route_);
				 
				// steps stays null when a route has no transit details; the check after the loop
				// reads only the first route's steps.
				if (transitDetails_.size() > 0) {
					 
					List<TransportLeg> legs = new ArrayList<TransportLeg>();
					 
					int legNum = 0;
					 
					for (JSONObject transitDetail_ : transitDetails_) {
						 
						if (transitDetail_ != null) {

							// legNum counts only non-null details, so sequences run 1, 2, 3 even
							// when a null entry sits between them.
							legNum++;
							 
							TransportLeg transportLeg = new TransportLeg();

							TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "------------TRANSI_DETAILS--------------");
							TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, transitDetail_.toString());
						     
							try {
								JSONObject line = transitDetail_.getJSONObject("line");
								
								JSONObject vehicle_ = line.getJSONObject("vehicle");
								
								JSONObject departureTime_ = transitDetail_.getJSONObject("departure_time");
								
								JSONObject departureStop_ = transitDetail_.getJSONObject("departure_stop");

								JSONObject arrivalTime_ = transitDetail_.getJSONObject("arrival_time");
								
								JSONObject arrivalStop_ = transitDetail_.getJSONObject("arrival_stop");
								
								transportLeg.sequence = legNum;
								transportLeg.type = vehicle_.getString("type");
								transportLeg.lineName = vehicle_.getString("name");
								transportLeg.detail = line.getString("short_name");
								transportLeg.startPoint = departureStop_.getString("name");
								transportLeg.endPoint = arrivalStop_.getString("name");
								
								// The default "0" stays when the minutes between departure and
								// arrival come to zero or less; a 12 minute gap, for example,
								// becomes "12 " followed by the generic_minutes string.
								transportLeg.travelTime = "0";
								
								int duration_ = TordenoUtils.minutesBetween(departureTime_.getLong("value"), arrivalTime_.getLong("value"));
								
								if (duration_ > 0) {
									transportLeg.travelTime = "" + duration_ + " " + Applic.getInstance().getString(StringResourceIds.generic_minutes);
								}
								
							} catch(Exception e) {
								
								String msg = e.getMessage();
								
								TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, msg, e);
								
								e.printStackTrace();
								
							}
							 
							legs.add(transportLeg);
							 
						}
					}
					 
					transportRoute.steps = legs;
				}
				 
				transportRoutes.add(transportRoute);
				
			} catch(Exception e) {
				 
				String msg = e.getMessage();
				 
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, msg, e);
				 
				e.printStackTrace();
			}	
		}
		
		if (transportRoutes.size() > 0) {
			
			// Only the first route decides: when it has no steps, the cannot-trace toast shows
			// even if later routes have steps.
			if (transportRoutes.get(0).steps != null) {
			
				Applic.getInstance().transportRoutes = transportRoutes;
			
				Intent intent = new Intent(map, PlacesMapPublicTransport.class);
				
				map.startActivity(intent);
			
			} else {
				String noRouteFound = map.getString(StringResourceIds.generic_it_was_not_possible_trace_route_this_mode);
				Toast.makeText(map, noRouteFound, Toast.LENGTH_LONG).show();
			}
			
		} else {
			String noRouteFound = map.getString(StringResourceIds.generic_it_was_not_possible_trace_route_this_mode);
			Toast.makeText(map, noRouteFound, Toast.LENGTH_LONG).show();
		}
	}
	
	/**
	 * Draws one directions route. On Google Maps it adds a polyline of the parsed points, using
	 * TripMap.tripPadding as the width and TripMap.routeColor; on osmdroid it converts the points
	 * to GeoPoints and hands them to an overlay DirectionsTask.
	 */
	final void drawRoutePath(JSONObject route) {
		
		TripMap tripMap = map.mapController;
		
		ArrayList<LatLng> points = DirectionsJsonParser.getPathPoints(route);
		
		if (tripMap.useGoogleMaps) {
			
			PolylineOptions polyLineOptions = new PolylineOptions()
				.width((float) TripMap.tripPadding)
				.color(TripMap.routeColor);

			for (int i = 0; i < points.size(); i++) {

				LatLng point = points.get(i);

				polyLineOptions.add(point);
			}

			tripMap.googleMap.addPolyline(polyLineOptions);
			
		} else {
		
			ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
			
			for (LatLng locationPoint : points) {
				GeoPoint geoPoint = new GeoPoint(locationPoint.latitude, locationPoint.longitude);
				geoPoints.add(geoPoint);
			}
			
			// The previous overlay task is cancelled before the new one is stored in cacheHandle
			// and started.
			TordenoUtils.cancelTask(tripMap.cacheHandle);
			
			tripMap.cacheHandle = new com.tordeno.maps.overlay.DirectionsTask(tripMap.activity, tripMap.mapView, geoPoints, tripMap);
			tripMap.cacheHandle.execute();
		}
	}
	
	/**
	 * Stop type 1 maps to ico_marker_resturant, 3 to ico_marker_acommodation, 4 to
	 * ico_marker_nightlife and 9 to ico_marker_red; 2, 0 and any other value fall back to
	 * ico_marker_activity.
	 */
	public static BitmapDescriptor getMarkerIcon(int stopType) {
    	BitmapDescriptor markerIcon = null;
    	if (stopType == 1) {
    		markerIcon = BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_resturant);
    	} else if (stopType == 3) {
    		markerIcon = BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_acommodation);
    	} else if (stopType == 2) {
    		markerIcon = BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_activity);
    	} else if (stopType == 4) {
    		markerIcon = BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_nightlife);
    	} else if (stopType == 9) {//ROJO
    		markerIcon = BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_red);
    	} else {
    		markerIcon = BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_activity);
    	}
    	return markerIcon;
	}
	
	/**
	 * Same mapping as getMarkerIcon, but it returns the drawable resource id instead of a
	 * BitmapDescriptor.
	 */
	public static int getMarkerIconRes(int stopType) {
    	int markerIcon;
    	if (stopType == 1) {
    		markerIcon = DrawableResources.ico_marker_resturant;
    	} else if (stopType == 3) {
    		markerIcon = DrawableResources.ico_marker_acommodation;
    	} else if (stopType == 2) {
    		markerIcon = DrawableResources.ico_marker_activity;
    	} else if (stopType == 4) {
    		markerIcon = DrawableResources.ico_marker_nightlife;
    	} else if (stopType == 9) {//ROJO
    		markerIcon = DrawableResources.ico_marker_red;
    	}  else {
    		markerIcon = DrawableResources.ico_marker_activity;
    	}
    	
    	return markerIcon;
	}

	
	/**
	 * Takes the destination from Applic's selectedPlace and the origin from lastLocation, and may
	 * move the origin to the current city's centre. It shows a toast when no route can be traced
	 * and hides the get-me-there bar otherwise.
	 */
	final void prepareRoute () {
	    
		destination = Applic.getInstance().selectedPlace;
	    currentLocation = Applic.getInstance().lastLocation;
	    
	    if (destination == null && currentLocation == null) {
	    	map.finish();
	    }
	    
	    // Reset on each call so that a label from an earlier city fallback does not carry into
	    // drawRoute.
	    originName = null;
	    
	    City city = Applic.getInstance().getCurrentCity();
	    if (currentLocation == null) {
	    	if (city != null) {
	    		// With no last location, a new Location at the city centre, labelled with
	    		// pointOfInterest, becomes the origin; with no city either, currentLocation stays
	    		// null and the toast below shows.
	    		currentLocation = new Location("dummyprovider");
	    		currentLocation.setLatitude(city.latitude);
	    		currentLocation.setLongitude(city.longitude);
	    		originName = city.pointOfInterest;
	    	}
	    } else {
	    	// When TordenoUtils.isWithinRadius returns false for the city's validRadius and
	    	// centre, the origin coordinates are moved to the centre as well.
	    	if (city != null && !TordenoUtils.isWithinRadius(city.validRadius, city.latitude, city.longitude)) {
	    		currentLocation.setLatitude(city.latitude);
	    		currentLocation.setLongitude(city.longitude);
	    		originName = city.pointOfInterest;
	    	}
	    }
	    
	    // A destination latitude or longitude of exactly 0 is treated like a missing destination;
	    // a place at (0, 12.5), for example, gets the toast.
	    if (currentLocation == null || destination == null || (destination.latitude == 0 || destination.longitude == 0)) {
	    	Toast.makeText(map, map.getString(StringResourceIds.location_msg_impossible_trace_route), Toast.LENGTH_LONG).show();
	    } else {
	    	map.getMeThereBar.setVisibility(View.GONE);
	    }
		
	}

	
	/**
	 * Shows one trip day. With more than one day it sets up the top bar, arrows and day title,
	 * then collects the day's activity places and has TripMap show them with a
	 * RouteResultCallback. The parameter picks the day and must be a valid index into tripDays.
	 */
	final void showStop(int stopIndex) {
		int numStops = 0;
		
		List<TripDay> tripDays = Applic.getInstance().tripDays;
		
		if (tripDays == null) {
			map.finish();
		}
		
		if (tripDays != null && tripDays.size() > 0) {

		    // numStops is the number of trip days.
		    numStops = tripDays.size();
		    
		    if (numStops > 1) {
		    	map.topBar.setVisibility(View.VISIBLE);
			    
				if (tripDays != null && tripDays.size() > 0) {
					int numNotes = tripDays.size();
					
					map.topBar.setVisibility(View.VISIBLE);
					
				    if (numNotes > 1) {
				    	map.rightArrowButton.setVisibility(View.VISIBLE);
			    		map.rightArrowButton.setClickable(true);
			    		map.rightArrowButton.setFocusable(true);
			    		map.rightArrowButton.setBackgroundResource(DrawableResources.button_right_arrow_top_selector);
				    	
				    } else {
				    	map.rightArrowButton.setVisibility(View.VISIBLE);
			    		map.rightArrowButton.setClickable(false);
			    		map.rightArrowButton.setFocusable(false);
			    		map.rightArrowButton.setBackgroundResource(DrawableResources.button_right_arrow_clicked);
				    }
				    
				    // The title is cleared first, so a day with no date or an unformattable one
				    // shows an empty title rather than the previous day's.
				    map.dayTitleText.setText("");
				    
				    TripDay note = tripDays.get(stopIndex);
				    String stopDate = note.date;
				    if (stopDate != null && !"".equals(stopDate)) {
				    	stopDate = TordenoUtils.formatLongDate(stopDate);
				    	if (stopDate != null) {
					    	map.dayTitleText.setText(stopDate);
				    	}
				    }
				}

				// Arrow state follows the field stopIndex: at 0 the left arrow is disabled with
				// its clicked background, and at the last index the right one is. With 3 days and
				// index 2, for example, the right arrow stops being clickable; middle days keep
				// the enabled state set above or by NextStopClickListener.
				if (this.stopIndex == 0) {
				    map.leftArrowButton.setVisibility(View.VISIBLE);
				    map.leftArrowButton.setClickable(false);
				    map.leftArrowButton.setFocusable(false);
				    map.leftArrowButton.setBackgroundResource(DrawableResources.button_left_arrow_clicked);
				} else if (this.stopIndex == tripDays.size() - 1) {
				    map.rightArrowButton.setVisibility(View.VISIBLE);
				    map.rightArrowButton.setClickable(false);
				    map.rightArrowButton.setFocusable(false);
				    map.rightArrowButton.setBackgroundResource(DrawableResources.button_right_arrow_clicked);
				}
				
		    }
			
			
			TripDay note = tripDays.get(stopIndex);
			
			if (note.activities != null && note.activities.size() > 0) {
			
				List<Place> routePlaces = new ArrayList<Place>();
				
				for (TripActivity activity : note.activities) {
					
					// Activities without an activityKind place are skipped; each kept place
					// carries its activity's type in extraInfo.
					if (activity.activityKind != null) {
						activity.activityKind.extraInfo = activity.type;
						routePlaces.add(activity.activityKind);
					}
				}
				       			
		    	RouteResultCallback routeResultCallback = new RouteResultCallback(this);
		    	
		    	// A day without activities draws nothing new.
		    	map.mapController.showTrip(routePlaces, routeResultCallback, true, true);
			}
	    }   
	
	}
	
	/**
	 * Clears the map, adds a start marker named originName or the generic your-location string,
	 * adds a destination marker, centres on the start, then requests directions for the given
	 * mode.
	 */
	public final void drawRoute(Location from, Place to, String mode) {
		
		String startName = originName;
		
		if (startName == null) {
			startName = Applic.getInstance().getString(StringResourceIds.generic_your_location);
		}
		
		int placeType = map.mapType;
		
		TripMap tripMap = map.mapController;
		
		if (tripMap.useGoogleMaps) {
			
			// Clearing removes earlier markers and polylines, so each mode switch starts from an
			// empty map.
			tripMap.googleMap.clear();
			
			LatLng start = new LatLng(from.getLatitude(), from.getLongitude());
			LatLng end = new LatLng(to.latitude, to.longitude);
			
			tripMap.centerOn(start, (int)TripMap.defaultZoom);
			
			// map.mapType is used directly as the stop type code for the destination icon.
			BitmapDescriptor markerIcon = RouteController.getMarkerIcon(placeType);
			
			tripMap.googleMap.addMarker(new MarkerOptions().position(start).title(startName));
			
			tripMap.googleMap.addMarker(new MarkerOptions().position(end).icon(markerIcon).title(to.name));
			
		} else {
			tripMap.mapView.getOverlays().clear();
			
			LatLng start = new LatLng(from.getLatitude(), from.getLongitude());
				
			tripMap.overlayItems = new ArrayList<org.osmdroid.bonuspack.overlays.ExtendedOverlayItem>();
			
			// The start marker gets no place and type -1, while the destination uses the
			// activity's map type like the Google Maps branch.
			org.osmdroid.bonuspack.overlays.ExtendedOverlayItem startItem = tripMap.createStopMarker(null, -1, startName, "", false, from.getLatitude(), from.getLongitude(), true);
			org.osmdroid.bonuspack.overlays.ExtendedOverlayItem markerItem = tripMap.createStopMarker(to, placeType, to.name, "", false, to.latitude, to.longitude, true);
			
			tripMap.overlayItems.add(startItem);
			tripMap.overlayItems.add(markerItem);
			
			tripMap.showMarkers();
			
			tripMap.centerOn(start, (int)TripMap.defaultZoom);
		}
		
		
    	// Start and end are rebuilt here because the locals of both branches are out of scope.
    	LatLng start = new LatLng(from.getLatitude(), from.getLongitude());
    	LatLng end = new LatLng(to.latitude, to.longitude);
    	
    	RouteResultCallback routeResultCallback = new RouteResultCallback(this);
    	
    	boolean computingAlternativeRoutes = false;
    	
    	// sensor is false only for "transit"; walking and driving pass true.
    	boolean sensor = !"transit".equals(mode);
    	
    	TordenoUtils.cancelTask(routeTask);
    	
    	// computingAlternativeRoutes is false, so RouteResultCallback draws only the first route,
    	// or builds the transport list for transit.
    	routeTask = new DirectionsTask(map, routeResultCallback, start, end, computingAlternativeRoutes, null, mode, true, sensor);
    	
    	routeTask.execute();
    	    		
	}

}
