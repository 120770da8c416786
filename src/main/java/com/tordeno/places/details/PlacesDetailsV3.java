/*
 * Shows one place and keeps its state in the Applic singleton: onCreate reads selectedPlace and
 * the intent extras, publishes the place type to Applic.currentPlaceType, and sets view visibility
 * for the have-been-here case or type 5 before building PlacesDetailsController. setupMap sets up
 * a Google MapView and a TripMap only when Play services are available. The lifecycle methods pass
 * pause, resume and destroy on to the TripMap and the Facebook UiLifecycleHelper. onDestroy also
 * cancels the controller's tasks and clears selectedPlace and currentPlaceDetails in Applic.
 */
package com.tordeno.places.details;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;
import com.facebook.Session;
import com.facebook.UiLifecycleHelper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.maps.TripMap;
import com.tordeno.resources.Place;
import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Detail screen for the place held in Applic.selectedPlace. It binds every view once, applies
 * default visibility by place type, and hands loading to PlacesDetailsController.
 */
public class PlacesDetailsV3 extends SherlockFragmentActivity {

	/**
	 * Set in setupMap from the MapView; it stays null when Play services are unavailable or
	 * setupMap has not run.
	 */
	public GoogleMap googleMap;
	/**
	 * Helper around the MapView and googleMap, created only in setupMap.
	 */
	public TripMap mapHelper;
	/**
	 * Taken from the TYPE_EXTRA intent extra; it stays 0 when the intent carries no extras.
	 */
	public int placeType = 0;
	public boolean mapLoaded = false;
	
	/**
	 * Created on the last line of onCreate; onDestroy cancels its placeInfoTask, favoriteTask and
	 * checkInTask.
	 */
	private PlacesDetailsController detailsHelper;
	
	/**
	 * True only when the selected place has placeType 3. It chooses the layout branch in onCreate
	 * and is passed to the controller.
	 */
	private boolean haveBeenHere = false;

	/**
	 * From the user_added_place extra, and false when that extra is missing.
	 */
	public boolean userAddedPlace = false;
	
