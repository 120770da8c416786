/*
 * Drives the host activity's action-bar spinner from a ServicesWebViewFragment's web view: each
 * resource load turns it on, and a finished page or a load error turns it off. The fragment's
 * activity is cast to SherlockFragmentActivity, which ExploreServicesActivity is. Any failure,
 * such as a missing activity after detach, is caught and printed without stopping the web view.
 */
package com.tordeno.explore;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.actionbarsherlock.app.SherlockFragmentActivity;

public final class ServicesWebViewClient extends WebViewClient {
	
	final ServicesWebViewFragment fragment;
	
	public ServicesWebViewClient(ServicesWebViewFragment fragment) {
		this.fragment = fragment;
	}
    
	@Override
    public final void onLoadResource(WebView view, String url) {
        // Fires for every resource of a page, so the spinner is set visible many times during one
        // load.
        super.onLoadResource(view, url);
        try {
        	((SherlockFragmentActivity)this.fragment.getActivity())
        		.setSupportProgressBarIndeterminateVisibility(true);    		
        } catch (Exception e) {
			e.printStackTrace();
        }
    }
	
    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        try {
        	((SherlockFragmentActivity)this.fragment.getActivity())
        		.setSupportProgressBarIndeterminateVisibility(false);    		
        } catch (Exception e) {
			e.printStackTrace();
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // Hides the spinner on a load error as well, so it does not keep spinning on a failed
        // page.
        super.onReceivedError(view, errorCode, description, failingUrl);
        try {
        	((SherlockFragmentActivity)this.fragment.getActivity())
        		.setSupportProgressBarIndeterminateVisibility(false);    		
        } catch (Exception e) {
			e.printStackTrace();
        }
    }
}
