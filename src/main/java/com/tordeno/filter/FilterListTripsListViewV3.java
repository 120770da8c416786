/*
 * Shows the trip filter screen. onCreate finds the motivations container, the day count text, its
 * label and the minus and plus buttons, stores them in public fields, and then creates a
 * TripsFilterBuilder with this activity. The action bar holds a single done item. Choosing it
 * copies the builder's trip type items into Applic and saves the shown day count as
 * tripFilterOrderId, then sets result 11 and finishes, while the home button finishes without
 * setting a result.
 */
package com.tordeno.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FilterListTripsListViewV3 extends SherlockFragmentActivity {

	public TripsFilterBuilder tripDaysHelper;
	public LinearLayout motivationsContainer;
	public Button minusButton;
	public Button plusButton;
	public TextView daysNumberValue;
	public TextView daysOfTripText;
	
	@Override
    protected void attachBaseContext(Context newBase) {
      // Wraps the base context with CalligraphyContextWrapper before attaching it, just as the
      // hotel filter screen does.
      newBase = new CalligraphyContextWrapper(newBase);
      super.attachBaseContext(newBase);
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as window features must be; the indicator is then
        // hidden.
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);	    
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true); 
	    setSupportProgressBarIndeterminateVisibility(false);
        setContentView(LayoutResources.activity_filter_list_trip_listview_v3);
        getSupportActionBar().setTitle(StringResourceIds.generic_filter_title);

        motivationsContainer = (LinearLayout) findViewById(ViewIds.act_filter_list_trip_listivew_motivations_container);
        daysNumberValue = (TextView) findViewById(ViewIds.act_filter_list_trip_listivew_text_days_number_value);
        daysOfTripText = (TextView) findViewById(ViewIds.act_filter_list_trip_listivew_text_days_of_trip);
        minusButton = (Button) findViewById(ViewIds.act_filter_list_trip_listivew_bt_minus);
        plusButton = (Button) findViewById(ViewIds.act_filter_list_trip_listivew_bt_plus);
        
        // Created after every view field is assigned, so they are already set when the builder
        // receives this activity.
        tripDaysHelper = new TripsFilterBuilder(this);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
			String keyTitle;
			int alwaysId;

			keyTitle = Applic.getInstance().getString(StringResourceIds.generic_filter_menu_done);
			alwaysId = MenuItem.SHOW_AS_ACTION_ALWAYS;
			
			MenuItem item = menu.add(keyTitle);
			item.setVisible(true);
			item.setTitle(keyTitle);
			item.setShowAsAction(alwaysId);

		return true;
	}
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		if (item.getItemId() == android.R.id.home) {
			finish();
		} else if (item != null) {

			// The done item has no id of its own, so it is recognised by its title string.
			if (item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.generic_filter_menu_done))) {
				if (tripDaysHelper != null) {			
					
					Applic.getInstance().selectedTripTypeFilters = this.tripDaysHelper.tripTypeItems;
					
					// Parses the day count from the text currently shown in the builder's view, so
					// that text has to be a decimal integer; for example, "3" stores 3 as
					// tripFilterOrderId.
					int dayValue = Integer.valueOf(tripDaysHelper.view.daysNumberValue.getText().toString());
					Applic.getInstance().tripFilterOrderId = dayValue;
				}			
				// Result 11 tells the caller that the trip filters were applied; the home button
				// leaves no result.
				setResult(11);
				finish();
			}
						
		}
		return true;
	}

 
}
