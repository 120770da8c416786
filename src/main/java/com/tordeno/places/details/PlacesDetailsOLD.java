/*
 * Shows one place's details and lets the user pick or drop it, talking to the rest of the app
 * mainly through the Applic singleton. onCreate binds every view, reads the screen's mode from
 * intent extras, makes sure Applic.selectedPlace is set (otherwise it opens the home screen and
 * finishes), and starts a MapLoadTask. loadPlaceDetails copies the selected resource into a
 * PlaceData, and setupMap or setupOsmMap builds the TripMap. The menu offers one action picked
 * from the mode flags, and its handler reports the choice through Applic fields or result code 10
 * before finishing. The lifecycle callbacks forward to the TripMap and the Facebook helper, and
 * onDestroy clears selectedPlace unless a hotel was chosen.
 */
package com.tordeno.places.details;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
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
import com.facebook.widget.FacebookDialog;
import com.google.android.gms.maps.MapView;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.R;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.facebook.FacebookHelper;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.maps.TripMap;

import java.util.ArrayList;

/**
 * Detail screen for the place held in Applic.selectedPlace. It reads its mode from intent extras
 * and reports choices back through Applic fields and the result code.
 */
public class PlacesDetailsOLD extends SherlockFragmentActivity {
	/**
	 * Facebook helper that onActivityResult, onPause, onResume and onDestroy forward to. The share
	 * branch of onOptionsItemSelected swaps it for a new instance, so it must not be cached
	 * elsewhere.
	 */
	private UiLifecycleHelper lifecycleHelper;

	/**
	 * Built during field initialisation with this activity, so it already exists when onCreate
	 * hands it to the first UiLifecycleHelper; later helpers reuse the same callback.
	 */
	private Session.StatusCallback sessionCallback = new FacebookSessionCallback(this);

	/**
	 * Set from the TYPE_EXTRA int and copied into Applic.currentPlaceType. Without that extra it
	 * stays 0, and loadPlaceDetails then fills no type-specific fields.
	 */
	public int placeType = 0;
	/**
	 * Stays null until loadPlaceDetails runs with a non-null Applic.selectedPlace.
	 */
	public PlaceData place = null;
	/**
	 * True when the screen was opened to choose a hotel; onCreateOptionsMenu then offers the "add
	 * this hotel" action.
	 */
	public boolean selectHotel = false;
	/**
	 * Position of the attraction this screen was opened for, or -1 when there is none. The remove
	 * action under the drag-list title needs -1, and the select/remove attraction actions need 0
	 * or more.
	 */
	public int selectedPosition = -1;
	/**
	 * Decides which attraction action is offered when selectedPosition is 0 or more: true gives
	 * "select", false gives "remove".
	 */
	public boolean attractionSelected = false;
	/**
	 * Set from TYPE_DETAIL_FROM_DRAG_LIST. It takes priority over every other mode when
	 * onCreateOptionsMenu picks the single action.
	 */
	private boolean fromDragList = false;
	/**
	 * Resource passed in SELECTED_RESOURCE_EXTRA. It is kept here even when Applic already holds a
	 * different selected place.
	 */
	public com.tordeno.resources.Place selectedResource = null;
	public FrameLayout topFrame;
	public TextView nameText, ratingNumberText, typeTitleText, typeDescriptionText, priceValueText, phoneNumberText, addressText, locationText,
			siteUrlText, reviewsText, descriptionValueText, durationText, beginsText, highlightsText, lowRateText, moneySignText, favoriteText, openWithText;
	public LinearLayout starsPartsLayout, reviewStarsPartsLayout, priceLayout, timeTableLayout, timeTableContainer, descriptionLayout, sourceLayout,
			phoneLayout, typeLayout, locationLayout, durationLayout, beginsLayout, highlightsLayout, bookingLayout, lowRateLayout, favoriteLayout,
			websiteLayout, reviewsLayout, starsRefLayout;
	public ImageView starImage1, starImage2, starImage3, starImage4, starImage5;
	public ImageView reviewStarImage1, reviewStarImage2, reviewStarImage3, reviewStarImage4, reviewStarImage5;
	public ImageView favoriteStar;
	public Button bookingButton, reportButton;
	public RelativeLayout mapLayout, osmContainer;
	public ScrollView scrollView;
	/**
	 * Created by setupMap or setupOsmMap. The lifecycle callbacks check it for null because it is
	 * unset until one of them runs.
	 */
	public TripMap mapHelper;
	com.google.android.gms.maps.GoogleMap googleMap;
	/**
	 * onDestroy checks it for null before cancelling its fetchTask and placeInfoTask.
	 */
	PlaceDetailsController detailImages;
	public ImageView kekantoLogo, foursquareLogo, wikipediaLogo, bookingLogo, riotourLogo, cityDiscoveryLogo, tripAdvisorLogo, locationIcon;
	/**
	 * Sections and controls that PlaceDetailsController shows, hides or wires by place type.
	 */
	public View buttonLoadReviews, layoutRefresh, layoutNotes, layoutDetails, layoutAddress, separatorWebsite, layoutCityInfo, layoutGeneralInfo,
			layoutAttractionInfo, layoutAccommodationInfo, layoutTourInfo, layoutExtraInfo, layoutFooterInfo;
	public TextView textOpeningHours;

