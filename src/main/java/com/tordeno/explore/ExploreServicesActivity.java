/*
 * Hosts a ServicesWebViewFragment that shows a bundled HTML page, with an up button in the action
 * bar that closes the activity. The page name arrives in the EXTRA_HTML_NAME intent extra and is
 * copied into the fragment's arguments. With no extras, the fragment gets no arguments and keeps
 * its own default page.
 */
package com.tordeno.explore;

import android.content.Context;
import android.os.Bundle;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public class ExploreServicesActivity extends SherlockFragmentActivity {
	
	/**
	 * Key shared by the launching intent extra and the fragment's argument bundle, so both sides
	 * must use this constant.
	 */
	public final static String EXTRA_HTML_NAME = "ExploreServicesHtmlExtra";

	    
    @Override
    protected void attachBaseContext(Context newBase) {
        // Wraps the base context with Calligraphy so its font handling applies to this activity's
        // inflated views.
        super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase));
    }
    
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// indeterminate progress in the action bar
		requestWindowFeature(5L);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		setTitle("");		
		
		setContentView(LayoutResources.activity_explore_services_webview_frag);
        
		Bundle info = null;
        // If extras exist but lack this key, getString yields null, and that null is what the
        // fragment receives as the page name.
        if (getIntent() != null && getIntent().getExtras() != null) {
        	info = new Bundle();
        	info.putString(EXTRA_HTML_NAME, getIntent().getExtras().getString(EXTRA_HTML_NAME));
        }
        ServicesWebViewFragment mFragment = new ServicesWebViewFragment();        
        if (info != null)
        	mFragment.setArguments(info);

        // After recreation the fragment manager restores the earlier fragment, so adding only on a
        // fresh start avoids stacking a second one in the container.
        if(savedInstanceState == null) {
        	getSupportFragmentManager().beginTransaction()
        		.add(ViewIds.container, mFragment)        		
        		.commit();         
        }       
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				finish();
				break;
		}
		// Returns true for every item, whether or not it was the home item.
		return true; 
	}	
	
}
