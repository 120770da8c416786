/*
 * Walks the drawer home and the city home the way a user reaches them. The splash screen loads the
 * lookup tables and is then skipped, the city list picks a city, and the drawer home counts as
 * ready once its city info is visible. Tests then reach the city fragment and its child section
 * fragments by container id, tap list rows and buttons, and check which activity starts and which
 * extras it carries. Gallery tests compare the top-left pixel of the full-size photo with each
 * grid thumbnail, so only the tapped cell may match.
 */
package com.tordeno.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.tordeno.Applic;
import com.tordeno.AppTest;
import com.tordeno.Splash;
import com.tordeno.ViewIds;
import com.tordeno.cities.CitiesList;
import com.tordeno.core.util.SharedPrefController;
import com.tordeno.explore.ServicesWebViewFragment;
import com.tordeno.home.navdrawer.LeftMenuHome;
import com.tordeno.login.LoginManager;
import com.tordeno.login.LoginSepareteNew;
import com.tordeno.login.authenticate.LoginAuth;
import com.tordeno.login.terms.LoginTerms;
import com.tordeno.places.PlacesListActFrag;
import com.tordeno.places.PlacesListSelectionAct2;
import com.tordeno.places.details.PlacesDetailsV3;
import com.tordeno.places.photo.PlacesPhotoGalleryGrid;
import com.tordeno.places.photo.PlacesPhotoGalleryGridBigSize;
import com.tordeno.resources.Place;
import com.tordeno.resources.User;
import com.tordeno.resources.UserDao;
import com.tordeno.trip.Trip;
import com.tordeno.trips.fraglistview.ActFragTripListView;
import com.tordeno.trips.list.TripListV3;
import com.tordeno.trips.stages.TripsStageOneV3;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** Jobs 12 to 15: the drawer home, the city home, its sections and the photo galleries (the city's, a place's). */
public class HomeTest extends AppTest {

	/** Positions in the city list. */
	private static final int PORTO_ALEGRE = 0, RIO = 1, SAO_PAULO = 2;

	/**
	 * The drawer home of a city, reached as the user does: the app's start (which loads the lookup tables
	 * that the lists read), then the city list, where the city at that position is chosen.
	 */
	private static LeftMenuHome home(int position) throws InterruptedException {
		start(Splash.class, new Intent(RuntimeEnvironment.getApplication(), Splash.class));
		// Waits both for every lookup table and for the splash screen's next activity. That intent
		// is then consumed, so later checks of the next started activity see only what the test
		// itself triggers.
		waitFor(() -> Applic.getInstance().hasAllLists() && shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		CitiesList cities = start(CitiesList.class, new Intent(RuntimeEnvironment.getApplication(), CitiesList.class));
		waitFor(() -> cities.gridView.getAdapter() != null);
		tap(cities.gridView, position);
		LeftMenuHome home = next(LeftMenuHome.class);
		// Visible city info means the city's data has arrived, so callers can read the fragment's
		// fields.
		waitFor(() -> cityHome(home).cityInfoLayout.getVisibility() == View.VISIBLE);
		return home;
	}

	private static HomeFragment2 cityHome(LeftMenuHome home) {
		// The city home is whatever fragment is in the drawer's content frame. The cast fails if
		// another section has replaced it.
		return (HomeFragment2) home.getSupportFragmentManager().findFragmentById(ViewIds.content_frame);
	}

	/** The section in the given container of the city home, once its list has come. */
	private static HomeFragment section(LeftMenuHome home, int container) throws InterruptedException {
		// Each section is a child fragment of the city home, looked up by its container id; the
		// wait ensures its rows can be read and tapped.
		HomeFragment section = (HomeFragment) cityHome(home).getChildFragmentManager().findFragmentById(container);
		waitFor(() -> section.listView.getAdapter() != null);
		return section;
	}

	private static void tap(AdapterView<?> list, int position) throws InterruptedException {
		// Passes the position as the item id as well, then settles so that click handlers have run
		// before the checks.
		list.performItemClick(list.getChildAt(position), position, position);
		settle();
	}

	private static Intent started(Class<?> type) {
		// Consumes the next started activity and asserts its class. If nothing was started, the
		// intent is null and getComponent throws instead of the assertion failing.
		Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
		assertEquals(type.getName(), intent.getComponent().getClassName());
		return intent;
	}

	private static String text(View view) {
		return ((TextView) view).getText().toString();
	}

	@Test
	public void drawerShowsTheUserWithThePhotoAndEveryItemOpensItsSection() throws Exception {
		User carla = new User();
		carla.id = 4;
		carla.firstName = "Carla";
		carla.lastName = "Dias";
		carla.facebookId = "100000004";
		// The user is stored locally first, and the returned record is then set as the logged-in
		// user.
		LoginManager.saveUser(UserDao.saveUser(RuntimeEnvironment.getApplication(), carla));
		Location rio = new Location(LocationManager.GPS_PROVIDER);
		rio.setLatitude(-22.95);
		rio.setLongitude(-43.2);
		rio.setTime(System.currentTimeMillis());
		// The fine-location permission together with a fresh GPS fix near Rio gives the app a
		// location.
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
		shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE))
				.setLastKnownLocation(LocationManager.GPS_PROVIDER, rio);

