/*
 * Wraps one of two map backends, chosen by which constructor runs: a Google map with its MapView,
 * or an offline osmdroid view over a local MBTiles file. The public display methods branch on
 * useGoogleMaps, either adding Google markers directly or collecting ExtendedOverlayItems in
 * overlayItems, which showMarkers turns into a bubble overlay. showTrip leaves routePoints and
 * stopsByMarker behind, and the camera and info-window listeners read them back through their
 * owner field. The host activity has to forward onResume, onPause and onDestroy so the map view,
 * location overlay and route task follow its lifecycle.
 */
package com.tordeno.maps;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.directions.DirectionsTask;
import com.tordeno.directions.RouteListener;
import com.tordeno.maps.overlay.TransportMapView;
import com.tordeno.maps.overlay.TripBubble;
import com.tordeno.resources.Place;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osmdroid.bonuspack.overlays.ExtendedOverlayItem;
import org.osmdroid.bonuspack.overlays.ItemizedOverlayWithBubble;
import org.osmdroid.tileprovider.modules.MapTileModuleProviderBase;
import org.osmdroid.views.overlay.MyLocationOverlay;
import org.osmdroid.util.GeoPoint;

public final class TripMap
{
	/**
	 * The 12 to 17 range is given both to the offline tile source and to the osmdroid view's zoom
	 * limits, so the two agree.
	 */
	private final int minZoom = 12;
	private final int maxZoom = 17;
	private final int tileSize = 256;
	/**
	 * Start zoom for the osmdroid view, and the fallback zoom in fitBounds for editable maps;
	 * (int)16f gives 16.
	 */
	public static float defaultZoom = 16f;
	/**
	 * Route code zooms to (int)routeZoom-3, so 14f gives zoom 11 for trip overviews.
	 */
	public static float routeZoom = 14f;
	/**
	 * Padding in pixels around the route bounds passed to newLatLngBounds.
	 */
	public static int tripPadding = 5;
	public static int routeColor = Color.parseColor("#ef8ea8");
	
	/**
	 * Set only by the Google constructor; it stays null in osmdroid mode, where every use in this
	 * class sits behind a useGoogleMaps check.
	 */
	public com.google.android.gms.maps.GoogleMap googleMap;
	private MapView googleMapView;
	private RelativeLayout container;
	private DirectionsTask routeTask;

	Activity activity;
	/**
	 * Marker list for osmdroid mode; createStopMarker with newItems and showTrip each replace it,
	 * and showMarkers wraps whatever it holds at call time.
	 */
	ArrayList<ExtendedOverlayItem> overlayItems;
	/**
	 * Each constructor overwrites this default.
	 */
	public boolean useGoogleMaps = true;
	/**
	 * Stays null, along with mapController and locationOverlay, when no offline map file is found;
	 * clearMap and showTrip check it first.
	 */
	public TransportMapView mapView = null;
	private org.osmdroid.ResourceProxy resourceProxy = null;
	org.osmdroid.views.MapController mapController = null;
	/**
	 * Maps a Google marker to the place id that IndexMarkerClickListener looks up in Applic's
	 * mapPlaces.
	 */
	HashMap<com.google.android.gms.maps.model.Marker, Integer> markerIndexes = null;
	boolean readOnly = false, multiTouchEnabled = false;
	MyLocationOverlay locationOverlay = null;
	/**
	 * Rebuilt by each Google-mode showTrip, so TripMarkerClickListener can only resolve markers
	 * added by the latest trip.
	 */
	Map<com.google.android.gms.maps.model.Marker, Place> stopsByMarker = null;
	/**
	 * Holds the first stop, then the last if there are two or more, then the middle stops with
	 * nonzero coordinates, in that order rather than trip order; fitBounds only needs the set.
	 */
	List<LatLng> routePoints = null;
	com.tordeno.maps.overlay.DirectionsTask cacheHandle = null;
	
