package com.tordeno.maps;

import android.view.View;

import org.osmdroid.views.overlay.MyLocationOverlay;
import org.osmdroid.util.GeoPoint;

//Listener to click on recenter button (My Location Button)
final class RecenterClickListener implements View.OnClickListener {
      
	/**
	 * Used only on editable offline maps, where owner.locationOverlay is set.
	 */
	final TripMap owner;
	
	RecenterClickListener(TripMap owner) {
		
		this.owner = owner;
	}
	
	@Override
	public void onClick(View v) {
		
		org.osmdroid.views.MapController mapController = owner.mapView.getController();
	    GeoPoint gPt = null; MyLocationOverlay locationOverlay = owner.locationOverlay;
	    	
		// With no known location nothing is done; any other location is copied into a new
		// GeoPoint.
		if(locationOverlay.getLastFix() == null) {
			return;
		} else {
			gPt = new GeoPoint(locationOverlay.getLastFix());
		}
			
		//Fixa o usuario no meio da tela
	    mapController.animateTo(gPt); 
	}	
	
}