	//Fill the details holder from the current selected resource
	void loadPlaceDetails() {
		// When nothing is selected this method does nothing, and place keeps its previous value
		// (null on first use).
		if (Applic.getInstance().selectedPlace != null) {
			place = new PlaceData();
			com.tordeno.resources.Place resource = Applic.getInstance().selectedPlace;
			place.id = resource.id;
			place.latitude = resource.latitude;
			place.resource = resource;
			// Looks up a stored image for this id first. Null falls back to the resource's own
			// photoUrl, and a value of six characters or fewer counts as no image: a 5-character
			// result becomes null, while a 7-character one is used as is.
			String imageUrl = com.tordeno.resources.PlaceImages.getImageUrl(resource.id);
			if (imageUrl == null) {
				imageUrl = resource.photoUrl;
			} else if (imageUrl.length() <= 6) {
				imageUrl = null;
			}
			place.imageUrl = imageUrl;
			place.rating = resource.getRating();
			place.city = Applic.getInstance().getCurrentCity();
			place.longitude = resource.longitude;
			place.neighborhood = resource.getDistrict();
			place.name = resource.name;
			place.reviewCount = resource.getPriceLevel();
			place.favoriteCount = resource.getCheckInCount();
			place.website = resource.getPhone();
			place.sources = resource.reviews;
			// Only Attraction resources carry categories; every other type leaves the field null,
			// whatever placeType says.
			place.categories = resource instanceof com.tordeno.resources.Attraction ? ((com.tordeno.resources.Attraction) resource).categories : null;
			// The cast below must match placeType: 1 restaurant, 2 attraction, 3 hotel, 4 nightlife, 5
			// tour. A mismatch throws ClassCastException, and any other value leaves the
			// type-specific fields unset.
			if (placeType == 2) {
				// Every branch falls back from the short address field to fullAddress when the
				// first is null, so address is null only if both are.
				com.tordeno.resources.Attraction attraction = (com.tordeno.resources.Attraction) Applic.getInstance().selectedPlace;
				place.phone = attraction.phone;
				place.address = attraction.address;
				if (place.address == null) {
					place.address = attraction.fullAddress;
				}
				place.description = attraction.description;
				place.typeLabel = getString(StringResourceIds.places_list_text_type);
				place.typeDescription = attraction.typeDescription;
				place.openingHours = attraction.openingHours;
				place.bookingUrl = attraction.bookingUrl;
			} else if (placeType == 3) {
				com.tordeno.resources.Accommodation2 hotel = (com.tordeno.resources.Accommodation2) Applic.getInstance().selectedPlace;
				place.phone = hotel.phone5;
				place.address = hotel.address5;
				if (place.address == null) {
					place.address = hotel.fullAddress;
				}
				place.description = hotel.description;
				place.typeLabel = getString(StringResourceIds.places_list_text_category);
				place.typeDescription = hotel.typeDescription;
				// The hotel's star rating is stored as ready-made text, not as a number.
				place.starsText = com.tordeno.resources.AccommodationDao.formatStars(hotel.starRating);
				place.bookingUrl = hotel.bookingUrl;
				place.price = hotel.lowRate;
			} else if (placeType == 1) {
				com.tordeno.resources.Restaurant restaurant = (com.tordeno.resources.Restaurant) Applic.getInstance().selectedPlace;
				place.phone = restaurant.phone;
				place.address = restaurant.address;
				if (place.address == null) {
					place.address = restaurant.fullAddress;
				}
				place.description = restaurant.description;
				place.typeLabel = getString(StringResourceIds.places_list_text_category);
				place.typeDescription = restaurant.typeDescription;
				place.priceRange = restaurant.price;
				place.bookingUrl = restaurant.bookingUrl;
			} else if (placeType == 4) {
				com.tordeno.resources.Nightlife event = (com.tordeno.resources.Nightlife) Applic.getInstance().selectedPlace;
				place.phone = event.phone2;
				place.address = event.address2;
				if (place.address == null) {
					place.address = event.fullAddress;
				}
				place.description = event.description;
				place.typeLabel = getString(StringResourceIds.places_list_text_category);
				place.typeDescription = event.typeDescription;
				place.bookingUrl = event.bookingUrl;
			} else if (placeType == 5) {
				com.tordeno.resources.Tour tour = (com.tordeno.resources.Tour) Applic.getInstance().selectedPlace;
				// Tours get a fresh one-item source list in place of the resource's reviews list
				// set above. It holds a ResourceImage of type 1 that points at the tour id.
				com.tordeno.resources.ResourceImage source = new com.tordeno.resources.ResourceImage();
				source.type = 1;
				source.resourceId = tour.id;
				place.sources = new ArrayList<>();
				place.sources.add(source);
				place.phone = tour.phone;
				place.address = tour.address;
				if (place.address == null) {
					place.address = tour.fullAddress;
				}
				place.description = tour.description;
				// Tours use an empty type label, not a string resource like the other branches.
				place.typeLabel = "";
				place.typeDescription = tour.typeDescription;
				place.tourSchedule = tour.startTime;
				// A duration of 0 or less leaves tourDuration unset, so no formatted text is
				// produced for it.
				if (tour.duration > 0) {
					place.tourDuration = TordenoUtils.formatDuration(tour.duration);
				}
				place.bookingUrl = tour.bookingUrl;
				place.price = tour.lowRate;
			}
			//Use the mobile booking site and the current affiliate id
			if (place.bookingUrl != null) {
				if (place.bookingUrl.indexOf("www.booking") > 0) {
					place.bookingUrl = place.bookingUrl.replace("www.booking", "m.booking");
				}
				// Both older affiliate tokens are mapped to the same third token. Each check uses
				// the same "greater than 0" rule as the host rewrite above.
				if (place.bookingUrl.indexOf("YOUR_AFFILIATE_ID_1") > 0) {
					place.bookingUrl = place.bookingUrl.replace("YOUR_AFFILIATE_ID_1", "YOUR_AFFILIATE_ID_3");
				}
				if (place.bookingUrl.indexOf("YOUR_AFFILIATE_ID_2") > 0) {
					place.bookingUrl = place.bookingUrl.replace("YOUR_AFFILIATE_ID_2", "YOUR_AFFILIATE_ID_3");
				}
			}
		}
	}

