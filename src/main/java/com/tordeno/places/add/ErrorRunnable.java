/*
 * Runs on the UI thread after a photo chooser error. It logs the message when there is one and
 * always hides the progress indicator.
 */
package com.tordeno.places.add;

import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

final class ErrorRunnable implements Runnable {

	final AddPlaceStep1Fragment fragment;	
	final String message;
	
	ErrorRunnable(AddPlaceStep1Fragment fragment, String message) {
		
		this.fragment = fragment;
		this.message = message;
	}
	
	@Override
	public final void run() {
		
	  if (message != null)
		  TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, message);
        
	  fragment.setProgressVisible(false);
	}  
}
