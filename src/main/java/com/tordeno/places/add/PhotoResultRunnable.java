/*
 * Applies a chosen photo on the UI thread. It stores the thumbnail file as the fragment's
 * photoUri, displays it, and always hides the progress indicator.
 */
package com.tordeno.places.add;

import android.net.Uri;

import java.io.File;

final class PhotoResultRunnable implements Runnable {
	
	final AddPlaceStep1Fragment fragment;	
	final com.kbeanie.imagechooser.api.ChosenImage result;
	
	PhotoResultRunnable(AddPlaceStep1Fragment fragment, com.kbeanie.imagechooser.api.ChosenImage result) {
		
		this.fragment = fragment;
		this.result = result;
	}
	
	@Override
	public final void run() {
		
	  try {
	      
	    if (result != null) {
	        
	      // Uses the thumbnail rather than the full image. Parsing the plain path gives a URI
	      // whose getPath returns that path, which is what step two receives.
	      fragment.photoUri = Uri.parse(new File(result.getFileThumbnail()).toString());
	        
	      fragment.showPhoto(fragment.photoUri);
	    }
	      
     } catch (Exception e) {
        
	     e.printStackTrace();
     
	 } finally {
		     
		 fragment.setProgressVisible(false);
	 }
	}
}
