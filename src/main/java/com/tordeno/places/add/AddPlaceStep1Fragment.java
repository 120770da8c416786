/*
 * First step of adding or editing a place. It collects name, postal code, street, number and city,
 * plus an optional photo and a location, and hands them on through its click listeners. Its fields
 * are package-visible, so NextClickListener, FillLocationClickListener, AddPhotoClickListener,
 * GeocodeCallback and the photo runnables read and write them directly. location stays null until
 * it is filled from the device or from an edited place; when it is null NextClickListener geocodes
 * the typed address, and otherwise it tests the city radius. Photo results reach photoPicker
 * through onActivityResult, and the chooser callbacks post back to the UI thread.
 */
package com.tordeno.places.add;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockFragment;
import com.tordeno.Applic;
import com.tordeno.LayoutResources;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.resources.City;
import com.tordeno.resources.Place;

public final class AddPlaceStep1Fragment extends SherlockFragment  implements com.kbeanie.imagechooser.api.ImageChooserListener {

  public EditText nameEdit;
  public EditText cepEdit;
  public EditText streetEdit;
  public EditText numberEdit;
  public EditText cityEdit;
  
  public RelativeLayout addPhotoLayout;
  public ImageView placePhotoView;
  public TextView addPhotoText;
  
  public Button nextButton;
  public Button fillLocationButton;
  
  /**
   * Set by PhotoResultRunnable; its path travels to step two as extra_image_path.
   */
  Uri photoUri = null;
  String photoPath;
  int requestCode;
  com.kbeanie.imagechooser.api.ImageChooserManager photoPicker;
  
  int placeType = 0;
  boolean editing = false;
  private Place editedPlace = null;
  
  /**
   * The current city. It supplies the prefilled city text and the centre and radius used to accept
   * a location.
   */
  City region;
  Location location = null;
  
  @Override
  public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    View view = inflater.inflate(LayoutResources.frag_add_new_place_step_1, container, false);
    
    nextButton = (Button) view.findViewById(ViewIds.ad_new_place_step1_button_next);
    fillLocationButton = (Button) view.findViewById(ViewIds.ad_new_place_step1_button_fill_location);
    nameEdit = (EditText) view.findViewById(ViewIds.ad_new_place_step1_edit_name);
    cepEdit = (EditText) view.findViewById(ViewIds.ad_new_place_step1_edit_cep);
    streetEdit = (EditText) view.findViewById(ViewIds.ad_new_place_step1_edit_street);
    numberEdit = (EditText) view.findViewById(ViewIds.ad_new_place_step1_edit_number);
    cityEdit = (EditText) view.findViewById(ViewIds.ad_new_place_step1_edit_city);
    addPhotoLayout = (RelativeLayout) view.findViewById(ViewIds.ad_new_place_step1_relative_add_photo);
    placePhotoView = (ImageView) view.findViewById(ViewIds.ad_new_place_step1_image_place_photo);
    addPhotoText = (TextView) view.findViewById(ViewIds.ad_new_place_step1_text_add_photo);
    
    Bundle bundle = getArguments();
    
    if(bundle != null) {
    	placeType = bundle.getInt("extra_place_type");
    	editing = bundle.getBoolean("action_edit", false);
    }
    
    region = Applic.getInstance().getCurrentCity();
    
    if (region != null)
    	cityEdit.setText(region.name);
    
    nextButton.setOnClickListener(new NextClickListener(this));
    fillLocationButton.setOnClickListener(new FillLocationClickListener(this));
    addPhotoLayout.setOnClickListener(new AddPhotoClickListener(this));
    
    if (editing) {
    	
    	// Edit mode reads the place from Applic's selectedPlace; if none is set, the form stays
    	// empty.
    	editedPlace = Applic.getInstance().selectedPlace;
    	
    	if (editedPlace != null) {
    		
    		if (!TordenoUtils.isNullString(editedPlace.name))
    			nameEdit.setText(editedPlace.name);
    		
    		// The street field is filled from the place's getDistrict value.
    		String street = editedPlace.getDistrict();
    		
    		if (!TordenoUtils.isNullString(street))
    			streetEdit.setText(street);
    		
    		// A location built from the edited place's coordinates lets Next skip geocoding and go
    		// straight to the radius check.
    		location = new Location("dummyprovider");
    		location.setLatitude(editedPlace.latitude);
    		location.setLongitude(editedPlace.longitude);
    	}
    }
    
    // The fill button is shown only when TordenoUtils reports a valid location.
    if (TordenoUtils.hasValidLocation())
    	fillLocationButton.setVisibility(View.VISIBLE);
    else
    	fillLocationButton.setVisibility(View.GONE);
    
    return view;
  }
  
  @Override
  public final void onResume() {
    super.onResume();
    
    // Redraws the chosen photo whenever the fragment returns to the foreground, for example after
    // the picker closes. It does nothing while no photo has been chosen.
    showPhoto(photoUri);
  }

  
  /**
   * Shows the photo to the user by setting it to parent photo ImageView
   * @param contentUri The picture URI
   */
  void showPhoto(Uri contentUri) {
    
    if (contentUri != null) {
      
      try {
          
        placePhotoView.setImageURI(contentUri);
        addPhotoText.setVisibility(View.GONE);
       
      } catch (Exception e) {
        
        e.printStackTrace();
      }
    }
  }
  
  /**
   * Controls progress bar visibility
   * @param visible true to show the progress bar
   */
  void setProgressVisible(boolean visible) {
    try {
    	// Any exception, for example when the fragment has no activity, is printed and ignored.
    	getSherlockActivity().setSupportProgressBarIndeterminateVisibility(visible);
    } catch (Exception e) {
      e.printStackTrace();
    }
  }
  
  
  /**
   * Receives the chosen photo
   */
  @Override
  public final void onImageChosen(com.kbeanie.imagechooser.api.ChosenImage result) {

    // The chooser callbacks touch views, so each result or error is posted to the UI thread.
    Runnable runnable = new PhotoResultRunnable(this, result);
    getActivity().runOnUiThread(runnable);    
  }
  
  @Override
  public final void onError(String message) {

	Runnable runnable = new ErrorRunnable(this, message);
    getActivity().runOnUiThread(runnable);
  }

  @Override
  public final void onActivityResult(int requestCode, int resultCode, Intent data) {

    // 291 and 294 are the photo chooser's request codes
    if (resultCode == Activity.RESULT_OK  &&  (requestCode == 291 || requestCode == 294)) {
      
      // On an OK result with a matching code, the picker processes the data and later calls
      // onImageChosen or onError, and those paths hide progress. Any other result hides progress
      // here.
      photoPicker.submit(requestCode, data);
      
    } else {
      
      setProgressVisible(false);
    } 
  }

}
