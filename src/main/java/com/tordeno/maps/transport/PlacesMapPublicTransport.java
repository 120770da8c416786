/*
 * Screen that lists the alternative transport routes stored on the application object, using
 * AlterRoutesAdapter. The routes come through Applic.transportRoutes rather than the intent. If
 * none are set, the list has no adapter and stays empty. The home button finishes the activity.
 */
package com.tordeno.maps.transport;

import android.os.Bundle;
import android.view.Window;
import android.widget.ListView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;

public class PlacesMapPublicTransport extends SherlockActivity
{
	private ListView listView;
	
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // A window feature must be requested before setContentView, so this call has to stay ahead
        // of the layout being set.
        requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        setSupportProgressBarIndeterminateVisibility(false);
        setContentView(LayoutResources.activity_places_map_alter_routes);

        listView = (ListView)findViewById(ViewIds.act_places_map_alter_routes_listview);
        
        if (Applic.getInstance().transportRoutes != null) {
        	AlterRoutesAdapter alterRoutesAdapter =  new AlterRoutesAdapter(this, Applic.getInstance().transportRoutes);
            listView.setAdapter(alterRoutesAdapter);
        }
        
    }
    
    @Override
    protected void onDestroy() {
    	// Clearing the shared routes means they must be set again before the next launch. They are
    	// kept while the activity is re-created, for example after rotation, which reads them again.
    	if (!isChangingConfigurations()) {
    		Applic.getInstance().transportRoutes = null;
    	}
    	
    	super.onDestroy();
    }
    
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

    	switch (item.getItemId()) {
    	
    	case android.R.id.home:
    		
    		PlacesMapPublicTransport.this.finish();
    		
    		break;
    	
    	}
    	
    	// Returns true for every item, including ones not handled by the switch.
    	return true;
    }
}
