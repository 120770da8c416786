package com.tordeno.profile;

import android.location.Address;

import com.tordeno.core.util.Callback;

import java.util.List;

public final class LocationAddressListener implements Callback {
	final ProfilePresenter presenter;
	
	protected LocationAddressListener(ProfilePresenter presenter) {
		this.presenter = presenter;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void onResult(Object result) {
		List<Address> addressList = (List<Address>) result;
		
		// Only the first address is used; a null or empty result leaves locationText unchanged.
		if (addressList != null && addressList.size() > 0) {
			Address address = addressList.get(0);
			String adminArea = "";
			
			if (address.getSubAdminArea() != null) {
            	adminArea = address.getSubAdminArea();
        	}
        	
			if (address.getAdminArea() != null) {
				// The separator is only added when a sub-admin area precedes the admin area: an
				// admin area "X" alone gives "X".
				adminArea = adminArea.isEmpty() ? address.getAdminArea() : adminArea + ", " + address.getAdminArea();
			}
			
			this.presenter.fragment.locationText.setText(adminArea);
		}
	}
}
