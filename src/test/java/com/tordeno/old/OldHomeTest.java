/*
 * Drives the old tabbed home and the screens its tabs open, checking results both on the device
 * and on the server through server(). Each test registers a fresh user on the server, signs in
 * locally and sets the current city, so that server-side changes belong to that test alone. Sync
 * tests preload pending local changes and set the sync flag, start the tabs, and wait for the flag
 * to clear before checking. Tab pages are found by their pager tags: position 0 is itineraries, 1
 * is the city guide and 2 is the profile. Most checks wait, because loads, syncs and downloads
 * finish asynchronously.
 */
package com.tordeno.old;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.location.Location;
import android.view.View;
import android.widget.TextView;

import com.tordeno.AppTest;
import com.tordeno.Applic;
import com.tordeno.ViewIds;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.core.util.TordenoUtils;
import com.tordeno.explore.ExploreHomeFragment;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.maps.PlacesMap;
import com.tordeno.places.PlacesListActFrag;
import com.tordeno.trips.TripsHomeFragOLD;
import com.tordeno.trips.list.TripListOLD;
import com.tordeno.trips.stages.TripsStageOneOLD;
import com.tordeno.trips.stages.TripsStageTwoV3;
import com.tordeno.home.HomeTabs_OLD;
import com.tordeno.profile.FoodThatLikeItemView;
import com.tordeno.profile.ProfileHomeFragment;
import com.tordeno.profile.WhatLikeToDoItemView;
import com.tordeno.resources.CityDao;
import com.tordeno.resources.Trip;
import com.tordeno.resources.TripTable;
import com.tordeno.resources.UserPreferencesFavoritesDao;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Job 37: the old tabbed home, its server sync, and the screens of its tabs. */
public class OldHomeTest extends AppTest {

	/** A new user on the server (so what a test changes there is its own), signed in on the device, in a chosen city. */
	static int newUserIn(int cityId) throws Exception {
		// nanoTime makes each e-mail unique, so every call registers a new user.
		String body = new JSONObject().put("email", "old" + System.nanoTime() + "@mail.example").put("password", "pw")
				.put("first_name", "Olga").put("last_name", "Velha").toString();
		// The new id comes from data.id in the reply. It is used to sign in and in later server
		// queries.
		int id = new JSONObject(server("POST", "/recursos/api/users/", body)).getJSONObject("data").getInt("id");
		signIn(id, "Olga");
		Applic.setActualCityId(cityId);
		// cachedCity is filled directly, so the tabs find the city already loaded.
		Applic.getInstance().cachedCity = CityDao.getInstance().findCityWithOverrides(cityId);
		return id;
	}

	static HomeTabs_OLD startTabs() throws InterruptedException {
		HomeTabs_OLD home = start(HomeTabs_OLD.class, new Intent(RuntimeEnvironment.getApplication(), HomeTabs_OLD.class));
		// Tests pick tabs only after tabsAdapter has been set.
		waitFor(() -> home.tabsAdapter != null);
		return home;
	}

	@Test
	public void tabbedHomeSendsTheDevicesPendingFavoriteAndFinishesTheSync() throws Exception {
		int user = newUserIn(4);
		UserPreferencesFavoritesDao.getInstance().updateFavorite(true, 4201, 1); // marked on the device, not yet sent
		// A set sync flag starts the upload when the tabs open. Its clearing is the signal the
		// tests wait on.
		SharedPrefController.setSyncWithServer(true);

		HomeTabs_OLD home = startTabs();
		waitFor(() -> !SharedPrefController.isSyncWithServer());
		assertEquals(6, home.getSupportActionBar().getTabCount());
		assertTrue(server("GET", "/mobile/update_user_preferences/?user_id=" + user, null)
				.contains("<favorite_resources><integer>4201</integer></favorite_resources>"));
		assertTrue(UserPreferencesFavoritesDao.getInstance().getSelectedFavorites().isEmpty());
	}

	@Test
	public void syncRemovesATripDeletedOnTheDeviceAndKeepsAFavoriteTheServerRefusesPending() throws Exception {
		int user = newUserIn(4);
		Trip trip = new Trip();
		// Adding the user id gives each test's trip its own id in the local table.
		trip.id = 900000 + user;
		trip.userId = user;
		trip.cityId = 4;
		trip.name = "Removed offline";
		TripTable.getInstance().open();
		TripTable.getInstance().insert(trip);
		// The trip is marked for deletion locally, so only the sync removes it.
		TripTable.getInstance().setLogicalDelete(trip.id, false); // as the saved-trips screen leaves a delete for the sync
		UserPreferencesFavoritesDao.getInstance().updateFavorite(true, 999999, 1); // a place the server does not know
		SharedPrefController.setSyncWithServer(true);

		startTabs();
		waitFor(() -> !SharedPrefController.isSyncWithServer());
		TripTable.getInstance().open();
		// After the sync, the trip is gone locally. The favorite the server does not know stays
		// selected, so it is still pending.
		assertNull(TripTable.getInstance().findById(trip.id));
		assertEquals(1, UserPreferencesFavoritesDao.getInstance().getSelectedFavorites().size());
	}