	@Override
	protected void attachBaseContext(Context newBase) {
		// attachBaseContext runs before onCreate, so every resource lookup this activity makes
		// goes through CalligraphyContextWrapper.
		super.attachBaseContext(new CalligraphyContextWrapper(newBase));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
    	// The helper is created and given the saved state first. sessionCallback is a field
    	// initializer, so it is already set when onCreate runs.
    	facebookHelper = new UiLifecycleHelper(this, sessionCallback);
    	facebookHelper.onCreate(savedInstanceState);
        
	    // Android requires a window feature to be requested before setContentView below; the
	    // progress spinner then starts hidden.
	    this.requestWindowFeature(Window.FEATURE_INDETERMINATE_PROGRESS);
	    getSupportActionBar().setDisplayHomeAsUpEnabled(true);    	
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setTitle(getString(StringResourceIds.places_details_title));
		// Every findViewById call below needs this layout to be in place first.
		setContentView(LayoutResources.activity_places_details_v3);

        topFrame = (FrameLayout) findViewById(ViewIds.act_places_details_v3_frame_top);
        mapContainer = (RelativeLayout) findViewById(ViewIds.act_places_details_v3_relative_map);
        osmContainer = (RelativeLayout) findViewById(ViewIds.act_places_details_v3_linear_osm_container);
        mapImage = (ImageView) findViewById(ViewIds.act_places_details_v3_image_map);
        scrollView = (ScrollView) findViewById(ViewIds.act_places_details_v3_scrollview);
        nameText = (TextView) findViewById(ViewIds.act_places_details_v3_text_name);
        categoryText = (TextView) findViewById(ViewIds.act_places_details_v3_text_category);
        starsContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_stars_ref);
        star1 = (ImageView) findViewById(ViewIds.gen_widget_big_star_1);
        star2 = (ImageView) findViewById(ViewIds.gen_widget_big_star_2);
        star3 = (ImageView) findViewById(ViewIds.gen_widget_big_star_3);
        star4 = (ImageView) findViewById(ViewIds.gen_widget_big_star_4);
        star5 = (ImageView) findViewById(ViewIds.gen_widget_big_star_5);
        timeTableContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_time_table_container);
        descriptionContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_description);
        descriptionText = (TextView) findViewById(ViewIds.act_places_details_v3_text_description);
        showMoreDescriptionText = (TextView) findViewById(ViewIds.act_places_details_v3_text_show_more_description);
        favoriteContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_favorite);
        favoriteHeartImage = (ImageView) findViewById(ViewIds.act_places_details_v3_image_favorite_heart);
        favoriteText = (TextView) findViewById(ViewIds.act_places_details_v3_text_favorite);
        addressContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_address);
        phoneContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_phone);
        addressText = (TextView) findViewById(ViewIds.act_places_details_v3_text_address);
        cityText = (TextView) findViewById(ViewIds.act_places_details_v3_text_city);
        phoneText = (TextView) findViewById(ViewIds.act_places_details_v3_text_phone);
        buttonsDivider = (FrameLayout) findViewById(ViewIds.act_places_details_v3_frame_buttons_divisor);
        fragmentContainer = (FrameLayout) findViewById(ViewIds.act_places_details_v3_frame_frag_horiz_list_container);
        siteText = (TextView) findViewById(ViewIds.act_places_details_v3_text_site);
        seeAllCommentsText = (TextView) findViewById(ViewIds.act_places_details_v3_text_see_all_comments);
        priceContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_price);
        priceValueText = (TextView) findViewById(ViewIds.act_places_details_v3_text_price_value);
        priceIntText = (TextView) findViewById(ViewIds.act_places_details_v3_text_price_int);
        placeInfoContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_place_info);
        partnersBar = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_place_partners_bar);
        placeAddedBar = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_place_added_bar);
        userPhotoImage = (ImageView) findViewById(ViewIds.act_places_details_v3_place_added_bar_image_user_photo);
        userNameText = (TextView) findViewById(ViewIds.act_places_details_v3_place_added_bar_text_user_name);
        mapAddressContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_map_and_addres_container);
        mapTopDivider = (FrameLayout) findViewById(ViewIds.act_places_details_v3_frame_map_top_divisor);
        mapBottomDivider = (FrameLayout) findViewById(ViewIds.act_places_details_v3_frame_map_bottom_divisor);
        topRightContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_top_right_container);
        topReviewText = (TextView) findViewById(ViewIds.act_places_details_v3_text_top_review);
        ratingDescText = (TextView) findViewById(ViewIds.act_places_details_v3_text_top_avaliation_desc);
        ratingNumberText = (TextView) findViewById(ViewIds.act_places_details_v3_text_top_avaliation_number);
        facilitiesContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_facilities);
        facilitiesText = (TextView) findViewById(ViewIds.act_places_details_v3_text_facilities);
        showMoreFacilitiesText = (TextView) findViewById(ViewIds.act_places_details_v3_text_show_more_facilities);
        ratingDescContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_text_top_linear_avaliation_desc);
        highlightsContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_highlights);
        highlightsText = (TextView) findViewById(ViewIds.act_places_details_v3_text_highlights);
        showMoreHighlightsText = (TextView) findViewById(ViewIds.act_places_details_v3_text_show_more_highlights);
        // Cast to WidgetPriceDetailsLayout so its price, button and logo setters can be reached
        // through this field.
        priceDetailsBar = (WidgetPriceDetailsLayout) findViewById(ViewIds.act_places_details_v3_hotel_bar_linear_container_ref);
        checkinContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_checkin);
        checkinImage = (ImageView) findViewById(ViewIds.act_places_details_v3_image_checkin);
        checkinText = (TextView) findViewById(ViewIds.act_places_details_v3_text_checkin);
        tourStartTimeContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_tour_starttime);
        tourDurationContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_tour_duration);
        tourStartTimeText = (TextView) findViewById(ViewIds.act_places_details_v3_text_tour_starttime_value);
        tourDurationText = (TextView) findViewById(ViewIds.act_places_details_v3_text_tour_duration_value);
        starsDescContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_linear_stars_desc_container);
        wikipediaIcon = (ImageView) findViewById(ViewIds.act_places_details_v3_linear_place_partners_bar_image_wikipedia);
        foursquareIcon = (ImageView) findViewById(ViewIds.act_places_details_v3_linear_place_partners_bar_image_foursquare);
        kekantoIcon = (ImageView) findViewById(ViewIds.act_places_details_v3_linear_place_partners_bar_image_kekanto);
        reviewDescContainer = (LinearLayout) findViewById(ViewIds.act_places_details_v3_text_top_linear_review_desc);

        // Read once here; the same Applic field is checked again before the controller is built.
        Place selectedPlace = Applic.getInstance().selectedPlace;
        if(selectedPlace != null){
        	// A placeType of 3 puts the screen in the have-been-here layout; every other value, and
        	// a null place, leaves haveBeenHere false.
        	if(selectedPlace.placeType == 3){
        		haveBeenHere = true;
        	}
        }
        
		// Both the intent and its extras are null-checked. A launch without extras keeps placeType
		// at 0, userAddedPlace false and both dates null.
		if(getIntent() != null && getIntent().getExtras() != null){
			// Bundle.getInt returns 0 when the key is absent.
			placeType = getIntent().getExtras().getInt("TYPE_EXTRA");
			
			// Shared through the Applic singleton; onDestroy does not reset it.
			Applic.getInstance().currentPlaceType = placeType;
			
			userAddedPlace = getIntent().getExtras().getBoolean("user_added_place", false);
			// Check-in and check-out dates are kept as the strings passed in, or null when the
			// keys are absent.
			checkinDate = getIntent().getExtras().getString("extra_checkin_date");
			checkoutDate = getIntent().getExtras().getString("extra_checout_date");
		}
		
		// These are the defaults before any data arrives. Address, phone and city show "---" as
		// placeholders. Later lines can override earlier ones, so highlightsContainer
		// ends up GONE.
		categoryText.setVisibility(View.GONE);
		categoryText.setText("");
		siteText.setVisibility(View.VISIBLE);
		timeTableContainer.setVisibility(View.GONE);
		descriptionContainer.setVisibility(View.GONE);
		addressContainer.setVisibility(View.VISIBLE);
		addressText.setText("---");
		phoneContainer.setVisibility(View.VISIBLE);
		phoneText.setText("---");
		cityText.setVisibility(View.VISIBLE);
		cityText.setText("---");
		priceContainer.setVisibility(View.GONE);priceValueText.setText("");
		facilitiesContainer.setVisibility(View.GONE);
		priceDetailsBar.setVisibility(View.GONE);
		topRightContainer.setVisibility(View.VISIBLE);
		placeInfoContainer.setVisibility(View.VISIBLE);
		highlightsContainer.setVisibility(View.GONE);
		placeAddedBar.setVisibility(View.GONE);
		fragmentContainer.setVisibility(View.GONE);
		highlightsContainer.setVisibility(View.GONE);
		highlightsText.setVisibility(View.GONE);
		showMoreHighlightsText.setVisibility(View.GONE);
		tourStartTimeContainer.setVisibility(View.GONE);
		tourDurationContainer.setVisibility(View.GONE);
		ratingDescContainer.setVisibility(View.GONE);
		wikipediaIcon.setVisibility(View.VISIBLE);
		foursquareIcon.setVisibility(View.GONE);
		kekantoIcon.setVisibility(View.GONE);
				
		// The have-been-here branch takes priority over placeType: when haveBeenHere is true, the
		// type 5 settings are never applied.
		if(haveBeenHere){
			priceDetailsBar.setVisibility(View.VISIBLE);
			placeInfoContainer.setVisibility(View.GONE);
			partnersBar.setVisibility(View.GONE);
			checkinText.setText(StringResourceIds.places_details_v3_button_checkin_have_been_here);
		}else{
			priceDetailsBar.setVisibility(View.GONE);
			placeInfoContainer.setVisibility(View.VISIBLE);
			partnersBar.setVisibility(View.VISIBLE);
			// Type 5 hides the map-and-address block, the partners bar and both map dividers. It
			// shows the price bar instead and uses its own check-in button text.
			if(placeType == 5){
				mapAddressContainer.setVisibility(View.GONE);
				partnersBar.setVisibility(View.GONE);
				mapTopDivider.setVisibility(View.GONE);
				mapBottomDivider.setVisibility(View.GONE);
				priceDetailsBar.setVisibility(View.VISIBLE);
				checkinText.setText(StringResourceIds.places_details_v3_button_checkin_have_been_tour);
			}
		}
        
    	// With no selected place, the home screen is opened and this activity is finished.
    	if(Applic.getInstance().selectedPlace == null){
			TordenoUtils.openHome(PlacesDetailsV3.this);
			finish();
    	}
		
			
		// Constructed last, after every view field, placeType, userAddedPlace and both dates have
		// been set, and with the place read above.
		detailsHelper = new PlacesDetailsController(this, savedInstanceState, selectedPlace, haveBeenHere);
	}

	/**
	 * Returns true only when a MapView and a TripMap were set up. The OSM container is hidden in
	 * every case.
	 */
	public final boolean setupMap(Bundle savedInstanceState){
		boolean mapIsSet = false;
		
		int error;
		osmContainer.setVisibility(View.GONE);
		try{
			// Any exception from the availability check is handled the same way as an unavailable
			// service: error becomes 1 and a toast is shown.
			error = GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
			if (error == ConnectionResult.SUCCESS){
				MapsInitializer.initialize(this);
				// error is reduced to 0 on success and 1 otherwise. Because
				// ConnectionResult.SUCCESS is 0, the test below compares against it.
				error = 0;
			}else{
				error = 1;
				Toast.makeText(this, getString(StringResourceIds.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
			}
		}catch(Exception e){
			error = 1;
			Toast.makeText(this, getString(StringResourceIds.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
		}
		
		// When Play services are missing, the whole map container is hidden and no map objects are
		// created.
		if(error != ConnectionResult.SUCCESS && mapContainer != null){
			mapContainer.setVisibility(View.GONE);
		}else{
			MapView mapView = (MapView) findViewById(ViewIds.act_places_details_v3_map_mapview);
			mapView.setVisibility(View.VISIBLE);
			// MapView needs onCreate to be forwarded with the saved state before its map is used.
			mapView.onCreate(savedInstanceState);
			// The second lookup by the same ID returns the same MapView, so getMap reads the view
			// that was just created.
			googleMap = ( (MapView) findViewById(ViewIds.act_places_details_v3_map_mapview) ).getMap();
			mapIsSet = true;
			
        // mapHelper is assigned only here, so onPause, onResume and onDestroy skip it when the map
        // was never set up.
        mapHelper = new TripMap(this, mapView, googleMap, true, false);
	    
	    }
		
		return mapIsSet;
	}

    /**
     * View references filled once in onCreate; the public ones can be changed directly from
     * outside the activity.
     */
    public FrameLayout buttonsDivider, topFrame, fragmentContainer;
    private FrameLayout mapTopDivider, mapBottomDivider;
    public RelativeLayout mapContainer, osmContainer;
    public LinearLayout ratingDescContainer, mapAddressContainer, phoneContainer, addressContainer, reviewDescContainer, starsDescContainer, starsContainer, 
    timeTableContainer, tourDurationContainer, tourStartTimeContainer, checkinContainer, highlightsContainer, facilitiesContainer, priceContainer, descriptionContainer, favoriteContainer, placeInfoContainer, placeAddedBar, partnersBar, topRightContainer;
    public ImageView checkinImage, star1, star2, star3, star4, star5, foursquareIcon, wikipediaIcon, kekantoIcon, userPhotoImage, favoriteHeartImage, mapImage;
    public TextView nameText, categoryText, showMoreDescriptionText, siteText, seeAllCommentsText, descriptionText, favoriteText, phoneText, addressText, cityText, topReviewText, ratingDescText, ratingNumberText, showMoreFacilitiesText, facilitiesText, priceIntText, priceValueText, highlightsText, checkinText, userNameText, showMoreHighlightsText, tourDurationText, tourStartTimeText;
    public ScrollView scrollView;
    
    @Override
	protected void onDestroy() {
        // While the app is closing, or while the screen is re-created (e.g. on rotation) and reads
        // the place again, selectedPlace is left as is; otherwise it is cleared so a later screen
        // does not pick up this place.
        if(!Applic.getInstance().closingApp && !isChangingConfigurations()){
        	Applic.getInstance().selectedPlace = null;
        }
        
	    // The map helper is destroyed before super.onDestroy runs.
	    if(mapHelper != null)mapHelper.onDestroy();
	    
		// Any exception from hiding the spinner is printed and ignored, so the cleanup below still
		// runs.
		try{
			setSupportProgressBarIndeterminateVisibility(false);
		}catch(Exception e){
			e.printStackTrace();
		}
		
		// TordenoUtils.cancelTask is called on each of the controller's three task fields. The
		// controller is null only if onCreate never reached its last line.
		if(detailsHelper != null){
			TordenoUtils.cancelTask(detailsHelper.placeInfoTask);
			TordenoUtils.cancelTask(detailsHelper.favoriteTask);
			TordenoUtils.cancelTask(detailsHelper.checkInTask);
		}
		
		// Cleared on every destroy, including a configuration change, unlike selectedPlace above.
		Applic.getInstance().currentPlaceDetails = null;
		super.onDestroy();
		
		// The Facebook helper is destroyed after super.onDestroy, the reverse of the order used
		// for the map helper.
		if(facebookHelper != null){
			facebookHelper.onDestroy();
		}
		
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onPause() {
		// super.onPause runs first, then the map helper and the Facebook helper are paused.
		super.onPause();
		
		if(mapHelper != null)mapHelper.onPause();

		if(facebookHelper != null){
			facebookHelper.onPause();
		}
	}
    
	@Override
	protected void onResume() {
		// finish() does not end this method, and super.onResume must still be called, so the
		// helpers below are resumed even while the app is closing.
		if(Applic.getInstance().closingApp){
			finish();
		}
		
		super.onResume();
		
		if(mapHelper != null)mapHelper.onResume();
		
    	if(facebookHelper != null){
    		facebookHelper.onResume();
    	}
	}
	
	//Facebok		
	private UiLifecycleHelper facebookHelper;
    /**
     * Initialized together with the field, before onCreate passes it to the UiLifecycleHelper.
     */
    private Session.StatusCallback sessionCallback = new SessionStatusCallback(this);

    /**
     * From the extra_checout_date extra; null when absent.
     */
    public String checkoutDate;
    public String checkinDate;

	/**
	 * Visible for the have-been-here layout and for type 5, and hidden otherwise.
	 */
	public WidgetPriceDetailsLayout priceDetailsBar;

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		// The up arrow enabled in onCreate simply closes this screen.
		case android.R.id.home:
			finish();
			break;

		default:
			break;
		}

		// True is returned for every item, so each selection is reported as handled.
		return true;
	}
	
}
