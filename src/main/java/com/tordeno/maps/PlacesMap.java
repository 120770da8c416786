/*
 * Activity that shows a map for places. onCreate reads its mode flags from intent extras, then
 * builds a TripMap. It uses a Google Play Services MapView when Applic.isNotOfflineBuild() is
 * true, and a plain container otherwise. Last, it creates a RouteController that works with the
 * public views and flags. TripMap receives the activity's pause, resume and destroy callbacks, and
 * onDestroy also cancels the RouteController's routeLoadTask. In hotel selection mode, an extra
 * action bar item sets Applic's hotelSelected to true and closes the screen, after onCreate has
 * first reset that flag to false.
 */
package com.tordeno.maps;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.actionbarsherlock.view.Window;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.maps.MapView;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;

/**
 * The Class PlacesMap.
 */
public class PlacesMap extends SherlockActivity {

	/** The map delegate. */
	private RouteController mapDelegate;
	/** The map type. */
	public int mapType = 1;
	/** The from places list. */
	public boolean fromPlacesList = false;
	/** The trace route. */
	public boolean traceRoute = false;
	/** The place location. */
	public boolean placeLocation = false;
	/** The trace multiple route. */
	public boolean traceMultipleRoute = false;		
	/** The select hotel. */
	public boolean selectHotel = false;
	/** The new place. */
	public boolean newPlace = false;
	
	/** The selected day index. */
	public int selectedDayIndex;
	/** The bottom bar. */
	public LinearLayout bottomBar;
	/** The get me there bar. */
	public LinearLayout getMeThereBar;
	/** The walking button. */
	public Button walkingButton;
	/** The driving button. */
	public Button drivingButton;
	/** The bus button. */
	public Button busButton;
	/** The get me there button. */
	public Button getMeThereButton;
	/** The top bar. */
	public LinearLayout topBar;
	/** The left arrow button. */
	public Button leftArrowButton;
	/** The right arrow button. */
	public Button rightArrowButton;
	/** The day title text. */
	public TextView dayTitleText;
	/** The day count text. */
	public TextView dayCountText;
	/** The map container. */
	public RelativeLayout mapContainer;
	/** The map controller. */
	public TripMap mapController;