	/**
	 * Offline constructor: shows the container, then builds an MBTiles tile provider and a
	 * TransportMapView filling the container, but only when the stored download path names an
	 * existing file; otherwise it logs a warning and the osmdroid fields stay null.
	 */
	public TripMap(final Activity activity, final RelativeLayout mapLayout, final boolean readOnly, final boolean multiTouchEnabled) {
		
		this.activity = activity;
		this.container = mapLayout;
		container.setVisibility(View.VISIBLE);
		this.readOnly = readOnly;
		this.multiTouchEnabled = multiTouchEnabled;
		
		useGoogleMaps = false;
		
		//OpenStreetMaps
		resourceProxy = new org.osmdroid.DefaultResourceProxyImpl(this.activity.getApplicationContext());
		
		//Offline
		org.osmdroid.tileprovider.tilesource.XYTileSource tileSource = new org.osmdroid.tileprovider.tilesource.XYTileSource("mbtiles", org.osmdroid.ResourceProxy.string.offline_mode, minZoom, maxZoom, tileSize, ".png", "http://tiles.example/");
		org.osmdroid.tileprovider.util.SimpleRegisterReceiver tileProvider = new org.osmdroid.tileprovider.util.SimpleRegisterReceiver(this.activity); 
		
		String filePath = SharedPrefController.getMapDownloadDir();
		if (filePath == null)
			TordenoUtils.logMessage(LogLevel.WARN, TordenoUtils.logTag, "Offline Map file does not exists");
		else
		{
			File file = new File(filePath);
			if (!file.exists()) { //checks if the offline map file exists
				TordenoUtils.logMessage(LogLevel.WARN, TordenoUtils.logTag, "Offline Map file does not exists - " + file.getAbsolutePath());
			}
			else
			{
				// The provider array gets a single module, the archive loader over this one file.
				org.osmdroid.tileprovider.modules.IArchiveFile[] files = { org.osmdroid.tileprovider.modules.MBTilesFileArchive.getDatabaseFileArchive(file) };
				org.osmdroid.tileprovider.modules.MapTileFileArchiveProvider tileLoader = new org.osmdroid.tileprovider.modules.MapTileFileArchiveProvider(tileProvider, tileSource, files);
				MapTileModuleProviderBase[] packs = new MapTileModuleProviderBase[1];
				packs[0] = tileLoader;
				org.osmdroid.tileprovider.MapTileProviderArray providerArray = new org.osmdroid.tileprovider.MapTileProviderArray(tileSource, null, packs); 
				
				mapView = new TransportMapView(this.activity, resourceProxy, providerArray);
				
				// Read-only maps hide the zoom buttons and allow pinch only if multiTouchEnabled;
				// editable maps get both.
				if (readOnly) 
				{
					mapView.setBuiltInZoomControls(false);
					if (multiTouchEnabled)
						mapView.setMultiTouchControls(true);
					else
						mapView.setMultiTouchControls(false);
				}
				else
				{
					mapView.setBuiltInZoomControls(true);
					mapView.setMultiTouchControls(true);
				}
				mapView.setMinZoomLevel(minZoom);
				mapView.setMaxZoomLevel(maxZoom);
				mapView.setTileSource(org.osmdroid.tileprovider.tilesource.TileSourceFactory.MAPQUESTOSM);

				//Adds the user location overlay
				if (!readOnly) {
					// Only editable maps get a location overlay; onResume and onPause switch it on
					// and off, and RecenterClickListener reads its last fix.
					locationOverlay = new MyLocationOverlay(this.activity, mapView);
					this.mapView.getOverlays().add(locationOverlay);				
				}
				
				// The map view is added before the recenter button, so the button, a later
				// RelativeLayout child, is drawn on top of it.
				this.container.addView(this.mapView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
				mapController = this.mapView.getController();
				mapController.setZoom((int)defaultZoom);
				
				//Sets listener to my location button
				if (!readOnly) {
					ImageView mylocationImg = new android.widget.ImageView(this.activity);
					mylocationImg.setImageResource(DrawableResources.ico_person);
					RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					// Pins the person icon to the top-right corner of the container.
					lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
					lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					this.container.addView(mylocationImg, lp);
					mylocationImg.setOnClickListener(new RecenterClickListener(this));
				}
			}
		}
	}
    
	/**
	 * Google constructor: takes a map and MapView the caller already created; location display is
	 * switched on, and for read-only maps it is switched off again along with the zoom,
	 * location-button and compass controls.
	 */
	public TripMap(final Activity activity, MapView mapView, com.google.android.gms.maps.GoogleMap map, final boolean readOnly, final boolean multiTouchEnabled) {
		//Google Map is displayed
		this.activity = activity;
		this.googleMapView = mapView;
		this.googleMap = map;
		this.readOnly = readOnly;
		this.multiTouchEnabled = multiTouchEnabled;

		useGoogleMaps = true; 
		
		googleMap.setMyLocationEnabled(true); //Show my location
		if (readOnly && useGoogleMaps) {
			googleMap.setMyLocationEnabled(false); //hide location pointer
			googleMap.getUiSettings().setZoomControlsEnabled(false); //hide zoom controls
			googleMap.getUiSettings().setMyLocationButtonEnabled(false); //hide map type pane
			googleMap.getUiSettings().setCompassEnabled(false); //hide compass
			// Pinch and rotate follow multiTouchEnabled only in read-only mode; editable maps keep
			// the map's own gesture settings.
			if (multiTouchEnabled) {
				googleMap.getUiSettings().setZoomGesturesEnabled(true);  //enables pinch
				googleMap.getUiSettings().setRotateGesturesEnabled(true); //enables rotate
			} else {
				googleMap.getUiSettings().setZoomGesturesEnabled(false);  //disables pinch
				googleMap.getUiSettings().setRotateGesturesEnabled(false); //disables rotate
			}
			// Starts a one-level zoom-out animation from the current camera.
			googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomOut(), null); //zoom out
		}
	}

