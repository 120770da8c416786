/*
 * Receives the result of geocoding the typed address and, when it succeeds, moves the form to step
 * two. The result is a JSON object with a status and, when the status is OK, lat and lng. On OK it
 * builds the same argument bundle as NextClickListener, using the geocoded point, and replaces the
 * container with AddPlaceStep2Fragment on the back stack. ZERO_RESULTS and other statuses show
 * toasts. A null result, or one without a status, does nothing.
 */
package com.tordeno.places.add;

import com.tordeno.AnimationRes;
import android.os.Bundle;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.ViewIds;
import com.tordeno.core.util.Callback;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import org.json.JSONObject;

import android.support.v4.app.FragmentTransaction;

public final class GeocodeCallback implements Callback 
{
	final AddPlaceStep1Fragment fragment;
	
	protected GeocodeCallback(AddPlaceStep1Fragment parent) {
		
	      this.fragment = parent;
	}
	
	@Override
	public final void onResult(Object result) {
		
		JSONObject json = (JSONObject)result;
		
		if (json != null) {
			
			try {
				
				if (json.has("status")) {
					
					String status = json.getString("status");
					
					if (status.equals("OK")) {
						
						// getDouble throws when lat or lng is missing; the catch logs it and the
						// form stays on step one.
						double latitude = json.getDouble("lat");
						double longitude = json.getDouble("lng");
						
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
			            
				          if (fragment.photoUri != null)
				            args.putString("extra_image_path", fragment.photoUri.getPath());
				          
				          AddPlaceStep2Fragment step2 = new AddPlaceStep2Fragment();
				          step2.setArguments(args);
				          
				          FragmentTransaction fragmentTransaction = fragment.getFragmentManager().beginTransaction();
				          // Push animations on enter and exit, reversed on pop. addToBackStack
				          // lets Up or Back return to step one with its fields intact.
				          fragmentTransaction.setCustomAnimations(AnimationRes.push_left_in, AnimationRes.push_left_out, AnimationRes.push_right_in, AnimationRes.push_right_out);
				          fragmentTransaction.addToBackStack(null);
				          fragmentTransaction.replace(ViewIds.container, step2);
				          fragmentTransaction.commit();
				          
					} else if (status.equals("ZERO_RESULTS")) {
						
						Toast.makeText(fragment.getActivity(), StringResourceIds.add_new_place_step1_msg_address_search_no_results, Toast.LENGTH_LONG).show();
					
					} else {
						
						Toast.makeText(fragment.getActivity(), StringResourceIds.add_new_place_step1_msg_address_search_error, Toast.LENGTH_LONG).show();
						// The logged text is the same localized message the toast shows.
						TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, Applic.getInstance().getString(StringResourceIds.add_new_place_step1_msg_address_search_error));
					}
				}    
			
			} catch (Exception ex) {
				
				TordenoUtils.logException(LogLevel.ERROR, TordenoUtils.logTag, ex.getMessage(), ex);
			}    
		}
	}	
}
