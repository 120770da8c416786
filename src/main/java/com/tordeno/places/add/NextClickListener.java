/*
 * Validates step one and then either moves on to step two or starts geocoding. Name, street and
 * number are required and are checked in that order, and only the first missing one is reported;
 * the postal code is optional. With no location, the typed address is geocoded asynchronously and
 * GeocodeCallback continues the flow. With a location, the point must lie within the current
 * city's valid radius. A location that passes is packed with the form fields into arguments for
 * AddPlaceStep2Fragment.
 */
package com.tordeno.places.add;

import com.tordeno.AnimationRes;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.tasks.GeocodeLocationTask;
import com.tordeno.core.util.TordenoUtils;

import android.support.v4.app.FragmentTransaction;

final class NextClickListener implements View.OnClickListener {
	
	final AddPlaceStep1Fragment fragment;
	
	NextClickListener(AddPlaceStep1Fragment fragment) {
		
		this.fragment = fragment;
	}
	
    @Override
    public final void onClick(View view) {
        
        boolean isValid = false; 
        
        if (fragment.nameEdit.getText().length() > 0) {
          
        	if (fragment.streetEdit.getText().length() > 0) {
          
        		if (fragment.numberEdit.getText().length() > 0) {
        			
        			isValid = true;
        		
        		} else {
                	
        			Toast.makeText(fragment.getActivity(), StringResourceIds.add_new_place_step1_msg_field_number_required, Toast.LENGTH_LONG).show();
        		}
          
        	} else {
              
        		Toast.makeText(fragment.getActivity(), StringResourceIds.add_new_place_step1_msg_field_street_required, Toast.LENGTH_LONG).show();
        	}
        } else {
          
        	Toast.makeText(fragment.getActivity(), StringResourceIds.add_new_place_step1_msg_field_name_required, Toast.LENGTH_LONG).show();
        }
        
        if (isValid) {
          
        	boolean validLocation = false;
        	
        	// With no location yet, the geocode task runs with the postal code, street, number and
        	// region, and this click ends there: validLocation stays false and the final toast
        	// requires a location.
        	if (fragment.location == null) {
        		
        		String cep = fragment.cepEdit.getText().toString();
        		String street = fragment.streetEdit.getText().toString();
        		String number = fragment.numberEdit.getText().toString();
        		
        		GeocodeCallback callback = new GeocodeCallback(fragment);
        		GeocodeLocationTask task = new GeocodeLocationTask(fragment.getActivity(), callback, cep, street, number, fragment.region);
        		task.execute();
        	
        	} else if (fragment.location != null && fragment.region != null) {
          
                // The region's centre and validRadius define the accepted area, and a point
                // outside it is rejected with the invalid-location toast.
                if (TordenoUtils.isWithinDistance(fragment.region.validRadius,
                                                  fragment.region.latitude,
                                                  fragment.region.longitude,
                                                  fragment.location.getLatitude(), 
                                                  fragment.location.getLongitude())) {
                  
                  validLocation = true;
                }
        	}
          
          
        	if (validLocation) {
        		
        		double latitude = fragment.location.getLatitude();
            	double longitude = fragment.location.getLongitude();
                
            	// Uses the same keys and values that GeocodeCallback writes, so step two receives
            	// arguments of one shape from both paths.
            	Bundle args = new Bundle();
            	args.putBoolean("action_edit", fragment.editing);
            	args.putDouble("extra_latitude", latitude);
            	args.putDouble("extra_longitude", longitude);
          
            	args.putInt("extra_place_type", fragment.placeType);
            	args.putString("extra_name", fragment.nameEdit.getText().toString());
            	args.putString("extra_cep", fragment.cepEdit.getText().toString());
            	args.putString("extra_street", fragment.streetEdit.getText().toString());
            	args.putString("extra_number", fragment.numberEdit.getText().toString());
            	args.putString("extra_city", fragment.cityEdit.getText().toString());
            
            	// The photo is passed as a file path string, not as a URI.
            	if (fragment.photoUri != null)
            		args.putString("extra_image_path", fragment.photoUri.getPath());
          
            	AddPlaceStep2Fragment step2 = new AddPlaceStep2Fragment();
            	step2.setArguments(args);
          
            	FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
            	fragmentTransaction.setCustomAnimations(AnimationRes.push_left_in, AnimationRes.push_left_out, AnimationRes.push_right_in, AnimationRes.push_right_out);
            	// The back-stack entry lets Back or Up return to this step with its fields intact.
            	fragmentTransaction.addToBackStack(null);
            	fragmentTransaction.replace(ViewIds.container, step2);
            	fragmentTransaction.commit();
          
        	} else if (fragment.location != null) {
        		
        		Toast.makeText(fragment.getActivity(), StringResourceIds.add_new_place_step1_msg_invalid_location_place_city, Toast.LENGTH_LONG).show();
        	}
        }
      }
}
