/*
 * First wizard screen for a new trip, where the user names it, picks a start and end date, and can
 * add a hotel and must-visit places. onCreate binds the widgets, resets the shared Applic trip
 * selections and hands the widgets to DateRangeController, whose listeners launch the calendar and
 * place pickers. Their results come back through onActivityResult, which updates the controller's
 * dates or the hotel and places badges. onDestroy resets the shared selections again.
 */
package com.tordeno.trips.stages;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.Analytics;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.places.PlacesListFragment;

import java.util.Date;

/**
 * Trips stage one screen.
 */
public class TripsStageOneV3 extends SherlockFragmentActivity implements Callback{
	
	/** Widget used to change trip name */
	public EditText tripNameEdit;
	
	/** Widgets to show date info  */
	public TextView date1Text;
	public TextView date2Text;
	
	public LinearLayout date1Layout;
	public LinearLayout date2Layout;
	/**
	 * Badge holding the places count; it is hidden at start and shown only while the returned list
	 * is non-empty.
	 */
	public LinearLayout placesNumberBall;
	public TextView placesNumberText;
	/**
	 * Badge shown once a hotel has been picked; no count is written to it.
	 */
	public LinearLayout hotelNumberBall;
	
	public RelativeLayout addHotelLayout;
	public RelativeLayout addPlacesLayout;
	
	public LinearLayout nextLayout;
	
	/**
	 * Its checked state is sent to stage two by SearchClickListener.
	 */
	public CheckBox tordenoPlacesCheck;
	
	public TextView addHotelText;
	public TextView addPlacesText;
	
	
	/* Date business logic controller */
	private DateRangeController dateController;
	
	
	/**
	 * Resets the shared Applic selections, on entry so a previous trip's choices do not carry
	 * over, and again on exit.
	 */
	private static void clearTripState(){
		Applic.getInstance().selectedResources = null;
		Applic.getInstance().selectedPlace = null;
		Applic.getInstance().tripDate = null;
		Applic.getInstance().selectedDays = 0;
		Applic.getInstance().selectedHotel = null;
    }

