package com.tordeno.core.util;

import android.graphics.Bitmap;

import com.actionbarsherlock.app.SherlockFragmentActivity;

/**
 * Listener para la carga de las fotos.
 *
 */
final class PhotoLoadListener implements com.b.a.b.a.d_2 {
    /**
     * All four callbacks only toggle the host activity's indeterminate progress indicator. The
     * no-argument a() shows it; the other three hide it.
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
    public void a(String view) {
    	try{
    		// Hosts that are not SherlockFragmentActivity get no indicator changes, and no
    		// exception is raised.
    		if(fragment.activity != null && fragment.activity instanceof SherlockFragmentActivity){
        		((SherlockFragmentActivity)fragment.activity).setSupportProgressBarIndeterminateVisibility(false);
        	}
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
	}

    @Override
	public void b() {
    	try{
    		if(fragment.activity != null && fragment.activity instanceof SherlockFragmentActivity){
        		((SherlockFragmentActivity)fragment.activity).setSupportProgressBarIndeterminateVisibility(false);
        	}
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
	}
    
    @Override
    public void a() {
    	try{
        	// This is the only callback that turns the indicator on.
        	if(fragment.activity != null && fragment.activity instanceof SherlockFragmentActivity){
        		((SherlockFragmentActivity)fragment.activity).setSupportProgressBarIndeterminateVisibility(true);
        	}
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
	}
    
    @Override
    public void a(Bitmap view) {
    	try{
        	if(fragment.activity != null && fragment.activity instanceof SherlockFragmentActivity){
        		((SherlockFragmentActivity)fragment.activity).setSupportProgressBarIndeterminateVisibility(false);
        	}
    	}catch(Exception ex){
    		ex.printStackTrace();
    	}
	}
}
