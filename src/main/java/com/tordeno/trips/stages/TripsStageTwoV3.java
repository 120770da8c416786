/*
 * Second wizard screen, which shows trip style toggles, the places scale and the create button.
 * onCreate binds the widgets, then fills Applic's trip date, day count, hotel and resource list
 * from the intent extras only where Applic holds no value yet, so values already set by the first
 * screen win. Without a trip date it opens the home screen and finishes; a TripNavigator then
 * wires the controls. onDestroy cancels the navigator's suggestionsLoader task and clears the
 * current trip.
 */
package com.tordeno.trips.stages;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.MenuItem;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.Place;

import java.util.List;

/**
 * Trips stage two screen.
 */
public class TripsStageTwoV3 extends SherlockFragmentActivity{
	
	/* Main container linear for the intensity info */
	public LinearLayout intensityContainer;
	
	/* Widgets to show the left info  */
	public ToggleButton romanticToggle;
	public ToggleButton familyToggle;
	public ToggleButton adventureToggle;
	public ToggleButton popularToggle;
	public ToggleButton relaxToggle;
	public ToggleButton culturalToggle;
	
	/* Widgets to show the some places you gonna go information  */
	public TextView placesScaleTitle;
	public TextView placesScaleValueText;
	
	public SeekBar placesScaleSeek;
	public LinearLayout createButtonLayout;
	
	public ImageView minusImage;
	public ImageView plusImage;
	
	/**
	 * Filled from the "showTordenoSuggestPlaces" extra, and false when that extra is missing.
	 */
	public boolean showTordenoSuggestPlaces = false;
	/**
	 * Read from "extra_trip_name"; it stays null when the extra is missing.
	 */
	public String tripName = null;
	
	/* Logic controler  */
	private TripNavigator navigator;

	
	@Override
	protected void attachBaseContext(Context newBase) {
	    // Applies the same Calligraphy context wrapping as the first screen.
	    super.attachBaseContext(new uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper(newBase));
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
		
		getSupportActionBar().setTitle(StringResourceIds.trips_stage_two_title);
		// Load content view
		setContentView(LayoutResources.activity_trips_stage_two);
		
		/* Widgets to show the left info  */
		romanticToggle = (ToggleButton) findViewById(ViewIds.act_trips_stage_two_toggle_romantic);
		familyToggle = (ToggleButton) findViewById(ViewIds.act_trips_stage_two_toggle_family);
		adventureToggle = (ToggleButton) findViewById(ViewIds.act_trips_stage_two_toggle_adventure);
		popularToggle = (ToggleButton) findViewById(ViewIds.act_trips_stage_two_toggle_popular);
		relaxToggle = (ToggleButton) findViewById(ViewIds.act_trips_stage_two_toggle_relax);
		culturalToggle = (ToggleButton) findViewById(ViewIds.act_trips_stage_two_toggle_cultural);
		
		/* Widgets to show the some places you gonna go information  */
		placesScaleValueText = (TextView) findViewById(ViewIds.act_trips_stage_two_text_places_scale_value);
		
		placesScaleSeek = (SeekBar) findViewById(ViewIds.act_trips_stage_two_seek_scale);

		createButtonLayout = (LinearLayout) findViewById(ViewIds.act_trips_stage_two_linear_bt_create);
		
		this.minusImage = (ImageView) findViewById(ViewIds.act_trips_stage_two_image_minus);
		this.plusImage = (ImageView) findViewById(ViewIds.act_trips_stage_two_image_plus);
		
		this.placesScaleTitle = (TextView) findViewById(ViewIds.act_trips_stage_two_text_places_scale_title);
		
		this.intensityContainer = (LinearLayout) findViewById(ViewIds.act_trips_stage_two_linear_intensity_container);
		
		//Check if you got resources from previous screen
		if (getIntent() != null) {
			if (getIntent().getExtras() != null) {
				// Any exception while reading the extras is printed, and the extras not yet read
				// are skipped.
				try {
					this.tripName = getIntent().getStringExtra("extra_trip_name");
					this.showTordenoSuggestPlaces = getIntent().getBooleanExtra("showTordenoSuggestPlaces", false);
					//Check total days
					int totalDays = getIntent().getExtras().getInt("TripStageTotalDays");
					//Update days prefs
					if (Applic.getInstance().selectedDays <= 0 && totalDays > 0) {
						// Only a missing count is replaced: for example, Applic at 0 after a reset
						// and an extra of 3 gives 3, while an existing 2 is kept.
						Applic.getInstance().selectedDays = totalDays;
					}
					String date = getIntent().getExtras().getString("TripStageSelectedDate");
					if (date != null) {
						//Check if not changed
						if (Applic.getInstance().tripDate == null) {
							// A date already in Applic, as SearchClickListener stores it, takes
							// precedence over the extra.
							Applic.getInstance().tripDate = date;	
						}
					}
					Object place = getIntent().getExtras().get("SelectedAccommodation");
					if (place != null) {
						//Check if exist previous
						if (Applic.getInstance().selectedHotel == null) {
							// The extra is cast to Place only when Applic has no hotel yet.
							Applic.getInstance().selectedHotel = (Place) place;
							TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "-----Set Accommodation OK -------");
						}
					}
					// The resource list is adopted only when Applic has none; otherwise the extra
					// is ignored.
					Object list = getIntent().getExtras().get("SelectedResList");
					if (list != null) {
						//Check if exist previous
						if (Applic.getInstance().selectedResources == null) {
							try {
								// The cast checks only that the object is a List; a failed cast is
								// caught by the inner try.
								List<Place> resources = (List<Place>) list;
								Applic.getInstance().selectedResources = resources;
								TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "-----Set ListResources OK -------");
								TordenoUtils.logMessage(LogLevel.DEBUG, TordenoUtils.logTag, "-----Set Accommodation size = " + resources.size());
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					}	
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		// Also reached after an exception or with no extras at all, since a null date sends the
		// user home.
		if (Applic.getInstance().tripDate == null) {
			//invalid params go to home
			TordenoUtils.openHome(this);
			// finish() does not end onCreate, so the navigator below is still built.
			finish();
		}
		
		navigator = new TripNavigator(this);
	}
	
	@Override
	protected void onDestroy() {
		// navigator is null if onCreate did not reach its last line.
		if (navigator != null) {
			TordenoUtils.cancelTask(navigator.suggestionsLoader);
		}
		// Clears Applic's current trip, the same field TripNavigator.openTripList resets.
		Applic.getInstance().currentTrip = null;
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
		// Returns true for every item, including ones other than home.
		return true;
	}
}