	@Test
	public void oldProfileSavesTheChosenFoodAndInterestsOnTheServerWhenLeft() throws Exception {
		int user = newUserIn(4);
		HomeTabs_OLD home = startTabs();
		home.getSupportActionBar().getTabAt(HomeTabs_OLD.tabMyProfile).select();
		// "android:switcher:<pager id>:<position>" is the tag that a FragmentPagerAdapter gives
		// its pages; position 2 is the profile.
		ProfileHomeFragment profile = (ProfileHomeFragment) home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + ViewIds.act_home_tabs_viewpager + ":2");
		// Six food types and at least one interest must be loaded before any row is used.
		waitFor(() -> profile.foodLikeContainer.getChildCount() == 6 && profile.likeToDoContainer.getChildCount() > 0);
		assertEquals("Olga", profile.nameView.getText().toString());

		// A click toggles the row's checkbox. By the server check below, the first type by name
		// has id 3.
		FoodThatLikeItemView fastFood = (FoodThatLikeItemView) profile.foodLikeContainer.getChildAt(0); // sorted by name
		fastFood.performClick();
		assertTrue(fastFood.checkBox.isChecked());
		WhatLikeToDoItemView interest = (WhatLikeToDoItemView) profile.likeToDoContainer.getChildAt(0);
		interest.seekBar.setProgress(80);
		// Moving the seek bar updates its value text at once.
		assertEquals("80", interest.valueText.getText().toString());

