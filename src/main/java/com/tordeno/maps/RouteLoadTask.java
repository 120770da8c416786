/*
 * Background task that turns the app-wide list of map places into marker options, then adds them
 * either to a Google map or to an osmdroid overlay list held by the TripMap controller.
 * doInBackground calls buildMarkers, which sorts the places, keeps at most the first 150, skips
 * those without a name or with a zero coordinate, and maps each MarkerOptions to its place id.
 * onPostExecute reads that map, replaces the controller's markerIndexes and overlayItems, shows
 * the markers, fits the camera to up to ten visible places and may then pan to the user.
 * visiblePlaces is shared between the two steps, so onPostExecute relies on buildMarkers having
 * set it.
 */
package com.tordeno.maps;

import android.app.Activity;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tordeno.Applic;
import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.City;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * Builds list of markers in background
 *
 */
public final class RouteLoadTask extends BaseServerTask {
    private Activity activity = null;
    private TripMap mapController;
    private int tripType;
    
    private List<Place> places = null;
    /**
     * Set by buildMarkers and read by onPostExecute to pick the points to fit. It is either the
     * shared list itself or a new list of its first 150 entries.
     */
    private List<Place> visiblePlaces = null;

    public RouteLoadTask(Activity activity, int tripType, TripMap mapController) {
        this.mapController = mapController;
        this.tripType = tripType;
        this.activity = activity;
        this.useActionBarProgress = true;
        // The progress indicator starts in the constructor, so it is already visible before the
        // task runs.
        showActionBarProgress(activity);
    }

    /**
     * Builds markers from {@link com.tordeno.Applic#mapPlaces mapPlaces}
     *
     * @return map with markers and their place ids ({@link HashMap}), or null when there are no places or building failed
     */
    private HashMap<MarkerOptions, Integer> buildMarkers() {
        HashMap<MarkerOptions, Integer> overlayItems = null;
        
        try {    
            int currentTripType = tripType;
            overlayItems = new HashMap<MarkerOptions, Integer>();
            // places is the shared Applic.mapPlaces list, not a copy. Collections.sort below
            // reorders that list in place, so every other reader of mapPlaces sees the sorted
            // order.
            places = Applic.getInstance().mapPlaces;
            
            // A missing or empty list yields null rather than an empty map. onPostExecute then
            // only hides the progress and leaves the controller's old markers in place.
            if (places!=null && places.size()!=0) {
            	// Sorting comes before the cap, so Place's natural ordering decides which 150
            	// places get markers.
            	Collections.sort(places);
            	
            	// Show only the first 150 places
            	if (places.size()>150) {
            		// Example: 200 places give a new list of entries 0 to 149, while 150 or fewer
            		// reuse the shared list as it is.
            		visiblePlaces = new ArrayList<Place>();
            		
            		for (int i=0; i<150; i++) {
            			visiblePlaces.add(places.get(i));
            		}
            	} else {
            		visiblePlaces = places;
            	}
            	
            	for (Place place : visiblePlaces) {
            		
            		
            		// The options object is built for every place but only stored when the place
            		// has a name and both coordinates are non-zero.
            		MarkerOptions item = new MarkerOptions();
            		
                    if (place.name != null) {
                        double latitude = place.latitude;
                        double longitude = place.longitude;

                        LatLng geoPoint = null;
                        // A coordinate of exactly 0 on either axis counts as no location, so such
                        // a place gets no marker.
                        if((latitude != 0) && (longitude != 0)){
                            geoPoint = new LatLng(latitude, longitude);
                        }

                        if (geoPoint != null) {
                            item.title(place.name);
                            item.position(geoPoint);

                            // Empty unless the trip type and placeType below supply a snippet.
                            String geoTitle = "";

                            // Trip type 1 casts every place to Restaurant. Type 6 casts only
                            // places with placeType 1. A place of another subclass throws here, and
                            // the catch below then returns null for the whole build.
                            if (currentTripType == 1 || currentTripType == 6) {
                                if (place.placeType == 1 || currentTripType==1) {
                                    Restaurant restaurant = (Restaurant) place;

                                    if (restaurant.items != null && restaurant.items.size() > 0) {
                                        // For restaurants the snippet is the title of the first
                                        // item.
                                        geoTitle = restaurant.items.get(0).title;

                                        if (geoTitle == null) {
                                            geoTitle = "";
                                        }
                                    }
                                }
                            }
                            // Type 2 treats every place as an Attraction, and type 6 only those
                            // with placeType 2. In type 6, a place with any other placeType keeps an
                            // empty title.
                            if (currentTripType == 2 || currentTripType == 6) {
                                if (place.placeType == 2 || currentTripType==2) {

                                    Attraction attraction = (Attraction) place;

                                    if (attraction.categories != null && attraction.categories.size() > 0 && attraction.categories.get(0) != null) {
                                        // For attractions the snippet is the name of the first
                                        // category. A null first category leaves the snippet
                                        // empty.
                                        geoTitle = attraction.categories.get(0).name;

                                        if (geoTitle == null) {
                                            geoTitle = "";
                                        }
                                    }
                                }
                            }
                            
                            // Icons are set only for Google Maps. Types 6, 7 and 10 pick the icon
                            // from each place's placeType, and every other type uses one icon for
                            // the whole trip.
                            if (mapController.useGoogleMaps) {
                            	if (currentTripType == 6 || currentTripType==10 || currentTripType==7) {
                            		item.icon(RouteController.getMarkerIcon(place.placeType));
                            	} else {
                            		item.icon(RouteController.getMarkerIcon(currentTripType));
                            	}
                            }
                            
                            item.snippet(geoTitle);
                            // The value is the place id. onPostExecute uses it to index Google
                            // markers, or to look the place up again for osmdroid. HashMap
                            // iteration does not follow the sorted order.
                            overlayItems.put(item, place.id);
                        }
                    }
                }
            	
            } else {
            	overlayItems = null;
            }
            
        } catch (Exception ex) {
        	// Any exception discards every marker built so far. The "" + concatenation turns a
        	// null message into the text "null".
        	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, "" + ex.getMessage(), ex);
        	overlayItems = null;
        }