	 /**
	  * Returns true only when Google Play services report success and the MapView was created. On
	  * false the map layout is hidden and mapHelper stays as it was.
	  */
	 final boolean setupMap(Bundle savedInstanceState) {
		boolean mapReady = false;
		// The OSM container is hidden first, so only the Google map can show when this path
		// succeeds.
		osmContainer.setVisibility(View.GONE);

		int errorMSG = StringResourceIds.error_googleplay_services_not_available;
		boolean servicesUnavailable;
		try {
			// A result code of 0 is ConnectionResult.SUCCESS. Any other code, or an exception from
			// the check or the initialiser, shows the same long toast and marks the services as
			// unavailable.
			int resultCode = com.google.android.gms.common.GooglePlayServicesUtil.isGooglePlayServicesAvailable(this);
			if(resultCode == 0){
				// MapsInitializer must run before the map objects are used, so it is called only
				// on the success path.
				com.google.android.gms.maps.MapsInitializer.initialize(this);
				servicesUnavailable = false;
			} else {
				Toast.makeText(this, getString(errorMSG), Toast.LENGTH_LONG).show();
				servicesUnavailable = true;
			}
		} catch (Exception e) {
			Toast.makeText(this, getString(errorMSG), Toast.LENGTH_LONG).show();
			servicesUnavailable = true;
		}

		if(servicesUnavailable){
			mapLayout.setVisibility(View.GONE);
		} else {
			MapView mapView = (MapView) findViewById(ViewIds.act_places_details_map_mapview);
			mapView.setVisibility(View.VISIBLE);
			// MapView needs its own onCreate with the saved state before getMap can be used; later
			// lifecycle calls reach it through TripMap.
			mapView.onCreate(savedInstanceState);
			MapView tordenoMapView = (MapView) findViewById(ViewIds.act_places_details_map_mapview);
			googleMap = tordenoMapView.getMap();
			// The TripMap wraps this view and map. Its pause, resume and destroy calls are driven
			// from this activity's callbacks.
			mapHelper = new TripMap(this, mapView, googleMap, true, false);
			mapReady = true;
		}
		return mapReady;
	}

