/*
 * Receives the image-loading callbacks that PhotoFragment passes to each displayImage call and
 * reflects the load on the host activity's progress indicator.
 */
package com.tordeno.core.util;

import android.graphics.Bitmap;
import android.view.View;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Listener para la carga de las fotos.
 *
 */
final class PhotoLoadListener implements com.nostra13.universalimageloader.core.assist.ImageLoadingListener {
    /**
     * All four callbacks only toggle the host activity's indeterminate progress indicator. The
     * onLoadingStarted() callback shows it; the other three hide it.
     */
    final PhotoFragment fragment;

    /**
	 * Constructor.
	 *
	 * @param fragment el fragmento a cargar.
	 */
    PhotoLoadListener(final PhotoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, com.nostra13.universalimageloader.core.assist.FailReason failReason) {
    	try{
    		// With no activity, or one without the Sherlock progress bar, the callback does
    		// nothing; any exception is printed here and never reaches the image loader.
    		if(fragment.activity != null && fragment.activity instanceof SherlockFragmentActivity){
        		((SherlockFragmentActivity)fragment.activity).setSupportProgressBarIndeterminateVisibility(false);
        	}
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
	}

    @Override
	public void onLoadingCancelled(String imageUri, View view) {
    	try{
    		// A cancelled load hides the indicator as well, so it is not left spinning.
    		if(fragment.activity != null && fragment.activity instanceof SherlockFragmentActivity){
        		((SherlockFragmentActivity)fragment.activity).setSupportProgressBarIndeterminateVisibility(false);
        	}
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
	}
    
    @Override
    public void onLoadingStarted(String imageUri, View view) {
    	try{
        	// Only this callback shows the indicator; it stays visible until a failure,
        	// cancellation or completion callback hides it.
        	if(fragment.activity != null && fragment.activity instanceof SherlockFragmentActivity){
        		((SherlockFragmentActivity)fragment.activity).setSupportProgressBarIndeterminateVisibility(true);
        	}
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
	}
    
    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
    	try{
        	// The loaded bitmap is not used here; displayImage itself puts it into the image view.
        	if(fragment.activity != null && fragment.activity instanceof SherlockFragmentActivity){
        		((SherlockFragmentActivity)fragment.activity).setSupportProgressBarIndeterminateVisibility(false);
        	}
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
	}
}
