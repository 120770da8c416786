/*
 * Second step of adding a place: it shows the location chosen earlier on a map with a marker,
 * collects contact details and passes submission to the listener classes. onCreateView finds the
 * views, reads the fragment arguments into the package fields, wires the finish button and both
 * map views to listeners, then builds the map through setupMap. The lifecycle overrides forward to
 * placesMap only once it exists. openPlacesMap and edit mode exchange places through
 * Applic.selectedPlace, and buildPlace turns the server reply into a typed Place after a save
 * succeeds.
 */
package com.tordeno.places.add;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.tordeno.Applic;
import com.tordeno.DrawableResources;
import com.tordeno.LayoutResources;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.PlaceAddTask;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.maps.PlacesMap;
import com.tordeno.maps.TripMap;
import com.tordeno.resources.Attraction;
import com.tordeno.resources.Nightlife;
import com.tordeno.resources.Place;
import com.tordeno.resources.Restaurant;
import com.tordeno.resources.Tour;

import org.json.JSONObject;

public final class AddPlaceStep2Fragment extends SherlockFragment {

	public GoogleMap googleMap;	
	public TripMap placesMap;
	public MapView mapView;
	public RelativeLayout mapLayout;
	public ImageView mapImage;
	public EditText phoneEdit;
	public EditText emailEdit;
	public EditText siteEdit;
	public EditText aboutEdit;
	public CheckBox publicCheck;	
	public TextView mapNameText;
	public TextView mapAddressText;
	private boolean mapInitialized = false;
	public Button finishButton;	
	public LinearLayout topMapContainer;
	/**
	 * Boxed so that null can mean no arguments were given. When arguments exist but lack a key,
	 * Bundle.getDouble yields 0.0 instead, which the map code treats as unset.
	 */
	Double latitude;
	Double longitude;
	String placeName;
	String postalCode;
	String street;
	String streetNumber;
	private String city;
	String imagePath;
	PlaceAddTask saveTask;
	/**
	 * Chooses the Place subclass in buildPlace (1 Restaurant, 2 Attraction, 4 Nightlife, 5 Tour)
	 * and is also passed to the details screen and the form.
	 */
	int placeType;
	
	/**
	 * Set from the action_edit argument. When true, fields are prefilled from Applic.selectedPlace
	 * and submitting does not save.
	 */
	boolean editMode = false;
	
	private Place editingPlace = null;
	