	/**
	 * OpenStreetMap alternative: shows the container and builds the TripMap on it without any Play
	 * services check, so it always returns true.
	 */
	boolean setupOsmMap() {
		osmContainer.setVisibility(View.VISIBLE);
		mapHelper = new TripMap(this, osmContainer, true, false);
		return true;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Passes results to the Facebook helper so a share dialog started from the menu gets its
		// outcome through FacebookDialogCallback. Whichever helper instance is current at that
		// moment receives it.
		lifecycleHelper.onActivityResult(requestCode, resultCode, data, new FacebookDialogCallback(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Setup facebook life cycle helper
		lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
		// The helper must get onCreate with the saved state before the later onResume, onPause and
		// onActivityResult forwards.
		lifecycleHelper.onCreate(savedInstanceState);

		// Window features have to be requested before setContentView, which is why this comes
		// before the layout is inflated.
		requestWindowFeature((long) Window.FEATURE_INDETERMINATE_PROGRESS);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setDisplayShowHomeEnabled(true);
		getSupportActionBar().setDisplayShowTitleEnabled(true);
		setSupportProgressBarIndeterminateVisibility(false);
		getSupportActionBar().setTitle(getString(StringResourceIds.places_details_title));

		//Inflate layout
		setContentView(LayoutResources.activity_places_details);

		//Find all views by their ids
		topFrame = (FrameLayout) findViewById(ViewIds.act_places_details_frame_top);
		nameText = (TextView) findViewById(ViewIds.act_places_details_text_name);

		starImage1 = (ImageView) findViewById(ViewIds.widget_item_place_image_star1);
		starImage2 = (ImageView) findViewById(ViewIds.widget_item_place_image_star2);
		starImage3 = (ImageView) findViewById(ViewIds.widget_item_place_image_star3);
		starImage4 = (ImageView) findViewById(ViewIds.widget_item_place_image_star4);
		starImage5 = (ImageView) findViewById(ViewIds.widget_item_place_image_star5);

		starsRefLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_stars_ref);

		reviewStarImage1 = (ImageView) findViewById(ViewIds.widget_item_place_image_star1_review);
		reviewStarImage2 = (ImageView) findViewById(ViewIds.widget_item_place_image_star2_review);
		reviewStarImage3 = (ImageView) findViewById(ViewIds.widget_item_place_image_star3_review);
		reviewStarImage4 = (ImageView) findViewById(ViewIds.widget_item_place_image_star4_review);
		reviewStarImage5 = (ImageView) findViewById(ViewIds.widget_item_place_image_star5_review);

		reviewStarsPartsLayout = (LinearLayout) findViewById(ViewIds.widget_item_place_linear_stars_parts_review);

		ratingNumberText = (TextView) findViewById(ViewIds.widget_item_place_text_rating_number);
		// The rating number is forced to white here, whatever the layout sets.
		ratingNumberText.setTextColor(Color.WHITE);
		starsPartsLayout = (LinearLayout) findViewById(ViewIds.widget_item_place_linear_stars_parts);

		typeTitleText = (TextView) findViewById(ViewIds.act_places_details_text_type_title);
		typeDescriptionText = (TextView) findViewById(ViewIds.act_places_details_text_type_description);
		priceLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_price);
		priceValueText = (TextView) findViewById(ViewIds.act_places_details_text_price_value);
		phoneNumberText = (TextView) findViewById(ViewIds.act_places_details_text_phone_number);
		addressText = (TextView) findViewById(ViewIds.act_places_details_text_addres);
		locationText = (TextView) findViewById(ViewIds.act_places_details_text_location);
		siteUrlText = (TextView) findViewById(ViewIds.act_places_details_text_site_url);
		reviewsText = (TextView) findViewById(ViewIds.act_places_details_text_reviews);

		timeTableLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_time_table);
		timeTableContainer = (LinearLayout) findViewById(ViewIds.act_places_details_linear_time_table_container);

		descriptionLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_description);
		descriptionValueText = (TextView) findViewById(ViewIds.act_places_details_text_description_value);

		sourceLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_source);

		kekantoLogo = (ImageView) findViewById(ViewIds.act_places_details_image_logo_kekanto);
		foursquareLogo = (ImageView) findViewById(ViewIds.act_places_details_image_logo_foursquare);
		wikipediaLogo = (ImageView) findViewById(ViewIds.act_places_details_image_logo_wikipedia);
		riotourLogo = (ImageView) findViewById(ViewIds.act_places_details_image_logo_riotur);
		bookingLogo = (ImageView) findViewById(ViewIds.act_places_details_image_logo_booking);
		cityDiscoveryLogo = (ImageView) findViewById(ViewIds.act_places_details_image_logo_citydiscovery);
		tripAdvisorLogo = (ImageView) findViewById(ViewIds.act_places_details_image_logo_tripadvisor);

		phoneLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_phone_number);
		locationIcon = (ImageView) findViewById(ViewIds.act_places_details_image_location);

		typeLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_type);
		locationLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_location);
		durationLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_duration);
		beginsLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_begins);

		durationText = (TextView) findViewById(ViewIds.act_places_details_text_duration);
		beginsText = (TextView) findViewById(ViewIds.act_places_details_text_begins_value);

		highlightsLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_highlights);
		highlightsText = (TextView) findViewById(ViewIds.act_places_details_text_highlights_value);

		bookingButton = (Button) findViewById(ViewIds.act_places_details_button_booking);
		bookingLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_booking);

		lowRateLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_price_low_rate);
		moneySignText = (TextView) findViewById(ViewIds.act_places_details_text_money_sign);
		lowRateText = (TextView) findViewById(ViewIds.act_places_details_text_value_low_rate);

		favoriteLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_favorite);
		favoriteText = (TextView) findViewById(ViewIds.act_places_details_text_favorite);

		websiteLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_website);
		mapLayout = (RelativeLayout) findViewById(ViewIds.act_places_details_linear_map);
		reviewsLayout = (LinearLayout) findViewById(ViewIds.act_places_details_linear_reviews);
		osmContainer = (RelativeLayout) findViewById(ViewIds.act_places_details_linear_osm_container);

		reportButton = (Button) findViewById(ViewIds.act_places_details_button_report_place);

		scrollView = (ScrollView) findViewById(ViewIds.act_places_details_scrollview);

		favoriteStar = (ImageView) findViewById(ViewIds.act_places_details_image_star_favorite);

		openWithText = (TextView) findViewById(ViewIds.act_places_details_text_open_with);

		// These sections are looked up through R.id, not ViewIds, and kept as plain View so the
		// controller can toggle their visibility.
		buttonLoadReviews = findViewById(R.id.act_places_details_button_load_reviews);
		layoutRefresh = findViewById(R.id.act_places_details_linear_refresh);
		layoutNotes = findViewById(R.id.act_places_details_linear_notes);
		layoutDetails = findViewById(R.id.act_places_details_linear_details);
		layoutAddress = findViewById(R.id.act_places_details_linear_address);
		separatorWebsite = findViewById(R.id.act_places_details_separator_website);
		layoutCityInfo = findViewById(R.id.act_places_details_linear_city_info);
		layoutGeneralInfo = findViewById(R.id.act_places_details_linear_general_info);
		layoutAttractionInfo = findViewById(R.id.act_places_details_linear_attraction_info);
		layoutAccommodationInfo = findViewById(R.id.act_places_details_linear_accommodation_info);
		layoutTourInfo = findViewById(R.id.act_places_details_linear_tour_info);
		layoutExtraInfo = findViewById(R.id.act_places_details_linear_extra_info);
		layoutFooterInfo = findViewById(R.id.act_places_details_linear_footer_info);
		textOpeningHours = (TextView) findViewById(R.id.act_places_details_text_opening_hours);

		//Get the selected resource
		if (getIntent() != null && getIntent().getExtras() != null) {
			// Without the extra, getInt returns 0, which matches none of the place types
			// loadPlaceDetails handles.
			placeType = getIntent().getExtras().getInt("TYPE_EXTRA");
			Applic.getInstance().currentPlaceType = placeType;
			selectHotel = getIntent().getExtras().getBoolean("TYPE_EXTRA_SELECT_HOTEL", false);
			// Defaults to -1, the "no attraction position" value that the menu logic tests for.
			selectedPosition = getIntent().getExtras().getInt("TYPE_SELECT_EXTRA_SELECT_ATTRACTION_POSITION", -1);
			attractionSelected = getIntent().getExtras().getBoolean("TYPE_SELECT_EXTRA_SELECT_ATTRACTION_SELECTED", false);
			fromDragList = getIntent().getExtras().getBoolean("TYPE_DETAIL_FROM_DRAG_LIST", false);

			// An existing selectedPlace wins. The extra only fills the slot when it is empty.
			Object obj = getIntent().getExtras().get("SELECTED_RESOURCE_EXTRA");
			// The extra is cast straight to Place, so it must hold a Place or a subclass. It fills
			// Applic.selectedPlace only when that slot is empty.
			if (obj != null) {
				selectedResource = (com.tordeno.resources.Place) obj;
				if (Applic.getInstance().selectedPlace == null) {
					Applic.getInstance().selectedPlace = selectedResource;
				}
			}
		}

		//Clear some values just in case
		Applic.getInstance().selectedAttractionPosition = -1;
		// Resetting these two fields means a caller reading them after this screen closes sees
		// only a choice made here; -1 and false mean no choice.
		Applic.getInstance().removeAttraction = false;

		//Verify the selected resource
		if (Applic.getInstance().selectedPlace == null) {
			// With no selected place there is nothing to show, so the user is sent home and this
			// activity finishes.
			TordenoUtils.openHome(PlacesDetailsOLD.this);
			finish();
		}

		//Start the details loading task
		new MapLoadTask(this, this, savedInstanceState).execute();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		try {
			// Priority: drag-list remove, then add hotel, then select or remove attraction. For
			// example, selectHotel true with selectedPosition 2 shows "add this hotel". A value of
			// 0 means no action item is added.
			int menuItem = 0;
			if (fromDragList) {
				menuItem = StringResourceIds.places_details_text_menu_remove;
			} else {
				if (selectHotel) {
					menuItem = StringResourceIds.places_maps_add_this_hotel;
				} else {
					if (selectedPosition >= 0) {
						if (attractionSelected) {
							menuItem = StringResourceIds.details_top_menu_button_select;
						} else {
							menuItem = StringResourceIds.details_top_menu_button_remove;
						}
					}
				}
			}

			if (menuItem != 0) {
				// The item is added by title text only, with no id. onOptionsItemSelected finds
				// the action by comparing this same title string.
				MenuItem item = menu.add(Applic.getInstance().getString(menuItem));
				item.setVisible(true).setTitle(Applic.getInstance().getString(menuItem)).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
			}
		} catch (Exception e) {
			// Any failure while building the menu is only logged, and the method still returns
			// true, so the menu is shown without the action.
			e.printStackTrace();
		}
		return true;
	}

	@Override
	protected void onDestroy() {
		// selectedPlace is kept only when a hotel was chosen, so the caller can still read the
		// selected hotel after this screen is destroyed.
		if (!Applic.getInstance().hotelSelected) {
			// With no hotel chosen the global selection is cleared, so the next details screen
			// starts empty.
			Applic.getInstance().selectedPlace = null;
		}
		if (mapHelper != null) {
			mapHelper.onDestroy();
		}
		try {
			setSupportProgressBarIndeterminateVisibility(false);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The controller's background tasks are cancelled so they do not outlive the activity.
		if (detailImages != null) {
			TordenoUtils.cancelTask(detailImages.fetchTask);
			TordenoUtils.cancelTask(detailImages.placeInfoTask);
		}
		super.onDestroy();
		// The Facebook helper is torn down after super.onDestroy. Because the share branch can
		// replace it, this destroys whichever instance is current.
		if (lifecycleHelper != null) {
			lifecycleHelper.onDestroy();
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Up navigation finishes the screen. The title checks below still run for the same item.
		switch (item.getItemId()) {
		case android.R.id.home:
			finish();
			break;
		}

		// Each action is matched by its displayed title. Drag-list remove applies only when
		// selectedPosition is -1, so it cannot be confused with the attraction remove below, which
		// needs a position of 0 or more.
		if ((item != null && item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.places_details_text_menu_remove)) || item == null
				&& StringResourceIds.places_details_text_menu_remove == 0) && selectedPosition == -1) {
			// Calling run, not start, executes the runnable on the current thread, so it finishes
			// before the result code is set.
			new Thread(new ProgressRunnable(PlacesDetailsOLD.this)).run();
			// Result code 10 is how the caller learns this place was removed from the drag list;
			// the other actions report through Applic fields instead.
			setResult(10);
			finish();
		} else if (item != null && item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.places_maps_add_this_hotel)) || item == null
				&& StringResourceIds.places_maps_add_this_hotel == 0) {
			// Setting this flag keeps selectedPlace alive in onDestroy, and makes any details
			// screen that resumes afterwards close itself.
			Applic.getInstance().hotelSelected = true;
			finish();
		} else if (item != null && item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.details_top_menu_button_select)) || item == null
				&& StringResourceIds.details_top_menu_button_select == 0) {
			// The caller reads selectedAttractionPosition and removeAttraction after this screen
			// closes. Here the flag is false, meaning select.
			Applic.getInstance().selectedAttractionPosition = selectedPosition;
			Applic.getInstance().removeAttraction = false;
			finish();
		} else if ((item != null && item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.details_top_menu_button_remove)) || item == null
				&& StringResourceIds.details_top_menu_button_remove == 0) && selectedPosition >= 0) {
			// Same position handoff as the select branch, but removeAttraction true tells the
			// caller to drop the attraction.
			Applic.getInstance().selectedAttractionPosition = selectedPosition;
			Applic.getInstance().removeAttraction = true;
			finish();
		} else if (item != null && item.getTitle().equals(Applic.getInstance().getString(StringResourceIds.places_details_text_share)) || item == null
				&& StringResourceIds.places_details_text_share == 0) {
			//The code below shares information on facebook
			Toast.makeText(PlacesDetailsOLD.this, "Share", Toast.LENGTH_SHORT).show();

			try {
				// A share dialog is built and shown only when a helper exists.
				if (lifecycleHelper != null) {
					// Publish the post using the Share Dialog
					FacebookDialog shareDialog = new FacebookDialog.ShareDialogBuilder(this)
							.setLink("https://developers.facebook.com/android").build();
					// A new helper replaces the field before the dialog call is tracked. The
					// previous one is paused and destroyed, and the new one is created and
					// resumed. The pending call is recorded on this new instance.
					lifecycleHelper.onPause();
					lifecycleHelper.onDestroy();
					lifecycleHelper = new UiLifecycleHelper(this, sessionCallback);
					lifecycleHelper.onCreate(null);
					lifecycleHelper.onResume();
					// present() launches the dialog and its pending call is tracked, so the later
					// onActivityResult can match the result on the same helper.
					lifecycleHelper.trackPendingDialogCall(shareDialog.present());
				}
			} catch (Exception e) {
				// If building or showing the dialog throws, a plain status post through
				// FacebookHelper is tried instead, and its own failure is only logged.
				e.printStackTrace();

				try {
					FacebookHelper.publishStatus(this, "Teste Manual");
				} catch (Exception e1) {
					e1.printStackTrace();
				}
			}
		}
		return true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (mapHelper != null) {
			mapHelper.onPause();
		}
		if (lifecycleHelper != null) {
			lifecycleHelper.onPause();
		}
	}

	@Override
	protected void onResume() {
		// Once a hotel has been chosen on any details screen, each one that comes back to the
		// foreground closes itself. finish is requested before super.onResume, which still runs.
		if (Applic.getInstance().hotelSelected) {
			finish();
		}
		// TripMap and the Facebook helper resume only after the activity itself, mirroring
		// onPause, where they pause after super.onPause.
		super.onResume();
		if (mapHelper != null) {
			mapHelper.onResume();
		}
		if (lifecycleHelper != null) {
			lifecycleHelper.onResume();
		}
	}

}