		LeftMenuHome home = home(RIO);
		assertEquals("Carla Dias", text(home.findViewById(ViewIds.nav_draw_header_text_name_user)));
		// Carla's picture, from the replacement server, behind her name
		waitFor(() -> home.headerBackground.getDrawable() instanceof BitmapDrawable);

		ListView drawer = (ListView) home.findViewById(ViewIds.left_drawer);
		// Drawer rows 1 to 6 each replace the city home in the content frame and set the
		// action-bar title to that section's name.
		String[] sections = {"Home", "Attractions", "Restaurants", "Hotels", "Itineraries", "Tours", "Nightlife"};
		for (int i = 1; i < sections.length; i++) {
			tap(drawer, i);
			assertEquals(sections[i], home.getSupportActionBar().getTitle().toString());
			assertFalse(home.getSupportFragmentManager().findFragmentById(ViewIds.content_frame) instanceof HomeFragment2);
		}
		// Row 7 starts the place selection list, row 8 shows the services page in the content
		// frame, row 9 opens the city list with its back-button flag, row 10 opens the terms, and
		// row 0 brings the city home back.
		tap(drawer, 7);
		started(PlacesListSelectionAct2.class);
		tap(drawer, 8);
		assertTrue(home.getSupportFragmentManager().findFragmentById(ViewIds.content_frame) instanceof ServicesWebViewFragment);
		tap(drawer, 9);
		assertTrue(started(CitiesList.class).getBooleanExtra("key_show_back_button", false));
		tap(drawer, 10);
		started(LoginTerms.class);
		tap(drawer, 0);
		assertTrue(home.getSupportFragmentManager().findFragmentById(ViewIds.content_frame) instanceof HomeFragment2);
	}

	@Test
	public void guestHeaderOffersTheLoginsAndAroundMeWithoutALocationOnlyWarns() throws Exception {
		// Id 235986 is the account that the sign-in tests show being saved with the first name
		// Guest.
		signIn(235986, "Guest");
		LeftMenuHome home = home(PORTO_ALEGRE);
		// A guest's header shows the login block instead of the user info.
		assertEquals(View.VISIBLE, home.findViewById(ViewIds.nav_draw_header_layout_login).getVisibility());
		assertEquals(View.GONE, home.findViewById(ViewIds.nav_draw_header_layout_user_info).getVisibility());
		home.signupEmailButton.performClick();
		started(LoginAuth.class);

		// With no location, the around-me row starts no activity and only shows a toast.
		Applic.getInstance().lastLocation = null;
		tap((ListView) home.findViewById(ViewIds.left_drawer), 7);
		assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your location is not known"));
	}

	@Test
	public void cityHomeShowsTheServersCityWithItsTutorialAndDescriptionToggle() throws Exception {
		signIn(2, "Ana");
		LeftMenuHome home = home(RIO);
		HomeFragment2 city = cityHome(home);
		assertEquals("Rio de Janeiro", text(city.cityNameText));
		assertEquals("Rio de Janeiro - Brasil", text(city.cityDescView));
		assertTrue(text(city.cityDescText).startsWith("Sample city guide with invented places"));
		// The count shows the city's three photos, the same three the gallery grid shows later.
		assertEquals("3", text(city.photoCountText));

		// The tutorial overlay shows on this visit, and a tap hides it.
		View tutorial = home.findViewById(ViewIds.frag_home_relative_menu_tuto);
		assertEquals(View.VISIBLE, tutorial.getVisibility());
		tutorial.performClick();
		assertEquals(View.GONE, tutorial.getVisibility());

		city.cityDescText.performClick();
		// Tapping the description toggles between no line limit and a six-line limit.
		assertEquals(Integer.MAX_VALUE, city.cityDescText.getMaxLines());
		city.cityDescText.performClick();
		assertEquals(6, city.cityDescText.getMaxLines());

		// A signed-in user goes straight to the first trip stage.
		city.createTripButton.performClick();
		started(TripsStageOneV3.class);
	}

	@Test
	public void createTripAsksAGuestToLogInAndTheTutorialShowsOnlyOnce() throws Exception {
		signIn(235986, "Guest");
		// Setting this preference to false marks the home tutorial as already seen, so the overlay
		// stays hidden.
		SharedPrefController.getPrefs().edit().putBoolean("KeyShowTutoHomeMenu", false).commit();
		LeftMenuHome home = home(SAO_PAULO);
		assertEquals(View.GONE, home.findViewById(ViewIds.frag_home_relative_menu_tuto).getVisibility());
		assertEquals("São Paulo", text(cityHome(home).cityNameText));
		// A guest who tries to create a trip is sent to the separate login instead of the trip
		// stages.
		cityHome(home).createTripButton.performClick();
		started(LoginSepareteNew.class);
	}

	@Test
	public void sectionsListTheServersBestTripsAndTopPlacesAndOpenThem() throws Exception {
		signIn(3, "Bruno");
		LeftMenuHome home = home(RIO);
		// Container ids map to sections: the first holds itineraries, the second hotels, the third
		// attractions (type 2), the fourth tours (type 5) and the fifth restaurants (type 1).
		HomeFragment trips = section(home, ViewIds.frame_places_frag_container);
		HomeFragment attractions = section(home, ViewIds.frame_places_frag_container3);
		assertEquals("Best itineraries", text(trips.categoryTitle));
		assertEquals("Rio in two days", ((Trip) trips.listView.getAdapter().getItem(0)).title);
		Place museum = (Place) attractions.listView.getAdapter().getItem(0);
		assertEquals("Museu Vento Sul", museum.name);

		// Tapping a place stores it as the app's selected place and opens its details with the
		// section's type.
		tap(attractions.listView, 0);
		assertEquals(2, started(PlacesDetailsV3.class).getIntExtra("TYPE_EXTRA", 0));
		assertEquals(museum, Applic.getInstance().selectedPlace);
		// The trip row's activity starts only after a delay, so the test waits for the intent
		// before checking it.
		trips.listView.performItemClick(trips.listView.getChildAt(0), 0, 0);
		waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
		started(TripListV3.class);
		// The attractions More button opens the full place list with the same type, 2.
		attractions.moreButton.performClick();
		assertEquals(2, started(PlacesListActFrag.class).getIntExtra("TYPE_EXTRA", 0));
	}

	@Test
	public void eachSectionOpensItsOwnKindOfPlaceAndList() throws Exception {
		signIn(3, "Bruno");
		LeftMenuHome home = home(PORTO_ALEGRE);
		HomeFragment restaurants = section(home, ViewIds.frame_places_frag_container5);
		HomeFragment hotels = section(home, ViewIds.frame_places_frag_container2);
		HomeFragment tours = section(home, ViewIds.frame_places_frag_container4);
		assertEquals("Best restaurants", text(restaurants.categoryTitle));

		tap(restaurants.listView, 1);
		assertEquals(1, started(PlacesDetailsV3.class).getIntExtra("TYPE_EXTRA", 0));
		assertEquals(restaurants.listView.getAdapter().getItem(1), Applic.getInstance().selectedPlace);
		tap(tours.listView, 0);
		assertEquals(5, started(PlacesDetailsV3.class).getIntExtra("TYPE_EXTRA", 0));
		hotels.moreButton.performClick();
		// The hotels More button sets the booking flag on the place list.
		assertTrue(started(PlacesListActFrag.class).getBooleanExtra("PLACES_LIST_TYPE_BOOKING_ACC", false));
		// The itineraries More button opens the trip list rather than a place list.
		section(home, ViewIds.frame_places_frag_container).moreButton.performClick();
		started(ActFragTripListView.class);
	}

	@Test
	public void toursNearAPlaceDoNotReplaceTheCitysToursOnTheHome() throws Exception {
		signIn(3, "Bruno");
		LeftMenuHome home = home(PORTO_ALEGRE);
		String firstTour = ((Place) section(home, ViewIds.frame_places_frag_container4).listView.getAdapter().getItem(0)).name;
		tap(section(home, ViewIds.frame_places_frag_container3).listView, 0);
		// A place's details load tours near that place. The check below shows these do not replace
		// the tours the city home lists.
		PlacesDetailsV3 details = next(PlacesDetailsV3.class);
		waitFor(() -> details.fragmentContainer.isShown()); // the tours near that place
		// Row 0 rebuilds the city home, so the section is looked up again instead of being reused.
		tap((ListView) home.findViewById(ViewIds.left_drawer), 0); // back to the city home
		HomeFragment again = section(home, ViewIds.frame_places_frag_container4);
		assertEquals(firstTour, ((Place) again.listView.getAdapter().getItem(0)).name);
	}

	/**
	 * Native graphics mode gives loaded bitmaps real pixels, which the colour comparison in shows
	 * needs.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void galleriesOfTheCityAndOfAPlaceShowEachTappedPhotoFullSize() throws Exception {
		signIn(2, "Ana");
		LeftMenuHome home = home(RIO);
		HomeFragment2 city = cityHome(home);
		// The gallery is started from the intent the tap produced, so it receives the extras the
		// city home set.
		city.rightPhotoOne.performClick();
		PlacesPhotoGalleryGrid gallery = start(PlacesPhotoGalleryGrid.class, started(PlacesPhotoGalleryGrid.class));
		GridView grid = (GridView) gallery.findViewById(ViewIds.act_places_photo_gall_gridview);
		assertEquals(3, grid.getAdapter().getCount());

		tap(grid, 1);
		Intent second = started(PlacesPhotoGalleryGridBigSize.class);
		// Only the end of the URL is checked: the second cell's full-size image is that photo's
		// 650 by 475 thumbnail.
		assertTrue(second.getStringExtra("image_url_extra").endsWith("/cityphotos/3/thumbnails/650_475/photo_32.jpeg"));
		PlacesPhotoGalleryGridBigSize photo = start(PlacesPhotoGalleryGridBigSize.class, second);
		shows(photo, grid, 1);
		// A photo that has a source link shows it in parentheses after the author; the first photo
		// has none and shows only the author.
		assertEquals("Photo taken on 12-04-2014 10:15:00 by Bruno Lima (http://photos.example/rio-de-janeiro/2) (tap the photo to close)",
				text(photo.findViewById(ViewIds.act_places_photo_grid_big_size_text_info)));

		// The large photo on the city home opens the first photo full size directly, without the
		// grid.
		city.bigPhotoView.performClick();
		PlacesPhotoGalleryGridBigSize first = start(PlacesPhotoGalleryGridBigSize.class, started(PlacesPhotoGalleryGridBigSize.class));
		assertEquals("Photo taken on 11-03-2014 10:15:00 by Ana Souza (tap the photo to close)",
				text(first.findViewById(ViewIds.act_places_photo_grid_big_size_text_info)));

		// a place's gallery, opened from the photo on its details
		tap(section(home, ViewIds.frame_places_frag_container3).listView, 0);
		PlacesDetailsV3 details = next(PlacesDetailsV3.class);
		// The top pager fills its pages later, so the test waits for a first page before tapping
		// the photo inside it.
		waitFor(() -> details.findViewById(ViewIds.slide_top_pager) != null && ((ViewGroup) details.findViewById(ViewIds.slide_top_pager)).getChildCount() > 0);
		((ViewGroup) ((ViewGroup) details.findViewById(ViewIds.slide_top_pager)).getChildAt(0)).getChildAt(0).performClick(); // the photo, in its page's frame
		GridView places = (GridView) next(PlacesPhotoGalleryGrid.class).findViewById(ViewIds.act_places_photo_gall_gridview);
		tap(places, 1);
		shows(next(PlacesPhotoGalleryGridBigSize.class), places, 1);
	}

	/** The full-size photo, once loaded, is the photo of that cell of the grid and of no other (each photo has a colour of its own). */
	private static void shows(PlacesPhotoGalleryGridBigSize photo, GridView grid, int cell) throws InterruptedException {
		// The photo's layout turns visible only once the full-size view is ready to be read.
		waitFor(() -> photo.findViewById(ViewIds.act_places_photo_grid_big_size_linear_photo).isShown());
		int shown = colour((ImageView) photo.findViewById(ViewIds.act_places_photo_grid_big_size_image_photo));
		for (int i = 0; i < grid.getChildCount(); i++) {
			ImageView thumbnail = (ImageView) grid.getChildAt(i).findViewById(ViewIds.widget_gall_grid_image_photo);
			// A thumbnail is compared only when the image loader has no pending URI for it, so its
			// drawable holds the loaded picture.
			waitFor(() -> ImageLoader.getInstance().getLoadingUriForView(thumbnail) == null);
			int c = colour(thumbnail); // scaled, a channel may be one step off
			// A summed channel difference below 6 counts as the same colour; differences of 1, 2
			// and 1 sum to 4 and match. The tapped cell must match, and every other cell must not.
			assertEquals(i == cell, Math.abs(Color.red(c) - Color.red(shown)) + Math.abs(Color.green(c) - Color.green(shown))
					+ Math.abs(Color.blue(c) - Color.blue(shown)) < 6);
		}
	}

	private static int colour(ImageView image) {
		// The top-left pixel stands for the whole photo. The drawable must already be a
		// BitmapDrawable, or the cast fails.
		return ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
	}
}