	/**
	 * Returns null only if the rendered bitmap is null; the drawable is built with Applic's
	 * resources.
	 */
	private static Drawable viewToDrawable(Context context, View view)
    {
        Bitmap bitmap = renderViewToBitmap(context, view);
        if (bitmap != null)
        	return new BitmapDrawable(Applic.getInstance().getResources(), bitmap);
        else
        	return null;
    }
	
    /**
     * Draws a view that is not attached to a window into a bitmap of its measured size; context is
     * cast to Activity, so callers must pass one.
     */
    private static Bitmap renderViewToBitmap(Context context, View view)
    {
    	DisplayMetrics displaymetrics = new DisplayMetrics();
    	Activity activity = (Activity)context;
    	activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
    	view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    	// Raw pixel counts carry zero mode bits, which MeasureSpec reads as UNSPECIFIED, so the
    	// view takes the size it wants rather than the screen size.
    	view.measure(displaymetrics.widthPixels, displaymetrics.heightPixels);
    	view.layout(0, 0, displaymetrics.widthPixels, displaymetrics.heightPixels);
    	view.buildDrawingCache();
    	
        // ARGB_8888 keeps the transparent pixels around the drawn view.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        return bitmap;
    }
    
    /**
     * Builds an osmdroid item for one place; the caller adds it to overlayItems, and newItems only
     * resets that list first. showTitle decides whether place is attached as the item's related
     * object; otherwise null is attached.
     */
    final ExtendedOverlayItem createStopMarker(final Place place, final int type, String title, String desc, final boolean newItems, final double latitude, final double longitude, boolean showTitle) {
    	
    	GeoPoint markerPoint = new GeoPoint(latitude, longitude);
    	int ico;
    	// Type -1 uses the person icon, and type 6 takes the icon from place.placeType, so place
    	// must be non-null then.
    	if (type == -1)
    		ico = DrawableResources.ico_person;
    	else if (type == 6)
    		ico = RouteController.getMarkerIconRes(place.placeType);
    	else
    		ico = RouteController.getMarkerIconRes(type);
    	    	
    	Drawable markerDrawable = this.activity.getResources().getDrawable(ico);
    	
    	int width = markerDrawable.getIntrinsicWidth();
    	int height = markerDrawable.getIntrinsicHeight();
    	markerDrawable.setBounds ( 0, height, width, 0); 	    	
    	
    	// With newItems true, earlier items are dropped from the list, but overlays that
    	// showMarkers already added stay on the map.
    	if (newItems)
    		overlayItems = new ArrayList<ExtendedOverlayItem>();
    	
    	return createMarker(markerDrawable, title, desc, markerPoint, (showTitle) ? place : null);
    }
    