        return overlayItems;
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The returned map, or null, is what onPostExecute casts back.
        return buildMarkers();
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onPostExecute(Object values) {
        HashMap<MarkerOptions, Integer> markers = (HashMap<MarkerOptions, Integer>) values;

        try {
            if (markers != null && markers.size() > 0) { // Trip has places
                Set<MarkerOptions> markerOptions = markers.keySet();
                // Both controller collections are replaced, not cleared, and only when there is at
                // least one marker.
                mapController.markerIndexes = new HashMap<Marker, Integer>();
                mapController.overlayItems = new ArrayList<org.osmdroid.bonuspack.overlays.ExtendedOverlayItem>();
                
                for (MarkerOptions i : markerOptions) {
                	if (i != null) {
                		// Google Maps gets real markers, osmdroid gets overlay items
                		if (mapController.useGoogleMaps) {
                			Marker marker = mapController.googleMap.addMarker(i);
                			mapController.markerIndexes.put(marker, markers.get(i));
                			// The listener is set once per marker. The map keeps a single
                			// info-window listener for all markers, and it carries this task's
                			// trip type.
                			mapController.googleMap.setOnInfoWindowClickListener(new IndexMarkerClickListener(mapController, tripType));
                			continue;
                		}
                		// For osmdroid the place is looked up again by id in the shared list. If
                		// the lookup gives no place, place.latitude throws and control goes to the
                		// catch.
                		int placeId = markers.get(i);
                		Place place = TordenoUtils.findPlaceById(Applic.getInstance().mapPlaces, placeId);
                		org.osmdroid.bonuspack.overlays.ExtendedOverlayItem overlayItem = mapController.createStopMarker(place, tripType, i.getTitle(), i.getSnippet(), false,
                				place.latitude, place.longitude, true);
                		mapController.overlayItems.add(overlayItem);
                	}
                }
                                
                // Runs after both collections are filled, so whichever backend is active has its
                // full set.
                mapController.showMarkers();
                                
                City city = Applic.getInstance().getCurrentCity();

                LatLng userPosition = null;
                
                // city and lastLocation are dereferenced without null checks. An exception here
                // lands in the catch below, after the markers have already been shown.
                if (TordenoUtils.isWithinRadius(city.validRadius, city.latitude, city.longitude)) {
                    userPosition = new LatLng(Applic.getInstance().lastLocation.getLatitude(), Applic.getInstance().lastLocation.getLongitude());
                }

                List<LatLng> allPoints = null;
                allPoints = new ArrayList<LatLng>();
                
                // Example: 4 visible places fit on all 4, while 150 fit on the first 10 only.
                // Places with a zero coordinate add no point, so fewer points may be fitted.
                int maxIntZoom = 10;
                
                if (visiblePlaces.size()<maxIntZoom) {
                	maxIntZoom = visiblePlaces.size();
                }
                
                for (int i=0; i<maxIntZoom; i++) {                	
                	Place place = visiblePlaces.get(i);
                	
                	if (place != null) {
                        double latitude = place.latitude;
                        double longitude = place.longitude;
                		
                        if((latitude != 0) && (longitude != 0)){
                        	allPoints.add(new LatLng(latitude, longitude));
                        }
                	}
                }
                
                // With no usable point the camera is not moved by fitting.
                if(allPoints.size() > 0){                        
                	mapController.fitBounds(allPoints);
                }

                // Panning runs after fitBounds. When the user is inside the city radius, the
                // camera ends centred on the user rather than on the fitted places.
                if (userPosition != null) {
                	if (mapController.useGoogleMaps) {
                		mapController.googleMap.animateCamera(CameraUpdateFactory.newLatLng(userPosition), null);
                	} else {
                		mapController.mapController.animateTo(userPosition.latitude, userPosition.longitude);
                	}                    
                }
            }
            hideProgress(activity);
        } catch (Exception ex) {
        	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);

            // On failure the task cancels itself. The finally block still hides the progress, and
            // any error from that is only logged.
            cancel(true);
        } finally {
            try {
                hideProgress(activity);
            } catch (Exception ex) {
            	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);

            }
        }
    }
}