		// Leaving the profile tab triggers the save. waitFor polls the server until both the food
		// type and the interest at 80 are stored.
		home.getSupportActionBar().getTabAt(HomeTabs_OLD.tabGuideRio).select();
		waitFor(() -> {
			String prefs = server("GET", "/mobile/update_user_preferences/?user_id=" + user, null);
			return prefs.contains("<restaurant_types><integer>3</integer></restaurant_types>")
					&& prefs.contains("<category>" + interest.categoryId + "</category><interest>80</interest>");
		});
	}

	@Test
	public void oldProfileDownloadsTheOfflineMapOfRio() throws Exception {
		newUserIn(3);
		HomeTabs_OLD home = startTabs();
		home.getSupportActionBar().getTabAt(HomeTabs_OLD.tabMyProfile).select();
		ProfileHomeFragment profile = (ProfileHomeFragment) home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + ViewIds.act_home_tabs_viewpager + ":2");
		// The download row must be visible for this city before it is clicked.
		assertEquals(View.VISIBLE, profile.downloadLayout.getVisibility());
		profile.downloadLayout.performClick();
		// Once the completed flag is set, the stored path must open as an MBTiles database holding
		// tiles at zoom 12.
		waitFor(() -> SharedPrefController.isDownloadMapCompleted());
		SQLiteDatabase map = SQLiteDatabase.openDatabase(SharedPrefController.getMapDownloadDir(), null, SQLiteDatabase.OPEN_READONLY);
		try (Cursor tiles = map.rawQuery("SELECT count(*) FROM tiles WHERE zoom_level = 12", null)) {
			tiles.moveToFirst();
			assertTrue(tiles.getInt(0) > 0);
		}
		map.close();
	}

	@Test
	public void roadmapsTabShowsTheBestRoutesOpensOneAndPlansToday() throws Exception {
		newUserIn(4);
		start(LeftMenuHome.class, new Intent(RuntimeEnvironment.getApplication(), LeftMenuHome.class));
		// LeftMenuHome loads the city's best trips into cachedTrips, and the itineraries tab reads
		// them from there.
		waitFor(() -> Applic.getInstance().cachedTrips != null); // the city's best trips, as the home loads them
		HomeTabs_OLD home = startTabs(); // the itineraries tab is shown first
		TripsHomeFragOLD trips = (TripsHomeFragOLD) home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + ViewIds.act_home_tabs_viewpager + ":0");
		assertEquals("Routes picked for Porto Alegre", trips.routesMoreAccessedText.getText().toString());
		java.util.List<com.tordeno.trip.Trip> best = Applic.getInstance().cachedTrips;
		// At most four routes are shown, so a city with fewer best trips shows them all.
		assertEquals(Math.min(4, best.size()), trips.routeContainer.getChildCount());
		View route = trips.routeContainer.getChildAt(0);
		assertEquals(best.get(0).title, ((TextView) route.findViewById(ViewIds.widget_plan_route_text_title)).getText().toString());

		// Tapping the whole row opens the trip list and makes that trip the current one.
		route.findViewById(ViewIds.widget_plan_route_linear_full).performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		next(TripListOLD.class);
		assertEquals(best.get(0).title, Applic.getInstance().currentTrip.title);

		// Plan today builds a one-day trip and passes it in KEY_XML_TRIP_VO_EXTRA.
		trips.createFastRoadmapButton.performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		TripListOLD today = next(TripListOLD.class);
		com.tordeno.trip.Trip plan = (com.tordeno.trip.Trip) today.getIntent().getSerializableExtra("KEY_XML_TRIP_VO_EXTRA");
		assertEquals(Integer.valueOf(1), plan.travelDays);
		// By the check, ids of city 4's places divide to 4: 4201 / 1000 = 4.
		assertTrue(plan.days.get(0).activities.stream().anyMatch(a -> a.resourceId != null && a.resourceId / 1000 == 4)); // places of the city
	}

	@Test
	public void aDoubleTapOnPlanTodayOpensOneTrip() throws Exception {
		newUserIn(4);
		HomeTabs_OLD home = startTabs();
		TripsHomeFragOLD trips = (TripsHomeFragOLD) home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + ViewIds.act_home_tabs_viewpager + ":0");
		trips.createFastRoadmapButton.performClick();
		// The second tap follows at once. Exactly one trip list may start, and settle gives a late
		// start from the first tap time to show up.
		trips.createFastRoadmapButton.performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		settle();
		assertEquals(TripListOLD.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()); // the first tap's load was cancelled
	}

	@Test
	public void cityGuideTabOpensAListAndFindsPlacesAroundTheUser() throws Exception {
		newUserIn(4);
		HomeTabs_OLD home = startTabs();
		home.getSupportActionBar().getTabAt(HomeTabs_OLD.tabGuideRio).select();
		ExploreHomeFragment guide = (ExploreHomeFragment) home.getSupportFragmentManager()
				.findFragmentByTag("android:switcher:" + ViewIds.act_home_tabs_viewpager + ":1");
		assertEquals(View.GONE, guide.metroMapButton.getVisibility()); // Porto Alegre has no metro map

		guide.visitButton.performClick();
		// The visit button opens the places list with TYPE_EXTRA 2.
		assertEquals(2, next(PlacesListActFrag.class).getIntent().getIntExtra("TYPE_EXTRA", 0));

		Applic.getInstance().lastLocation = at(-30.034137, -51.213996); // at Mirante Tucano
		// Places around the user go to mapPlaces. All of them must be within a displayDistance of
		// 5, and place 4201, where the user stands, must be among them.
		guide.placesAroundMeButton.performClick();
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		next(PlacesMap.class);
		assertTrue(Applic.getInstance().mapPlaces.stream().anyMatch(p -> p.id == 4201));
		assertTrue(Applic.getInstance().mapPlaces.stream().allMatch(p -> p.displayDistance <= 5));
	}

	/**
	 * Builds a gps Location at the given point, for use as Applic.lastLocation.
	 */
	static Location at(double latitude, double longitude) {
		Location location = new Location("gps");
		location.setLatitude(latitude);
		location.setLongitude(longitude);
		return location;
	}

	@Test
	public void oldFirstStepOfATripTakesTheChosenDaysToTheNextStep() throws Exception {
		newUserIn(4);
		TripsStageOneOLD stage = start(TripsStageOneOLD.class, new Intent(RuntimeEnvironment.getApplication(), TripsStageOneOLD.class));
		// The screen opens with 3 days. In the dialog, position 4 gives "5".
		assertEquals("3", stage.dayValueText.getText().toString());
		stage.howManyDaysLayout.performClick();
		settle();
		AlertDialog days = (AlertDialog) ShadowDialog.getLatestDialog();
		days.getListView().performItemClick(null, 4, 4);
		settle();
		assertEquals("5", stage.dayValueText.getText().toString());

		// The next step receives the chosen total of days and today's date as its selected date.
		stage.nextButton.performClick();
		Intent two = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(TripsStageTwoV3.class.getName(), two.getComponent().getClassName());
		assertEquals(5, two.getIntExtra("TripStageTotalDays", 0));
		assertEquals(TordenoUtils.getTodayDateString(), two.getStringExtra("TripStageSelectedDate"));
	}
}