    /**
     * The second hotspot call wins, so the icon's bottom middle sits on the point; state is stored
     * as the item's related object.
     */
    private static ExtendedOverlayItem createMarker(Drawable markerDrawable, String title, String desc, GeoPoint markerPoint, Object state)
    {
        ExtendedOverlayItem overlayItem = new ExtendedOverlayItem(title, desc, markerPoint, Applic.getInstance());
        overlayItem.setMarkerHotspot(org.osmdroid.views.overlay.OverlayItem.HotspotPlace.CENTER);
    	overlayItem.setMarker(markerDrawable);
    	overlayItem.setMarkerHotspot(org.osmdroid.views.overlay.OverlayItem.HotspotPlace.BOTTOM_CENTER);
    	overlayItem.setRelatedObject(state);

    	return overlayItem;
    }
    
    
    /**
     * In osmdroid mode this also removes the location overlay, and nothing in this class adds it
     * back.
     */
    public final void clearMap() {
		if (useGoogleMaps) {
			googleMap.clear();
		} else {
			if (this.mapView != null)
				this.mapView.getOverlays().clear();
		}
    }
    
    /**
     * osmdroid sets the zoom at once and then animates to the point; the Google branch animates
     * position and zoom together.
     */
    public final void centerOn(LatLng point, int zoom) {
		if (useGoogleMaps) {
			googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(point, zoom), null);
		} else {
			mapController.setZoom(zoom);
			mapController.animateTo(point.latitude, point.longitude);
		}
    }
    
    /**
     * A zero latitude or longitude counts as no location, so such places are skipped. In osmdroid
     * mode each call replaces overlayItems with this one stop but adds another bubble overlay, so
     * earlier stops stay drawn until clearMap.
     */
    public final void showStop(Place place, int type, float zoom) {
		if (place == null || place.latitude == 0.0 || place.longitude == 0.0)
			return;
		
		if (useGoogleMaps)
		{
			LatLng latLon = new LatLng(place.latitude, place.longitude);
			// The Google icon comes from type alone, unlike createStopMarker, where types -1 and 6
			// are handled specially.
			com.google.android.gms.maps.model.BitmapDescriptor markerIcon = RouteController.getMarkerIcon(type);
			MarkerOptions marker = new MarkerOptions();
			marker.position(latLon);
			marker.icon(markerIcon);
			marker.title(place.name);
			googleMap.addMarker(marker);
			centerOn(latLon, (int)zoom);
		}
		else
		{
			ExtendedOverlayItem markerPoi = createStopMarker(place, type, place.name, "", true, place.latitude, place.longitude, false);
			overlayItems.add(markerPoi);
			showMarkers();
			centerOn(new LatLng(place.latitude, place.longitude), (int)zoom);
		}
    }
    
    /**
     * Every point is added to the bounds and the first one is the fallback centre, so the list
     * must not be empty or get(0) throws.
     */
    public final void fitBounds(List<LatLng> routePoints) {
		
    	com.google.android.gms.maps.model.LatLngBounds.Builder boundsBuilder = new com.google.android.gms.maps.model.LatLngBounds.Builder();
		for (LatLng point : routePoints)
			boundsBuilder.include(point);
		
		LatLng center = routePoints.get(0); //Default point to center route
    		
		if (useGoogleMaps) {
			//Zooms Route on screen
			try 
			{
				// Moving the camera to bounds with only a padding can throw while the map has not
				// been laid out yet; the catch handles that case.
				googleMap.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(boundsBuilder.build(), tripPadding));
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				//Centers on the first point and retries fitting the bounds from a map callback
				if (readOnly)
					centerOn(center, (int)routeZoom-3);
				else
					centerOn(center, (int)defaultZoom);
				
				// Registered after the centring, so once the map has loaded BoundsCameraCallback
				// retries the same bounds; until then a read-only map sits at zoom 11 and an
				// editable one at 16.
				googleMap.setOnMapLoadedCallback(new BoundsCameraCallback(this, boundsBuilder));
			}
		} else {	
			// osmdroid only pans to the first point and keeps its current zoom.
			mapController.animateTo(center.latitude, center.longitude); //Centers on point
		}
    }
    
    /**
     * Displays trip and displays route if more than one stop
     * @param stops
     * @param routeListener Callback method to be called by DirectionsTask after route retrieved
     * @param requestRoute Request routing from web service
     * @param animateCamera Moves the Google Map camera to the first stop
     */
    public final void showTrip(List<Place> stops, RouteListener routeListener, boolean requestRoute, boolean animateCamera) {
	
    	// Stays null unless there are three or more stops; DirectionsTask receives it along with
    	// start and end.
    	List<LatLng> waypoints = null;
    	// Reset first, so a trip that returns early leaves no points from the previous trip.
    	routePoints = null;
    	
    	// stops must hold at least one place; end stays null for a single stop.
    	LatLng start = new LatLng(stops.get(0).latitude, stops.get(0).longitude);
    	LatLng end = null;
    	if (stops.size() > 1)
    		end = new LatLng(stops.get(stops.size() - 1).latitude, stops.get(stops.size() - 1).longitude);
    		    	
    	if (useGoogleMaps)
    	{
    		// Clears all markers of the previous trip before numbering starts again.
    		googleMap.clear();
    		
    		//Instantiate View class defined to display the icons
    		MarkNumberView markerView = new MarkNumberView(activity);
    		// The start marker shows 1, the end marker shows stops.size(), and middle stops show
    		// idx + 1, so four stops read 1, 2, 3, 4 along the list.
    		markerView.setTextNumber(1);
    		markerView.setIcoByTripType(stops.get(0).extraInfo);
    		com.google.android.gms.maps.model.BitmapDescriptor startIcon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(renderViewToBitmap(activity, markerView));
    			
    		markerView = new MarkNumberView(activity);
	    	markerView.setTextNumber(stops.size());
	    	markerView.setIcoByTripType(stops.get(stops.size() - 1).extraInfo);
	    	com.google.android.gms.maps.model.BitmapDescriptor endIcon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(renderViewToBitmap(activity, markerView));
			
	    	//Start and End Stops
	    	MarkerOptions startMarker = new MarkerOptions();
			startMarker.position(start);
			startMarker.icon(startIcon);
			startMarker.title(stops.get(0).name);
			com.google.android.gms.maps.model.Marker startStopMarker = googleMap.addMarker(startMarker);
			
			MarkerOptions endMarker = null;
			com.google.android.gms.maps.model.Marker endStopMarker = null;
			if (stops.size() > 1)
			{
				endMarker = new MarkerOptions();				
				endMarker.position(end);
				endMarker.icon(endIcon);
				endMarker.title(stops.get(stops.size() - 1).name);
				endStopMarker = googleMap.addMarker(endMarker);
			}
			
			// Keys are the Google markers just added and values are the Place objects from stops,
			// read later by TripMarkerClickListener.
			stopsByMarker = new HashMap<com.google.android.gms.maps.model.Marker, Place>();
			stopsByMarker.put(startStopMarker, stops.get(0));
			if (stops.size() > 1)
				stopsByMarker.put(endStopMarker, stops.get(stops.size() - 1));
			
			routePoints = new ArrayList<LatLng>();
			routePoints.add(new LatLng(stops.get(0).latitude, stops.get(0).longitude));
			if (stops.size() > 1)
				routePoints.add(new LatLng(stops.get(stops.size() - 1).latitude, stops.get(stops.size() - 1).longitude));

			//Instantiate waypoint locations
    		if (stops.size() > 2)
    		{
    			waypoints = new ArrayList<LatLng>();
    		
    			Place stop;
    			for (int idx = 1; idx < stops.size() - 1; idx++)
    			{
    				stop = stops.get(idx);
    				// A zero coordinate drops the stop from the route, the waypoints and the
    				// markers, but numbering still uses idx, so gaps appear: if stop 2 of 4 is
    				// skipped, the markers read 1, 3, 4.
    				if (stop.latitude != 0 && stop.longitude != 0)
    				{
			        	LatLng latlon = new LatLng(stop.latitude, stop.longitude);
    					waypoints.add(latlon);
    					routePoints.add(latlon);
    					
    					//Instantiate View class defined to display the icons
    					markerView = new MarkNumberView(activity);
    	        	   	markerView.setTextNumber(idx + 1);
    	        	   	markerView.setIcoByTripType(stop.extraInfo);
    	        	   	com.google.android.gms.maps.model.BitmapDescriptor waypointIcon = com.google.android.gms.maps.model.BitmapDescriptorFactory.fromBitmap(renderViewToBitmap(activity, markerView));
    	        	   		
    	        	   	MarkerOptions marker = new MarkerOptions();
    	        	   	marker.position(latlon);
    	        	   	marker.icon(waypointIcon);
    	        	   	marker.title(stop.name);
    	        	   	com.google.android.gms.maps.model.Marker googleMarker = googleMap.addMarker(marker);
    	        	   	stopsByMarker.put(googleMarker, stop);
    				}
    			}
		   	}
    		
    		// Replaces any earlier info-window listener, so clicks resolve through this trip's
    		// stopsByMarker.
    		googleMap.setOnInfoWindowClickListener(new TripMarkerClickListener(this));
    	}
    	else
    	{
	    	// Without an offline map view the method ends here, before zooming or requesting a
	    	// route, leaving routePoints null.
	    	if (mapView == null)
	    		return;
	    	
	    	// Clears every overlay, the location overlay included.
	    	mapView.getOverlays().clear();
	    	
	    	//Instantiate and add stop markers
	    	GeoPoint startLoc = new GeoPoint(stops.get(0).latitude, stops.get(0).longitude);
	    	GeoPoint endLoc = null;
	    	if (stops.size() > 1)
	    		endLoc = new GeoPoint(stops.get(stops.size() - 1).latitude, stops.get(stops.size() - 1).longitude);
    		    	
	    	//Instantiate View class defined to display the icons
	   		MarkNumberView markerView = new MarkNumberView(activity);
	   		markerView.setTextNumber(1);
	   		markerView.setIcoByTripType(stops.get(0).extraInfo);
	   		Drawable markerStart = viewToDrawable(activity, markerView);
	   			
	   		markerView = new MarkNumberView(activity);
		   	markerView.setTextNumber(stops.size());
		   	markerView.setIcoByTripType(stops.get(stops.size() - 1).extraInfo);
		   	Drawable markerEnd = viewToDrawable(activity, markerView);
			
		   	// placeType is overwritten on each Place passed in, so callers see the change.
		   	stops.get(0).placeType = RouteController.getStopType(stops.get(0).extraInfo);
		   	// The Place itself becomes the related object, unlike createStopMarker, which attaches
		   	// it only when showTitle is set.
		   	ExtendedOverlayItem markerStartPoi = createMarker(markerStart, stops.get(0).name, "", startLoc, stops.get(0));
	
		   	ExtendedOverlayItem markerEndPoi = null;
		   	if (stops.size() > 1)
		   	{
			   	stops.get(stops.size() - 1).placeType = RouteController.getStopType(stops.get(stops.size() - 1).extraInfo);
			   	markerEndPoi = createMarker(markerEnd, stops.get(stops.size() - 1).name, "", endLoc, stops.get(stops.size() - 1));
		   	}
		   	
		   	// A fresh list replaces earlier items; these markers only reach the map when
		   	// showMarkers runs.
		   	overlayItems = new ArrayList<ExtendedOverlayItem>();
			overlayItems.add(markerStartPoi);
	        if (stops.size() > 1)
	        	overlayItems.add(markerEndPoi);
	        
	        routePoints = new ArrayList<LatLng>();
			routePoints.add(new LatLng(stops.get(0).latitude, stops.get(0).longitude));
			if (stops.size() > 1)
				routePoints.add(new LatLng(stops.get(stops.size() - 1).latitude, stops.get(stops.size() - 1).longitude));
	        
	        if (stops.size() > 2)
	        {
	        	waypoints = new ArrayList<LatLng>();
	            
	        	Place stop;
	        	GeoPoint markerPoint = null;
	        	for (int idx = 1; idx < stops.size() - 1; idx++)
	        	{
	        		stop = stops.get(idx);
	        	   	
	        	   	// Middle-stop numbering and zero-coordinate skipping match the Google branch.
	        	   	if (stop.latitude != 0 && stop.longitude != 0)
	        	   	{
		        	   	markerPoint = new GeoPoint(stop.latitude, stop.longitude);
			        	waypoints.add(new LatLng(stop.latitude, stop.longitude));
			        	routePoints.add(new LatLng(stop.latitude, stop.longitude));		        		
	        	   		
		        	   	//Instantiate View class defined to display the icons
	    	    		stop.placeType = RouteController.getStopType(stop.extraInfo);
	           			markerView = new MarkNumberView(activity);
	           			markerView.setTextNumber(idx+1);
	           			markerView.setIcoByTripType(stop.extraInfo);
	           			Drawable drawable = viewToDrawable(activity, markerView);  	   	
	        	      			
	        	   		ExtendedOverlayItem waypointMarker = createMarker(drawable, stop.name, "", markerPoint, stop);
	        	   		overlayItems.add(waypointMarker);
	        	   	}
	        	}
	        }
    	}
		
        //Zoom map
        if (useGoogleMaps && animateCamera)
        {
        	// Registered before the animation, so the camera change that the animation causes
        	// triggers CameraIdleCallback, which then fits the route and unregisters itself.
        	googleMap.setOnCameraChangeListener(new CameraIdleCallback(this, start));
        	
        	try 
    		{
    			googleMap.animateCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(start, (int)routeZoom-3));
    		}
    		catch (Exception ex)
    		{
    			ex.printStackTrace();
    		}
        }
        else if (routePoints.size() > 1)
        	fitBounds(routePoints);
    	else
    		centerOn(start, (int)routeZoom-3);
    	
    	// Routing needs two or more stops; any earlier route task is cancelled before a new one
    	// starts, with waypoints null for two stops and the mode set to driving.
    	if (requestRoute && stops.size() > 1)
        {
        	// When online, a route task starts and showMarkers is not called here; when offline,
        	// only the markers are shown, which does nothing in Google mode.
        	if (ConnectivityReceiver.isConnectedToInternet())
        	{
			   	TordenoUtils.cancelTask(routeTask);
  				routeTask = new DirectionsTask(activity, routeListener, start, end, true, waypoints, "driving", false, true);
  				routeTask.execute();
  			}
        	else //No Internet Connection. Show only markers
        		showMarkers();
     	}
        else if (!useGoogleMaps)
        	showMarkers();
	}
    
    /**
     * Acts only in osmdroid mode with a non-empty list; each call adds one more bubble overlay
     * over the current overlayItems, so repeated calls stack overlays.
     */
    public final void showMarkers() {
    	
    	if (!useGoogleMaps && overlayItems != null && overlayItems.size() > 0)
    	{
	        //the overlay
	        ItemizedOverlayWithBubble<ExtendedOverlayItem> mapOverlay = new ItemizedOverlayWithBubble<ExtendedOverlayItem>(this.activity, overlayItems, this.mapView, new TripBubble(this.mapView));
	        this.mapView.getOverlays().add(mapOverlay);
		}
    }
    
    /**
     * Exceptions are caught and printed so a failure here does not break the activity's resume;
     * editable osmdroid maps turn on location and its accuracy circle.
     */
    public final void onResume() {
		
    	try
    	{
    		if (useGoogleMaps) {
    			googleMapView.onResume();
    		} else if (!readOnly) {
	    		if (locationOverlay != null) {
					locationOverlay.enableMyLocation();
				
			    	locationOverlay.setDrawAccuracyEnabled(true);
	    		}
    		}
    	}
    	catch(Exception ex)
    	{
    		ex.printStackTrace();
    	}
	}
	
	/**
	 * Mirrors onResume: it pauses the Google MapView or stops location updates on an editable
	 * osmdroid map.
	 */
	public final void onPause() {
		
		try
		{
			if (useGoogleMaps) {
				googleMapView.onPause();
			} else {
				if (!readOnly && locationOverlay != null)
					locationOverlay.disableMyLocation();
			}
		}
		catch(Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	/**
	 * Cancels any running route task in both modes, then destroys the Google MapView or cancels
	 * cacheHandle.
	 */
	public final void onDestroy() {
		
		TordenoUtils.cancelTask(routeTask);
		
		if (useGoogleMaps) {
			googleMapView.onDestroy();
		} else {
			TordenoUtils.cancelTask(cacheHandle);
		}
	}
}
