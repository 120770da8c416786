/*
 * Four-page state adapter for PlacesListSelectionAct_OLD: each getItem call builds a new list
 * fragment through TordenoUtils.createAllPlacesFragment and stores it in the host field for that
 * page.
 */
package com.tordeno.places;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.tordeno.core.util.TordenoUtils;

final class PlacesTabsAdapter extends FragmentStatePagerAdapter {
	
	final PlacesListSelectionAct_OLD host;
	
	public PlacesTabsAdapter(PlacesListSelectionAct_OLD _host, FragmentManager fm) {
		super(fm);
		host = _host;
		
	}
	
	@Override
	public final Fragment getItem(int position) {
		// Pages 0 to 3 use list types 2, 1, 3 and 4; any other position returns null, though
		// getCount keeps positions within 0 to 3.
		switch (position) {
		case 0:
			host.firstFragment = TordenoUtils.createAllPlacesFragment(2);
			return host.firstFragment;
		case 1:
			host.secondFragment = TordenoUtils.createAllPlacesFragment(1);
			return host.secondFragment;
		case 2:
			host.thirdFragment = TordenoUtils.createAllPlacesFragment(3);
			return host.thirdFragment;
		case 3:
			host.fourthFragment = TordenoUtils.createAllPlacesFragment(4);
			return host.fourthFragment;
		default:
			return null;
		}
	}

	@Override
	public final int getCount() {
		return 4;
	}

}
