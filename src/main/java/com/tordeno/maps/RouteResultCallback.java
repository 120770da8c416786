/*
 * Receives directions results for RouteController and decides how to draw them. When alternative
 * routes were requested, online builds draw every route as its own path, while offline builds on
 * osmdroid merge all route points into one overlay task. Otherwise transit results go to the
 * public transport list and other modes draw only the first route. Exceptions are logged rather
 * than shown.
 */
package com.tordeno.maps;

import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.directions.DirectionsJsonParser;
import com.tordeno.directions.RouteListener;
import com.tordeno.maps.overlay.DirectionsTask;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.osmdroid.util.GeoPoint;

public final class RouteResultCallback implements RouteListener {

	final RouteController owner;
	
    public RouteResultCallback(RouteController owner) {
    	this.owner = owner;
    }

	@Override
	public final void onRouteResult(JSONObject object, String travelMode, boolean computingAlternativeRoutes) {
		
		// A null result draws nothing and shows no toast.
		if (object != null) {
			
			if (computingAlternativeRoutes) {
				
		        try {
		        	
		    		JSONArray routesArray = DirectionsJsonParser.getRoutes(object);
		    		
		    		if (routesArray != null && routesArray.length() > 0) {
		    			
	    				if (Applic.isNotOfflineBuild()) {
	    					
				            for (int i = 0; i < routesArray.length(); i++) {
				            	
				            	JSONObject route = (JSONObject)routesArray.get(i);
				            	
				            	owner.drawRoutePath(route);
				            }
						    
	    				} else {
	    					
	    					TripMap tripMap = owner.map.mapController;
	    					
	    					// In an offline build using Google Maps, alternative routes are not
	    					// drawn.
	    					if (!tripMap.useGoogleMaps) {
	    						
	    						try {
	    							
	    							ArrayList<GeoPoint> geoPoints = new ArrayList<GeoPoint>();
	    							
	    							// Points of every route are appended in route order to one
	    							// list that feeds a single overlay task.
	    							for (int r = 0; r < routesArray.length(); r++) {
	    								
	    								for (LatLng point : DirectionsJsonParser.getPathPoints((JSONObject)routesArray.get(r))) {
	    									
	    									GeoPoint geoPoint = new GeoPoint(point.latitude, point.longitude);
	    									
	    									geoPoints.add(geoPoint);
	    								}
	    							}
	    							
	    							// The earlier overlay task is cancelled first, in the same
	    							// order drawRoutePath uses.
	    							TordenoUtils.cancelTask(tripMap.cacheHandle);	
	    							
	    							tripMap.cacheHandle = new DirectionsTask(tripMap.activity, tripMap.mapView, geoPoints, tripMap);
	    							
	    							tripMap.cacheHandle.execute();
	    							
	    						} catch (Exception e) {

	    							e.printStackTrace();
	    						}
	    					}
	    				}
		    		}

		        } catch (Exception e) {
		        	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		        }   
		        
			} else {
		        try {
		        	
		    		JSONArray routesArray = DirectionsJsonParser.getRoutes(object);
		    		
		    		if (routesArray != null && routesArray.length() > 0) {
		    			
	    				if (travelMode.equals("transit")) {
	    					
	    					owner.showTransportRoutes(routesArray);
	    					
	    				} else {
	    					
	    					// Only the first route is drawn even when the array holds more.
	    					JSONObject route = (JSONObject)routesArray.get(0);
	    					
	    					owner.drawRoutePath(route);
	    				}
		    			
		    		} else {
		    			
		    			// A missing or empty routes array gets the cannot-trace toast for this
		    			// mode.
		    			String toastMessage = owner.map.getString(StringResourceIds.generic_it_was_not_possible_trace_route_this_mode);
		    			
		    			Toast.makeText(owner.map, toastMessage, Toast.LENGTH_LONG).show();
		    		}

		        } catch (Exception e) {
		        	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		        }   
		        
			}
		
		}
	}
	
}
