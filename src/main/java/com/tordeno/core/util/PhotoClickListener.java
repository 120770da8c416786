/*
 * Opens the place photo gallery when a header photo is tapped, passing the app's current place
 * type as TYPE_EXTRA, then hides the activity's indeterminate progress indicator.
 */
package com.tordeno.core.util;

import android.content.Intent;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.tordeno.Applic;
import com.tordeno.places.photo.PlacesPhotoGalleryGrid;

/**
 * Listener para la iamgen.
 *
 */
final class PhotoClickListener implements View.OnClickListener {
	final PhotoFragment fragment;
	
	/**
	 * Constructor.
	 *
	 * @param fragment el fragmento.
	 */
	PhotoClickListener(final PhotoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override 
	public void onClick(final View view) {
		try {
			
			// If the activity is null or not a SherlockFragmentActivity, the catch below only
			// prints the stack trace and no gallery opens.
			SherlockFragmentActivity sher = (SherlockFragmentActivity)fragment.activity; 
			int photoType = Applic.getInstance().currentPlaceType;
			
			// muestra la galería
			Intent intent = new Intent(sher, PlacesPhotoGalleryGrid.class);
			intent.putExtra("TYPE_EXTRA", photoType);
			sher.startActivity(intent);
			sher.setSupportProgressBarIndeterminateVisibility(false);
		
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