	/**
	 * Inits the map.
	 *
	 * @param savedInstanceState the saved instance state
	 * @return true, if successful
	 */
	private boolean initMap(Bundle savedInstanceState) {
		// mapOk becomes true only in the branch that builds the MapView-based TripMap, so any Play
		// Services failure returns false.
		boolean mapOk = false;
		boolean error = false;
		
		// The plain container is used only by the offline branch of onCreate, so it is hidden when
		// the MapView is used.
		mapContainer.setVisibility(View.GONE);

		try {
			//check if gpa are available
			int errorCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
			// MapsInitializer runs only when Play Services report SUCCESS; every other result code
			// is handled like a missing service.
			if(errorCode == ConnectionResult.SUCCESS)
				com.google.android.gms.maps.MapsInitializer.initialize(this);
			else{
				Toast.makeText(this, getString(StringResourceIds.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
				error = true;
			}

		} catch (Exception e) {
			// Any exception during the check or initialization gives the same toast and error path
			// as an unavailable service.
			Toast.makeText(this, getString(StringResourceIds.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
			error = true;
		}

		if (error) {
			// finish() does not end this method, which still returns false, so onCreate skips the
			// RouteController and calls finish() again.
			finish();
		} else {
			
			MapView mv= (MapView) findViewById(ViewIds.act_places_map_mapview);
			
			mv.setVisibility(View.VISIBLE);
			// MapView needs the Activity's onCreate forwarded with the saved state before the map
			// is used; pause, resume and destroy are forwarded later through TripMap.
			mv.onCreate(savedInstanceState); 
			// A second lookup with the same id gives the same view as mv.
			com.google.android.gms.maps.GoogleMap googleMap = ((MapView) findViewById(ViewIds.act_places_map_mapview)).getMap();
			this.mapController = new TripMap(this, mv, googleMap, false, false);
			mapOk = true;
		}
		return mapOk;
	}

	/*
	 * (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Window features must be requested before setContentView, so this call comes first.
		requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS); 
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);  
		// The title starts empty and is replaced at the placeLocation step below.
		getSupportActionBar().setTitle("");

		setContentView(LayoutResources.activity_places_map);
		
		this.bottomBar = (LinearLayout) findViewById(ViewIds.act_places_map_linear_bottom_bar);
		this.getMeThereBar = (LinearLayout) findViewById(ViewIds.act_places_map_linear_bottom_bar_getmethere);
		this.walkingButton = (Button) findViewById(ViewIds.act_places_map_button_bar_walking);
		this.drivingButton = (Button) findViewById(ViewIds.act_places_map_button_bar_driving);
		this.busButton = (Button) findViewById(ViewIds.act_places_map_button_bar_bus);
		this.getMeThereButton = (Button) findViewById(ViewIds.act_places_map_button_bar_getmethere);
		this.topBar = (LinearLayout) findViewById(ViewIds.act_places_map_linear_top_bar);
		this.leftArrowButton = (Button) findViewById(ViewIds.widget_top_bar_arrow_button_left_arrow);
		this.rightArrowButton = (Button) findViewById(ViewIds.widget_top_bar_arrow_button_right_arrow);
		this.dayTitleText = (TextView) findViewById(ViewIds.widget_top_bar_arrow_text_day_of_title);
		this.dayCountText = (TextView) findViewById(ViewIds.widget_top_bar_arrow_text_day_count);
		this.mapContainer = (RelativeLayout) findViewById(ViewIds.act_places_map_linear_osm_container);
		
		if (this.getIntent() != null && this.getIntent().getExtras() != null) {
			// Bundle.getInt returns 0 for a missing key, so when extras exist without TYPE_EXTRA,
			// mapType becomes 0 instead of the field default of 1; selectedDayIndex likewise
			// becomes 0.
			this.mapType = this.getIntent().getExtras().getInt("TYPE_EXTRA");
			this.fromPlacesList = this.getIntent().getExtras().getBoolean("map_from_places_list_extra", false);
			this.traceRoute = this.getIntent().getExtras().getBoolean("map_trace_route_extra", false);
			this.placeLocation = this.getIntent().getExtras().getBoolean("map_place_location_extra", false);
			this.traceMultipleRoute = this.getIntent().getExtras().getBoolean("map_trace_multiple_route_extra", false);
			this.selectedDayIndex = this.getIntent().getExtras().getInt("actual_day_index_extra");
			this.selectHotel = this.getIntent().getExtras().getBoolean("TYPE_EXTRA_SELECT_HOTEL", false);
			this.newPlace = this.getIntent().getExtras().getBoolean("map_new_place_extra", false);
		}

		getMeThereButton.setVisibility(View.GONE);
		// The flag is cleared on every create, so only a choice made from this screen's hotel menu
		// item can set it to true.
		Applic.getInstance().hotelSelected = false;

		boolean mapInited = false;
		if (Applic.isNotOfflineBuild()) {
			mapInited = initMap(savedInstanceState);	
		} else {
			// In offline builds the map is drawn in the container view instead, and this path
			// always counts as initialized.
			this.mapContainer.setVisibility(View.VISIBLE);
			this.mapController = new TripMap(this, this.mapContainer, false, false);
			mapInited = true;
		}

		if (this.placeLocation) {
			getSupportActionBar().setTitle(StringResourceIds.places_details_button_get_me_there);
		}

		// RouteController is created only when a map exists, which leaves mapDelegate null after a
		// failed init; onDestroy checks for that.
		if (mapInited) {
			// Init controller
			this.mapDelegate = new RouteController(this);
		} else {
			try{
				finish();
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/*
	 * (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onCreateOptionsMenu(com.actionbarsherlock.view.Menu)
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// The hotel item is added only in selectHotel mode. Its title string is the one
		// onOptionsItemSelected compares against.
		if(this.selectHotel){
			MenuItem item = menu.add(Applic.getInstance().getString(StringResourceIds.places_maps_add_this_hotel));
			item.setVisible(true).setTitle(Applic.getInstance().getString(StringResourceIds.places_maps_add_this_hotel)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);	
		}	
		return true;
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onDestroy()
	 */
	@Override
	protected void onDestroy() {
		// mapController is null when the Play Services path failed before TripMap was built.
		if (this.mapController != null) {
			this.mapController.onDestroy();
		}

		if (this.mapDelegate != null) {
			// This cancels any route loading still running in the RouteController when the
			// Activity goes away.
			TordenoUtils.cancelTask(this.mapDelegate.routeLoadTask);
		}
		super.onDestroy();
	}

	/*
	 * (non-Javadoc)
	 * @see com.actionbarsherlock.app.SherlockActivity#onOptionsItemSelected(com.actionbarsherlock.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}
		// The hotel item was added by title with no id, so it is recognized by comparing its title
		// with the same string resource.
		if(item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.places_maps_add_this_hotel))){
			// Setting the flag before finish() records the hotel choice in Applic.
			Applic.getInstance().hotelSelected = true;
			finish();
		}
		return true;
	};

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		
		// TripMap gets the pause callback after the Activity's own, and only when it was created.
		if (mapController != null) {
			mapController.onPause();
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.app.Activity#onResume()
	 */
	@Override
	protected void onResume() {
		super.onResume();
		
		// TripMap gets the resume callback after the Activity's own, and only when it was created.
		if (this.mapController != null) {
			this.mapController.onResume();
		}
	}
}
