/*
 * Background task that builds an osmdroid path overlay through a given list of points and adds it
 * to a map view. On completion it redraws the view and asks the TripMap controller to show its
 * markers. A progress dialog is shown in the constructor and hidden in onPostExecute's finally
 * block, whether or not drawing worked. drawRoute reports success as the string "OK". Null, from
 * an empty or missing point list or from any exception, makes onPostExecute skip the redraw.
 */
package com.tordeno.maps.overlay;

import android.app.Activity;
import android.graphics.Paint;

import com.tordeno.core.tasks.BaseServerTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.maps.TripMap;

import java.util.ArrayList;

import org.osmdroid.views.overlay.PathOverlay;
import org.osmdroid.util.GeoPoint;

/**
 * Draws route between points in background
 */
public final class DirectionsTask extends BaseServerTask {
    private TransportMapView mapView = null;
    private ArrayList<GeoPoint> points;
    private Activity activity = null;
    private TripMap mapController;

    public DirectionsTask(Activity activity, TransportMapView mapView, ArrayList<GeoPoint> points, TripMap mapController) {
        this.mapView = mapView;
        this.points = points;
        this.activity = activity;
        this.useActionBarProgress = false;
        this.mapController = mapController;
        showProgressDialog(activity, false, false);
    }


    /**
     * Draws route in additional thread
     * @return "OK" when the route was added, otherwise null
     */
    private String drawRouteInBackground() {
        String res = null;
        try {
            res = drawRoute(activity, mapView);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    /**
     * Draws route on map
     * @param activity {@link Activity Activity}
     * @param mapView map view the route overlay is added to
     * @return "OK" when the route was added, otherwise null
     */
    private String drawRoute(Activity activity, org.osmdroid.views.MapView mapView) {
        String res = null;
        try {
            if (points != null && points.size() > 0) {
                Paint paint = new Paint();
                paint.setColor(TripMap.routeColor);
                paint.setStyle(Paint.Style.STROKE);
                // The stroke width takes its value from TripMap.tripPadding.
                paint.setStrokeWidth(TripMap.tripPadding);

                PathOverlay polygon = new PathOverlay(TripMap.routeColor, activity);
                // This paint replaces the overlay's own paint, so its stroke style and width
                // decide how the path is drawn.
                polygon.setPaint(paint);

                for(GeoPoint aPoint : points) {
                    polygon.addPoint(aPoint);
                }
                // The overlay is added to the view during the background step, but the view is
                // only invalidated later in onPostExecute.
                mapView.getOverlays().add(polygon);
                res = "OK";
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return res;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return drawRouteInBackground();
    }

    @Override
    protected void onPostExecute(Object values) {
        String res = (String) values;
        try {
            if (res != null) {
                // Invalidating makes the newly added path appear, and showMarkers then runs with
                // the route overlay already in place.
                mapView.invalidate();
                mapController.showMarkers();

            }
        } catch (Exception ex) {
        	TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);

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
