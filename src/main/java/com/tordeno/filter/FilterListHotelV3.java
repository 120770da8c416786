/*
 * Shows the hotel filter screen. onCreate inflates the layout, exposes the category and price
 * containers as public fields, and then creates a HotelFilterBuilder with this activity, so the
 * containers are set before the builder is made. The action bar holds a single done item. Choosing
 * it copies the builder's star and price lists into Applic, sets result 101 and finishes, while
 * the home button finishes without setting a result.
 */
package com.tordeno.filter;

import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.widget.LinearLayout;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class FilterListHotelV3 extends SherlockFragmentActivity {

	public HotelFilterBuilder filterHelper;
	public LinearLayout categoryContainer;
	public LinearLayout priceContainer;
	
	@Override
    protected void attachBaseContext(Context newBase) {
      // Every resource lookup of this activity goes through CalligraphyContextWrapper, because the base
      // context is wrapped before it is attached.
      newBase = new CalligraphyContextWrapper(newBase);
      super.attachBaseContext(newBase);
    }
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features have to be requested before setContentView; the progress indicator is
        // requested here and hidden a few lines below.
        requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);	    
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(true); 
	    setSupportProgressBarIndeterminateVisibility(false);
        setContentView(LayoutResources.activity_filter_list_hotel_v3);
        getSupportActionBar().setTitle(StringResourceIds.generic_filter_title);
        
        
        categoryContainer = (LinearLayout) findViewById(ViewIds.act_filter_list_hotel_category_container);
        priceContainer = (LinearLayout) findViewById(ViewIds.act_filter_list_hotel_price_container);
        
        filterHelper = new HotelFilterBuilder(this);
	}
	
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
			String keyTitle;
			int alwaysId;

			keyTitle = Applic.getInstance().getString(StringResourceIds.generic_filter_menu_done);
			alwaysId = MenuItem.SHOW_AS_ACTION_ALWAYS;
			

			// menu.add with only a title gives the item no id, which is why onOptionsItemSelected
			// matches it by title.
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

			// Matched by comparing the title with the same string resource that
			// onCreateOptionsMenu used.
			if (item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.generic_filter_menu_done))) {
				if (filterHelper != null) {			
					
					// Assigns the builder's list references directly, so Applic sees any later
					// change to those lists.
					Applic.getInstance().selectedStarFilters = this.filterHelper.starItems;					
					Applic.getInstance().selectedPriceFilters = this.filterHelper.priceItems;
					
				}			
				// Any other menu item does nothing and still returns true.
				setResult(101);
				finish();
			}
						
		}
		return true;
	}

 
}
