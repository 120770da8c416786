package com.tordeno.maps;

import android.view.View;

import org.osmdroid.d.a.h;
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
		
		org.osmdroid.d.a_2 mapController = owner.mapView.getController_2();
	    GeoPoint gPt = null; h locationOverlay = owner.locationOverlay;
	    	
		// With no known location the controller gets null; any other location is copied into a new
		// GeoPoint.
		if(locationOverlay.h == null) {
			gPt = null;
		} else {
			gPt = new GeoPoint(locationOverlay.h);
		}
			
		//Fixa o usuario no meio da tela
	    mapController.a(gPt); 
	}	
	
}