	@Override
	protected void attachBaseContext(Context newBase) {
	    // Wraps the context with Calligraphy's context wrapper before the activity uses it.
	    super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase));
	}

	/**
	 * Part of the Callback interface; this screen ignores the result.
	 */
	@Override
	public final void onResult(final Object arg) {}

	
	/** Handles the results of the calendar and place selection screens. */
	@Override
	protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
		// Count shown in the places badge; it stays 0 if the returned list is null.
		int size = 0;
		super.onActivityResult(requestCode, resultCode, data);
		// 10 is the calendar picker request code
		if (requestCode == 10 && resultCode > 0) {
			// dateController is null until onCreate has built it.
			if (Applic.pickerSelectedDate != null && dateController != null) {
				DateRangeController controller = dateController;
				Date selected = Applic.pickerSelectedDate;
				String selectedDateStr = TordenoUtils.formatShortDate(selected);
				if (selectedDateStr != null) {
					// When the start date was picked, it is stored, and the end date is moved too
					// only when it now lies before the new start. Example: if the start moves to
					// day 10 while the end is day 8, both become day 10; if the end is day 12, the
					// method returns here.
					if (controller.isStartDateSelected) {
						date1Text.setText(selectedDateStr);
						controller.startDate = selected;
						if (!controller.endDate.before(controller.startDate)) {
							return;
						}
					}
					// Reached for an end-date pick, or for a start pick that passed the end date.
					date2Text.setText(selectedDateStr);
					controller.endDate = selected;
				}
			}
		}
		else if (requestCode == PlacesListFragment.DEFAULT_TAB) {
			//Coming from places select
			if (resultCode == 3) {
				//Accommodation
				if (Applic.getInstance().selectedPlace != null) {
					// "+ " followed by the place name confirms the hotel.
					Toast.makeText(this, "+ "+ Applic.getInstance().selectedPlace.name, Toast.LENGTH_SHORT).show();
					Applic.getInstance().selectedHotel = Applic.getInstance().selectedPlace;
					Applic.getInstance().selectionChanged = false;
					hotelNumberBall.setVisibility(View.VISIBLE);
				}
			} else {
				//Must visit resources
				if (Applic.getInstance().selectedResources != null) {
					// pendingResources now refers to the same list object as selectedResources.
					Applic.getInstance().pendingResources = Applic.getInstance().selectedResources;
					placesNumberBall.setVisibility(View.VISIBLE);
					if (Applic.getInstance().pendingResources != null) {
						size = Applic.getInstance().pendingResources.size();
					}
					placesNumberText.setText(String.valueOf(size));
					// An empty list hides the badge again.
					if (size == 0) {
						placesNumberBall.setVisibility(View.GONE);
					}
				}
			}
			// Tracked after every places result, whether or not anything was chosen.
			Analytics.trackEvent(this, "Tordeno", "TripWizard", "Add-place");
		}
	}	

	/** Creates the view. */
	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Indeterminate progress window feature
		requestWindowFeature(5L);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		
		getSupportActionBar().setTitle(StringResourceIds.trip_stage_one_v3_title);
		// Load content view
		setContentView(LayoutResources.activity_trips_stage_one_v3);
		
		/* Widget used to change trip name */
		tripNameEdit = (EditText) findViewById(ViewIds.act_stage_one_v3_text_name_desc);
		
		/* Widgets to show date info  */
		date1Text = (TextView) findViewById(ViewIds.act_stage_one_v3_text_date1_desc);
		date2Text = (TextView) findViewById(ViewIds.act_stage_one_v3_text_date2_desc);
		/* Add hotel layout */
		addHotelLayout = (RelativeLayout) findViewById(ViewIds.act_stage_one_v3_relative_add_hotel);
		addPlacesLayout = (RelativeLayout) findViewById(ViewIds.act_stage_one_v3_relative_add_places);
		
		//Screen buttons.
		nextLayout = (LinearLayout) findViewById(ViewIds.act_stage_one_v3_linear_next);
		
		date1Layout = (LinearLayout) findViewById(ViewIds.act_stage_one_v3_linear_date1);
		
		date2Layout = (LinearLayout) findViewById(ViewIds.act_stage_one_v3_linear_date2);
		
		/* Widgets to show info  */
		addHotelText = (TextView) findViewById(ViewIds.act_stage_one_v3_text_add_hotel);
		addPlacesText = (TextView) findViewById(ViewIds.act_stage_one_v3_text_add_places);
		
		placesNumberBall = (LinearLayout) findViewById(ViewIds.act_stage_one_v3_linear_places_number_ball);
		placesNumberText = (TextView) findViewById(ViewIds.act_stage_one_v3_text_places_number);
		hotelNumberBall = (LinearLayout) findViewById(ViewIds.act_stage_one_v3_linear_hotel_number_ball);
		tordenoPlacesCheck = (CheckBox) findViewById(ViewIds.act_stage_one_v3_check_tordeno_places);
		
		
		//Hide views
		placesNumberBall.setVisibility(View.GONE);
		hotelNumberBall.setVisibility(View.GONE);
		
		//Set clear to cleanup last trip configuration
		clearTripState();
		
		//Init helper handling actions
		dateController = new DateRangeController(this);
	}

	@Override
	protected void onDestroy() {
		clearTripState();
		if (Applic.getInstance().selectedResources != null) {
			Applic.getInstance().selectedResources.clear();
		}
		//Set clear to cleanup last trip configuration
		if (Applic.getInstance().pendingResources != null) {
			// pendingResources may be the list that selectedResources held, so this clear empties
			// that shared object.
			Applic.getInstance().pendingResources.clear();
		}
		Applic.getInstance().selectedHotel = null;
		super.onDestroy();
	}
	
	/** Verify option menu selected. */
	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
	            finish();
	            break;
	        default:
	            break;
	    }
		// Returns true for every item, so the menu event counts as handled even when it is not
		// home.
		return true;
	}
}
