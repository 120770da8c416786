/*
 * Fills the postal code and street from the device's last known location, and needs an internet
 * connection to do so. It copies Applic's lastLocation into the fragment, so NextClickListener
 * will later test that point against the city radius instead of geocoding the typed address.
 */
package com.tordeno.places.add;

import android.location.Address;
import android.location.Geocoder;
import android.view.View;
import android.widget.Toast;

import com.tordeno.Applic;
import com.tordeno.StringResourceIds;
import com.tordeno.core.util.ConnectivityReceiver;
import com.tordeno.core.util.LogLevel;
import com.tordeno.core.util.TordenoUtils;

import java.util.List;

final class FillLocationClickListener implements View.OnClickListener {
  
  final AddPlaceStep1Fragment fragment;
  
  FillLocationClickListener(AddPlaceStep1Fragment fragment) {
    
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View view) {
    
    try {
      
      if (ConnectivityReceiver.isConnectedToInternet()) {
        
        Applic app = Applic.getInstance();
        
        // Assigned even when null, which clears any location taken from an edited place.
        fragment.location = app.lastLocation;
       
        if (fragment.location != null) {
        
          Geocoder geocoder = new Geocoder(fragment.getActivity());
          // Asks for at most one address. Only the first is used, and each field is written only
          // when the geocoder returned a value for it.
          List<android.location.Address> addresses = geocoder.getFromLocation(fragment.location.getLatitude(), fragment.location.getLongitude(), 1);
          
          if (addresses != null && addresses.size() > 0) {
            
            Address adress = addresses.get(0);
            
            if (adress.getPostalCode() != null)
              fragment.cepEdit.setText(adress.getPostalCode());
            
            if (adress.getThoroughfare() != null)
              fragment.streetEdit.setText(adress.getThoroughfare());
          }
        } else {
        
          Toast.makeText(fragment.getActivity(), StringResourceIds.location_msg_yout_location_not_found, Toast.LENGTH_LONG).show();
        }
      } else {
        
        ConnectivityReceiver.showNoConnectionAlert(fragment.getActivity());
      }
      
    } catch (Exception e) {
      
      // Any failure, including geocoder I/O errors, is logged and shown to the user as the
      // location-not-found message.
      TordenoUtils.logMessage(LogLevel.ERROR, TordenoUtils.logTag, e.getMessage());
      Toast.makeText(fragment.getActivity(), StringResourceIds.location_msg_yout_location_not_found, Toast.LENGTH_LONG).show();
    }
  }
}
