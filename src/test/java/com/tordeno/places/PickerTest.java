/*
 * Drives the tabbed place picker through Robolectric in two scenarios. In the first, one
 * attraction and one restaurant are checked in two different tabs and saved. The picker must then
 * finish and leave exactly those two names in Applic.selectedResources, in the order they were
 * checked. In the second, a GPS fix is planted before the city is entered, and "around me" is
 * opened from the drawer. Its "all" tab must sort rows by distance and contain types 1 to 4, and
 * tapping a type-3 row must start details with that type.
 */
package com.tordeno.places;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.home.navdrawer.BaseDrawerActivity;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.resources.Place;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** Job 20: the place picker with tabs hands the places checked in its tabs back to its caller; "around me" from the drawer. */
public class PickerTest extends InCityTest {

	@Test
	public void placesCheckedInTwoTabsAreHandedBack() throws Exception {
		LeftMenuHome home = enterCity("Rio de Janeiro");
		// as the trip wizard's "places you must see" opens it
		TordenoUtils.openPlacesSelection(home, false, false, true, "reviews");
		// The picker is the activity that openPlacesSelection started, taken from the
		// started-activity queue.
		PlacesListSelectionAct2 picker = next(PlacesListSelectionAct2.class);
		// Both tabs must hold at least ten rows before any row view is touched, so that child 0
		// and child 1 exist when clicked.
		waitFor(() -> names(picker.attractionsFragment).size() >= 10 && names(picker.restaurantsFragment).size() >= 10);
		String attraction = names(picker.attractionsFragment).get(0);
		picker.attractionsFragment.placesListView.getChildAt(0).findViewById(ViewIds.widget_item_place_linear_check_select).performClick();
		// Switching tabs goes through the action bar navigation, and settle lets the restaurants
		// tab lay out its rows before row 1 is read and clicked.
		picker.getSupportActionBar().setSelectedNavigationItem(PlacesListSelectionAct2.restaurantsTabIndex);
		settle();
		String restaurant = names(picker.restaurantsFragment).get(1);
		picker.restaurantsFragment.placesListView.getChildAt(1).findViewById(ViewIds.widget_item_place_check_select).performClick();
		tapAction(picker, "Save");

		// A finishing picker shows that Save ended the screen rather than leaving it open.
		assertTrue(picker.isFinishing());
		List<String> handedBack = new ArrayList<>();
		for (Place place : Applic.getInstance().selectedResources) {
			handedBack.add(place.name);
		}
		// The list comparison checks the order as well as the content, so the attraction checked
		// first must come first.
		assertEquals(Arrays.asList(attraction, restaurant), handedBack);
	}

	/** Around me lists the places of every type near the device, nearest first, and opens each with its own type. */
	@Test
	public void aroundMeListsEveryTypeNearestFirst() throws Exception {
		// The fix is set as the last known GPS location before the city is entered, and the test
		// then waits until the app's lastLocation is filled.
		Location here = new Location(LocationManager.GPS_PROVIDER);
		here.setLatitude(-22.9068);
		here.setLongitude(-43.1729);
		here.setTime(System.currentTimeMillis());
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, here);
		LeftMenuHome home = enterCity("Rio de Janeiro");
		waitFor(() -> Applic.getInstance().lastLocation != null);
		home.selectItem(BaseDrawerActivity.aroundMeIndex);
		PlacesListSelectionAct2 picker = next(PlacesListSelectionAct2.class);
		PlacesListFragment all = picker.allFragment;
		waitFor(() -> names(all).size() >= 10);
		List<Integer> types = new ArrayList<>();
		// Each row records its placeType, and each row's distance must be at least its
		// predecessor's: 120, 120, 300 passes, while 300 then 250 fails.
		for (int i = 0; i < all.listController.adapter.getCount(); i++) {
			Place place = all.listController.adapter.getPlace(i);
			types.add(place.placeType);
			assertTrue(i == 0 || place.distanceMeters >= all.listController.adapter.getPlace(i - 1).distanceMeters);
		}
		// containsAll ignores order and repeats, so one row of each type from 1 to 4 is enough.
		assertTrue(types.containsAll(Arrays.asList(1, 2, 3, 4)));

		// indexOf gives the first hotel row, and the check above guarantees there is one, so the
		// index is never -1.
		int hotel = types.indexOf(3);
		// setSelection scrolls the row into view; getChildAt counts from the first visible row, so
		// for a hotel at position 14 with 14 first visible, child 0 is clicked.
		all.placesListView.setSelection(hotel);
		settle();
		all.placesListView.getChildAt(hotel - all.placesListView.getFirstVisiblePosition())
				.findViewById(ViewIds.widget_item_place_linear_full_widget).performClick();
		// TYPE_EXTRA is read with a default of 0, so a details intent without it fails the check
		// against 3.
		Intent details = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(3, details.getIntExtra("TYPE_EXTRA", 0));
	}
}