	/**
	 * Every JSON field is read before any is assigned, so a missing or mistyped key throws
	 * JSONException and returns the new object with nothing from the reply applied. Any other
	 * placeType leaves place null, so the first assignment throws and null is returned. Exceptions
	 * are printed, never rethrown.
	 */
	final Place buildPlace(JSONObject json)
	{
		Place place = null;
		try
		{
			if (placeType == 2)
			{
				place = new Attraction();
			}
			else if (placeType == 1)
			{
				place = new Restaurant();
			}
			else if (placeType == 4)
			{
				place = new Nightlife();
			}
			else if (placeType == 5)
			{
				place = new Tour();
			}
			else
			{				
				place = null;
			}
			
			int id = json.getInt("id");			
			String address = json.getString("phone");
			// A JSON null snapshot becomes a null website, and null coordinates become 0, instead
			// of failing the whole parse.
			String website = json.isNull("snapshot") ? null : json.getString("snapshot");
			String phone = json.getString("url");
			int cityId = json.getInt("city");
			String district = json.getString("address");
			String email = json.getString("email");
			String description = json.getString("description");
			String name = json.getString("name");
			double longitude =  json.isNull("longitude") ? 0 : json.getDouble("longitude");
			double latitude =  json.isNull("latitude") ? 0 : json.getDouble("latitude");
			
			
			place.id = id;
			place.setAddress(address);			
			place.setWebsite(website);
			place.setPhone(phone);
			place.cityId = cityId;
			place.setDistrict(district);
			place.setEmail(email);
			place.description = description;
			place.name = name;
			place.latitude = latitude;
			place.longitude = longitude;
			place.photoId = json.optInt("image"); // the id of the uploaded photo, which the details show
			place.selected = true;			
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return place;
	}
	
	/**
	 * placesMap is created only when setupMap succeeds, so each lifecycle forward is guarded; here
	 * it is destroyed before the superclass call.
	 */
	@Override
	public final void onDestroy()
	{		
		if (placesMap != null) {
			placesMap.onDestroy();
		}
		super.onDestroy();
	}
	
	@Override
	public final void onPause() {
		super.onPause();
		if (placesMap != null) {
			placesMap.onPause();
		}
	}
	
	@Override
	public final void onResume()
	{
		super.onResume();
		if (placesMap != null) {
			placesMap.onResume();
		}
	}
	
	final String getSiteUrl()
	{
		String url = siteEdit.getText().toString().trim();
		if (url.length() > 0 && !url.contains("http://") && !url.contains("https://"))
		{
			url = "http://" + url;
		}
		return url;
	}
	
	/**
	 * Returns true only when Play Services reports SUCCESS and the maps initializer does not
	 * throw. Otherwise it shows a toast, hides the map block and creates nothing. The MapView gets
	 * onCreate with the saved state before getMap, and the resulting TripMap is what the lifecycle
	 * overrides forward to.
	 */
	private boolean setupMap(Bundle bundle, Activity activity, View rootView)
	{
		mapLayout.setVisibility(View.VISIBLE);
		boolean haveProblem = false;		
		try {
			int status = GooglePlayServicesUtil.isGooglePlayServicesAvailable(activity);
			if (status != ConnectionResult.SUCCESS) {				
				Toast.makeText(activity, getString(StringResourceIds.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
				haveProblem = true;				
			} else {
				MapsInitializer.initialize(activity);
			}
		} catch (Exception e) {
			Toast.makeText(activity, getString(StringResourceIds.error_googleplay_services_not_available), Toast.LENGTH_LONG).show();
			haveProblem = true;			
		}
		
		boolean r = true;
		if (haveProblem) {
			if (mapLayout != null) {				
				mapLayout.setVisibility(View.GONE);
				r = false;
			}
		}
		else 
		{
			mapView = (MapView) rootView.findViewById(ViewIds.ad_new_place_step2_mapview);
			mapView.setVisibility(View.VISIBLE);
			mapView.onCreate(bundle);
			MapView mapView = (MapView) rootView.findViewById(ViewIds.ad_new_place_step2_mapview);
			googleMap = mapView.getMap();	
			placesMap = new TripMap(activity, mapView, googleMap, true, false);
		}
		return r;
	}
	
	public final void openPlacesMap()
	{
		// A coordinate of exactly 0 counts as unset. The place reaches PlacesMap through
		// Applic.selectedPlace rather than through the intent.
		if (latitude != 0 && longitude != 0 && placeName != null)
		{
			// Only position and name are set on this temporary place.
			Place p = new Place();
			p.latitude = latitude;
			p.longitude = longitude;
			p.name = placeName;
			Applic.getInstance().selectedPlace = p;
			Intent intent = new Intent(getActivity(), PlacesMap.class);
			intent.putExtra("TYPE_EXTRA", 9);
			intent.putExtra("map_place_location_extra", true);
			intent.putExtra("TYPE_EXTRA_SELECT_HOTEL", false);
			intent.putExtra("map_new_place_extra", true);
			startActivity(intent);
		}
	}
	
	/**
	 * All views are found before the arguments are read, because the listeners and setupMap rely
	 * on these fields. The marker is drawn only when the map exists, position and name are all
	 * present and neither coordinate is 0. If the map exists but any of the three is missing, the
	 * map block is hidden. The name and address labels are filled whether or not the map worked.
	 */
	@Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		View rootView = inflater.inflate(LayoutResources.frag_add_new_place_step_2, container, false);		
		finishButton = (Button) rootView.findViewById(ViewIds.ad_new_place_step2_button_finish);	
		phoneEdit = (EditText) rootView.findViewById(ViewIds.ad_new_place_step2_edit_phone);
		emailEdit = (EditText) rootView.findViewById(ViewIds.ad_new_place_step2_edit_email);
		siteEdit = (EditText) rootView.findViewById(ViewIds.ad_new_place_step2_edit_site);
		aboutEdit = (EditText) rootView.findViewById(ViewIds.ad_new_place_step2_edit_about_place);
		publicCheck = (CheckBox) rootView.findViewById(ViewIds.ad_new_place_step2_check_public);		
		mapNameText = (TextView) rootView.findViewById(ViewIds.ad_new_place_step2_text_map_name);
		mapAddressText = (TextView) rootView.findViewById(ViewIds.ad_new_place_step2_text_map_address);
		mapLayout = (RelativeLayout) rootView.findViewById(ViewIds.ad_new_place_step2_relative_map);
		topMapContainer = (LinearLayout) rootView.findViewById(ViewIds.ad_new_place_step2_linear_top_map_container);
		mapImage = (ImageView) rootView.findViewById(ViewIds.ad_new_place_step2_image_map);		
		mapNameText.setText("");
		mapAddressText.setText("");
		TordenoUtils.restrictInput(emailEdit);
		
		// Without arguments the location fields stay null, so the map is hidden and both labels
		// stay empty.
		if (getArguments() != null)
		{
			// Bundle getters return 0.0, 0 or null for absent keys, and editMode falls back to
			// false.
			latitude = getArguments().getDouble("extra_latitude");
			longitude = getArguments().getDouble("extra_longitude");
			placeName = getArguments().getString("extra_name");
			postalCode = getArguments().getString("extra_cep");
			street = getArguments().getString("extra_street");
			streetNumber = getArguments().getString("extra_number");
			city = getArguments().getString("extra_city");
			imagePath = getArguments().getString("extra_image_path");
			placeType = getArguments().getInt("extra_place_type");
			editMode = getArguments().getBoolean("action_edit", false);			
		}
		
		finishButton.setOnClickListener(new SubmitClickListener(this));		
		mapImage.setOnClickListener(new MapImageClickListener(this));
		topMapContainer.setOnClickListener(new MapContainerClickListener(this));		
		// False when Play Services failed, in which case placesMap is never created and the marker
		// block is skipped.
		mapInitialized = setupMap(savedInstanceState, getActivity(), rootView);
		try
		{
			if (mapInitialized)
			{
				if (latitude != null && longitude != null && placeName != null)
				{
					// Drop a marker on the new place and center the map on it
					TripMap map = placesMap;
					double lat = latitude;
					double lng = longitude;
					String name = placeName;
					// The float zoom is truncated to an int for centerOn.
					float zoom = TripMap.defaultZoom;
					if (lat != 0.0 && lng != 0.0 && map.useGoogleMaps)
					{
						LatLng position = new LatLng(lat, lng);
						BitmapDescriptor markerIcon = BitmapDescriptorFactory.fromResource(DrawableResources.ico_marker_red);
						map.googleMap.addMarker(new MarkerOptions().position(position).icon(markerIcon).title(name));
						map.centerOn(position, (int) zoom);
					}
				}
				else
				{
					mapLayout.setVisibility(View.GONE);
				}
			}
			if (placeName != null)
			{
				mapNameText.setText(placeName);
			}
			// Joins the non-empty parts with commas: street "Main St", an empty number and city
			// "Lyon" give "Main St, Lyon". All parts empty give an empty label.
			String addr = "";
			if (street != null && street.length() > 0)
			{
				addr = street;
			}
			if (streetNumber != null && streetNumber.length() > 0)
			{
				addr += (addr.length() > 0 ? ", " : "") + streetNumber;
			}
			if (city != null && city.length() > 0)
			{
				addr += (addr.length() > 0 ? ", " : "") + city;
			}
			mapAddressText.setText(addr);
		}
		catch (Exception e)
		{
			// Failures while placing the marker or filling the labels are only logged, so the view
			// is still returned.
			TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage(), e);
		}
		// Edit mode reads the place from Applic.selectedPlace. Values that isNullString rejects
		// leave the field as the layout defines it.
		if (editMode)
		{
			// Edit mode reuses the shared selected place rather than the arguments. With no
			// selected place the fields keep their layout values.
			editingPlace = Applic.getInstance().selectedPlace;
			if (editingPlace != null)
			{
				String value = null;
				value = editingPlace.getAddress();
				if (!TordenoUtils.isNullString(value)) {
					phoneEdit.setText(value);
				}
				value = editingPlace.getPhone();
				if (!TordenoUtils.isNullString(value)) {
					siteEdit.setText(value);
				}
				value = editingPlace.getEmail();
				if (!TordenoUtils.isNullString(value)) {
					emailEdit.setText(value);
				}
				value = editingPlace.description;
				if (!TordenoUtils.isNullString(value)) {
					aboutEdit.setText(value);
				}				
			}
		}
		return rootView;
	}
}
