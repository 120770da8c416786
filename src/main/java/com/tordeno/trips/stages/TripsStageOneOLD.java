package com.tordeno.trips.stages;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.places.PlacesListFragment;

/**
 * Trips stage one screen.
 */
public class TripsStageOneOLD extends SherlockFragmentActivity implements Callback{
	
	/**
	 * Holds the date string shown in the date field. The helper sets it to today, and any picker
	 * result longer than one character replaces it.
	 */
	public String selectedDate = null;
	
	/* Widgets to show date info  */
	public LinearLayout departureDateLayout;
	public TextView departureDateText;
	public TextView dateDescText;
	
	
	/* Widgets to show the days information  */
	public LinearLayout howManyDaysLayout;
	public TextView howManyDaysText;
	public TextView dayValueText;
	
	/* Widgets to show the hotel information  */
	public LinearLayout hotelLayout;
	public TextView hotelText;
	public TextView hotelDescText;
	
	
	/* Widgets to show the some places you gonna go information  */
	public LinearLayout placesLayout;
	public TextView someplacesText;
	public TextView placesValuesText;
	
	public Button nextButton;
	
	
	/**
	 * Resets the trip fields on the shared Applic singleton so a new wizard run does not inherit
	 * the previous trip's selections.
	 */
	private static void clearTripState(){
		Applic.getInstance().selectedResources = null;
		Applic.getInstance().selectedPlace = null;
		Applic.getInstance().tripDate = null;
		Applic.getInstance().selectedDays = 0;
		Applic.getInstance().selectedHotel = null;
	}

	/** Receives the value picked in the date or number picker. */
	@Override
	public final void onResult(final Object arg) {

		// Both pickers report here. A one-character string is taken as the day count and anything
		// longer as the date.
		if (arg != null) {
			String result = (String) arg;
			if (result != null) {
				if (result.length() == 1) {
				    dayValueText.setText(result);
				} else {
					// The date is stored first. Today's date is then shown as the generic today
					// label instead of the raw string.
					this.selectedDate = result;
					//Check if selected data is today
					if (TordenoUtils.getTodayDateString().equals(result)) {
						dateDescText.setText(getString(StringResourceIds.generic_today));
					} else {
						dateDescText.setText(result);
					}
				}
			}
		}
	}

	
	/** Handles the results of the place selection screens. */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		
		// Only place-list results are handled here. resultCode 3 is the accommodation pick, 2 is
		// the must-visit list, and any other code is ignored.
		if (requestCode == PlacesListFragment.DEFAULT_TAB) {
			//Coming from places select
			if (resultCode == 3) {
				//Accommodation
				if (Applic.getInstance().selectedPlace != null) {
					hotelDescText.setText(Applic.getInstance().selectedPlace.name);
					// The picked place becomes the accommodation, and selectionChanged is reset so
					// the next pick starts from a clear flag.
					Applic.getInstance().selectedHotel = Applic.getInstance().selectedPlace;
					Applic.getInstance().selectionChanged = false;
				}
			} else if (resultCode == 2) {
				//Must visit resources
				if (Applic.getInstance().selectedResources != null) {
					// Only the count is shown, so an empty list shows 0.
					placesValuesText.setText(""+Applic.getInstance().selectedResources.size());
				}
			}
		}
	}	

	/** Creates the view. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		// The window feature request below has to come before setContentView, because the platform
		// rejects feature requests once content is set.
		super.onCreate(savedInstanceState);
		// Indeterminate progress window feature
		requestWindowFeature(5L);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		
		getSupportActionBar().setTitle(StringResourceIds.trips_stage_one_title);
		// Load content view
		setContentView(LayoutResources.activity_trips_stage_one);
		
		/* Widgets to show date info  */
		departureDateLayout = (LinearLayout) findViewById(ViewIds.act_trips_stage_one_linear_departure_date);
		departureDateText = (TextView) findViewById(ViewIds.act_trips_stage_one_text_departure_date);
		dateDescText = (TextView) findViewById(ViewIds.act_trips_stage_one_text_date_desc);
		
		/* Widgets to show the days information  */
		howManyDaysLayout = (LinearLayout) findViewById(ViewIds.act_trips_stage_one_linear_how_many_days);
		howManyDaysText = (TextView) findViewById(ViewIds.act_trips_stage_one_text_how_many_days);
		dayValueText = (TextView) findViewById(ViewIds.act_trips_stage_one_edit_day_value);
		
		/* Widgets to show the hotel information  */
		hotelLayout = (LinearLayout) findViewById(ViewIds.act_trips_stage_one_linear_hotel);
		hotelText = (TextView) findViewById(ViewIds.act_trips_stage_one_text_hotel);
		hotelDescText = (TextView) findViewById(ViewIds.act_trips_stage_one_text_hotel_desc);
		
		/* Widgets to show the some places you gonna go information  */
		placesLayout = (LinearLayout) findViewById(ViewIds.act_trips_stage_one_linear_some_places_go);
		someplacesText = (TextView) findViewById(ViewIds.act_trips_stage_one_text_some_places);
		placesValuesText = (TextView) findViewById(ViewIds.act_trips_stage_one_edit_places_values);

		/* Next button */
		nextButton = (Button) findViewById(ViewIds.act_trips_stage_one_button_next);
		
		//Set clear to cleanup last trip configuration
		clearTripState();
		
		//Init helper handling actions
		new TripsStageOneOLDHelper(this);
	}

	/**
	 * Clearing on exit as well keeps this trip's selections out of the shared state after the
	 * screen closes.
	 */
	@Override
	protected void onDestroy() {
		clearTripState();
		super.onDestroy();
	}
	
	/** Verify option menu selected. */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Returns true for every item, so no selection is passed on. Only home (up) closes the
		// screen.
		switch (item.getItemId()) {
			case android.R.id.home:
	            finish();
	            break;
	        default:
	            break;
	    }
		return true;
	}
}
